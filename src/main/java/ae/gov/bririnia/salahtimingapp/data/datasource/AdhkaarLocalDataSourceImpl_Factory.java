/*
 * Builds an AdhkaarLocalDataSourceImpl for Dagger by taking an AdhkaarDao from the held provider
 * and passing it to the constructor.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import ae.gov.bririnia.salahtimingapp.data.local.db.AdhkaarDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdhkaarLocalDataSourceImpl_Factory implements Factory<AdhkaarLocalDataSourceImpl> {
  private final Provider<AdhkaarDao> daoProvider;

  public AdhkaarLocalDataSourceImpl_Factory(Provider<AdhkaarDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AdhkaarLocalDataSourceImpl get() {
    // Each call resolves the DAO provider again and constructs a fresh data source, so any sharing
    // depends on how that provider is scoped.
    return newInstance(daoProvider.get());
  }

  public static AdhkaarLocalDataSourceImpl_Factory create(Provider<AdhkaarDao> daoProvider) {
    return new AdhkaarLocalDataSourceImpl_Factory(daoProvider);
  }

  public static AdhkaarLocalDataSourceImpl newInstance(AdhkaarDao dao) {
    return new AdhkaarLocalDataSourceImpl(dao);
  }
}
