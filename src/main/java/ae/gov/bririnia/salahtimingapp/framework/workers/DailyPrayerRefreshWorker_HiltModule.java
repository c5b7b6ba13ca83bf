/*
 * Adds the DailyPrayerRefreshWorker factory to a map of worker factories keyed by the worker's
 * fully qualified class name; the key must follow any rename or move.
 */
package ae.gov.bririnia.salahtimingapp.framework.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyPrayerRefreshWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ae.gov.bririnia.salahtimingapp.framework.workers.DailyPrayerRefreshWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DailyPrayerRefreshWorker_AssistedFactory factory);
}
