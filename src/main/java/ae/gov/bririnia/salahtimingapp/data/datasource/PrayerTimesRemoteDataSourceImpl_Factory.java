/*
 * Supplies PrayerTimesRemoteDataSourceImpl to Dagger, resolving a PrayerTimesApiService from the
 * stored provider on each get() and passing it to the constructor through newInstance.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import ae.gov.bririnia.salahtimingapp.data.remote.api.PrayerTimesApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerTimesRemoteDataSourceImpl_Factory implements Factory<PrayerTimesRemoteDataSourceImpl> {
  private final Provider<PrayerTimesApiService> apiServiceProvider;

  public PrayerTimesRemoteDataSourceImpl_Factory(
      Provider<PrayerTimesApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrayerTimesRemoteDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PrayerTimesRemoteDataSourceImpl_Factory create(
      Provider<PrayerTimesApiService> apiServiceProvider) {
    return new PrayerTimesRemoteDataSourceImpl_Factory(apiServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the API service; it does no provider
   * lookup.
   */
  public static PrayerTimesRemoteDataSourceImpl newInstance(PrayerTimesApiService apiService) {
    return new PrayerTimesRemoteDataSourceImpl(apiService);
  }
}
