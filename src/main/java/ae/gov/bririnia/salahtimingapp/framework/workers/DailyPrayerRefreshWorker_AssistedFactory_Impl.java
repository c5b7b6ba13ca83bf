/*
 * Implements the worker factory by passing the Context and WorkerParameters straight to a
 * DailyPrayerRefreshWorker_Factory, which adds the use cases. Each of the two static methods wraps
 * one new instance in an InstanceFactory, whose get returns that same instance every time. They
 * differ only in the Provider type they return.
 */
package ae.gov.bririnia.salahtimingapp.framework.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyPrayerRefreshWorker_AssistedFactory_Impl implements DailyPrayerRefreshWorker_AssistedFactory {
  private final DailyPrayerRefreshWorker_Factory delegateFactory;

  DailyPrayerRefreshWorker_AssistedFactory_Impl(DailyPrayerRefreshWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyPrayerRefreshWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<DailyPrayerRefreshWorker_AssistedFactory> create(
      DailyPrayerRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyPrayerRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DailyPrayerRefreshWorker_AssistedFactory> createFactoryProvider(
      DailyPrayerRefreshWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyPrayerRefreshWorker_AssistedFactory_Impl(delegateFactory));
  }
}
