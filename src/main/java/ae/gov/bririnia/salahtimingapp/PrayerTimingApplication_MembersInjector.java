/*
 * Fills the two injected fields of PrayerTimingApplication. injectMembers takes one value from
 * each Provider and assigns the scheduler first, then the worker factory, through the static
 * helpers. Those helpers can also be called with values that already exist, without going through
 * a provider. create simply wraps the constructor.
 */
package ae.gov.bririnia.salahtimingapp;

import ae.gov.bririnia.salahtimingapp.framework.workers.WorkManagerScheduler;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrayerTimingApplication_MembersInjector implements MembersInjector<PrayerTimingApplication> {
  private final Provider<WorkManagerScheduler> workManagerSchedulerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public PrayerTimingApplication_MembersInjector(
      Provider<WorkManagerScheduler> workManagerSchedulerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workManagerSchedulerProvider = workManagerSchedulerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<PrayerTimingApplication> create(
      Provider<WorkManagerScheduler> workManagerSchedulerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new PrayerTimingApplication_MembersInjector(workManagerSchedulerProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(PrayerTimingApplication instance) {
    // Each call to injectMembers calls get() again, so scoping on each binding decides whether the
    // instance is shared.
    injectWorkManagerScheduler(instance, workManagerSchedulerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkManagerScheduler(PrayerTimingApplication instance,
      WorkManagerScheduler workManagerScheduler) {
    // The field is assigned directly, so PrayerTimingApplication must keep it non-private. This
    // works because the injector shares its package.
    instance.workManagerScheduler = workManagerScheduler;
  }

  public static void injectWorkerFactory(PrayerTimingApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
