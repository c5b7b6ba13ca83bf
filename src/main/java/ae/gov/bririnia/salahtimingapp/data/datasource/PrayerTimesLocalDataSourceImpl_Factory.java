/*
 * Creates PrayerTimesLocalDataSourceImpl for Dagger by resolving a PrayerTimesDao from its
 * provider inside get() and passing it to newInstance.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import ae.gov.bririnia.salahtimingapp.data.local.db.PrayerTimesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerTimesLocalDataSourceImpl_Factory implements Factory<PrayerTimesLocalDataSourceImpl> {
  private final Provider<PrayerTimesDao> daoProvider;

  public PrayerTimesLocalDataSourceImpl_Factory(Provider<PrayerTimesDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PrayerTimesLocalDataSourceImpl get() {
    // Nothing is cached here; every get() builds a new data source around whatever DAO the
    // provider returns.
    return newInstance(daoProvider.get());
  }

  public static PrayerTimesLocalDataSourceImpl_Factory create(
      Provider<PrayerTimesDao> daoProvider) {
    return new PrayerTimesLocalDataSourceImpl_Factory(daoProvider);
  }

  public static PrayerTimesLocalDataSourceImpl newInstance(PrayerTimesDao dao) {
    return new PrayerTimesLocalDataSourceImpl(dao);
  }
}
