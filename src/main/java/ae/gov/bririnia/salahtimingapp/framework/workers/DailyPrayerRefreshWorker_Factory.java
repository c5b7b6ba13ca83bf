/*
 * Builds DailyPrayerRefreshWorker objects by combining the two per-call values, the Context and
 * WorkerParameters, with three use cases drawn from providers. get resolves the providers and
 * forwards everything to newInstance, which calls the worker constructor in its parameter order.
 * create is a static shortcut to this class's constructor. This class implements no factory
 * interface itself; the assisted factory implementation delegates to it.
 */
package ae.gov.bririnia.salahtimingapp.framework.workers;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class DailyPrayerRefreshWorker_Factory {
  private final Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider;

  public DailyPrayerRefreshWorker_Factory(
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider) {
    this.getPrayerTimesUseCaseProvider = getPrayerTimesUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.scheduleAzanAlarmsUseCaseProvider = scheduleAzanAlarmsUseCaseProvider;
  }

  public DailyPrayerRefreshWorker get(Context appContext, WorkerParameters workerParams) {
    // The providers are asked on each call rather than once in the constructor, so every new
    // worker receives the use cases the bindings yield at that time.
    return newInstance(appContext, workerParams, getPrayerTimesUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), scheduleAzanAlarmsUseCaseProvider.get());
  }

  public static DailyPrayerRefreshWorker_Factory create(
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider) {
    return new DailyPrayerRefreshWorker_Factory(getPrayerTimesUseCaseProvider, observeSettingsUseCaseProvider, scheduleAzanAlarmsUseCaseProvider);
  }

  public static DailyPrayerRefreshWorker newInstance(Context appContext,
      WorkerParameters workerParams, GetPrayerTimesUseCase getPrayerTimesUseCase,
      ObserveSettingsUseCase observeSettingsUseCase,
      ScheduleAzanAlarmsUseCase scheduleAzanAlarmsUseCase) {
    // Argument order must match the worker constructor: context, parameters, then the prayer
    // times, settings and alarm scheduling use cases.
    return new DailyPrayerRefreshWorker(appContext, workerParams, getPrayerTimesUseCase, observeSettingsUseCase, scheduleAzanAlarmsUseCase);
  }
}
