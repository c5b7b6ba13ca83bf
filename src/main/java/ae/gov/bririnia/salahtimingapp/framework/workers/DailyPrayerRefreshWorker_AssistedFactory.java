/*
 * Declares the factory type that builds DailyPrayerRefreshWorker from a Context and
 * WorkerParameters.
 */
package ae.gov.bririnia.salahtimingapp.framework.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyPrayerRefreshWorker_AssistedFactory extends WorkerAssistedFactory<DailyPrayerRefreshWorker> {
}
