/*
 * Creates PrayerTimesRemoteDataSourceV2Impl for Dagger from a PrayerTimesApiServiceV2 provider:
 * get() resolves the service and newInstance wraps it.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiServiceV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerTimesRemoteDataSourceV2Impl_Factory implements Factory<PrayerTimesRemoteDataSourceV2Impl> {
  private final Provider<PrayerTimesApiServiceV2> apiServiceV2Provider;

  public PrayerTimesRemoteDataSourceV2Impl_Factory(
      Provider<PrayerTimesApiServiceV2> apiServiceV2Provider) {
    this.apiServiceV2Provider = apiServiceV2Provider;
  }

  @Override
  public PrayerTimesRemoteDataSourceV2Impl get() {
    // The V2 service is looked up on every call and a new data source is built each time, so reuse
    // depends entirely on the provider's scope.
    return newInstance(apiServiceV2Provider.get());
  }

  public static PrayerTimesRemoteDataSourceV2Impl_Factory create(
      Provider<PrayerTimesApiServiceV2> apiServiceV2Provider) {
    return new PrayerTimesRemoteDataSourceV2Impl_Factory(apiServiceV2Provider);
  }

  public static PrayerTimesRemoteDataSourceV2Impl newInstance(
      PrayerTimesApiServiceV2 apiServiceV2) {
    return new PrayerTimesRemoteDataSourceV2Impl(apiServiceV2);
  }
}
