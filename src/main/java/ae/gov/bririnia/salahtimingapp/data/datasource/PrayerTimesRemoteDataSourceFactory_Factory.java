/*
 * Builds a PrayerTimesRemoteDataSourceFactory for Dagger, handing it the providers for both remote
 * data source variants rather than finished instances. Because neither provider is resolved here,
 * neither PrayerTimesRemoteDataSourceImpl nor PrayerTimesRemoteDataSourceV2Impl is constructed by
 * this class.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerTimesRemoteDataSourceFactory_Factory implements Factory<PrayerTimesRemoteDataSourceFactory> {
  private final Provider<PrayerTimesRemoteDataSourceImpl> oldApiDataSourceProvider;

  private final Provider<PrayerTimesRemoteDataSourceV2Impl> newApiDataSourceProvider;

  public PrayerTimesRemoteDataSourceFactory_Factory(
      Provider<PrayerTimesRemoteDataSourceImpl> oldApiDataSourceProvider,
      Provider<PrayerTimesRemoteDataSourceV2Impl> newApiDataSourceProvider) {
    this.oldApiDataSourceProvider = oldApiDataSourceProvider;
    this.newApiDataSourceProvider = newApiDataSourceProvider;
  }

  @Override
  public PrayerTimesRemoteDataSourceFactory get() {
    // Unlike the sibling factories, get() passes the providers themselves and calls get() on
    // neither, leaving any resolution of them to the receiving object.
    return newInstance(oldApiDataSourceProvider, newApiDataSourceProvider);
  }

  public static PrayerTimesRemoteDataSourceFactory_Factory create(
      Provider<PrayerTimesRemoteDataSourceImpl> oldApiDataSourceProvider,
      Provider<PrayerTimesRemoteDataSourceV2Impl> newApiDataSourceProvider) {
    return new PrayerTimesRemoteDataSourceFactory_Factory(oldApiDataSourceProvider, newApiDataSourceProvider);
  }

  public static PrayerTimesRemoteDataSourceFactory newInstance(
      Provider<PrayerTimesRemoteDataSourceImpl> oldApiDataSourceProvider,
      Provider<PrayerTimesRemoteDataSourceV2Impl> newApiDataSourceProvider) {
    return new PrayerTimesRemoteDataSourceFactory(oldApiDataSourceProvider, newApiDataSourceProvider);
  }
}
