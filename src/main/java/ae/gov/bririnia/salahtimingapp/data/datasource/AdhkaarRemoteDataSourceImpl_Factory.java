/*
 * Supplies AdhkaarRemoteDataSourceImpl instances to Dagger: get() asks the stored provider for an
 * AdhkaarApiService and hands it to newInstance, which calls the constructor.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import ae.gov.bririnia.salahtimingapp.data.remote.api.AdhkaarApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdhkaarRemoteDataSourceImpl_Factory implements Factory<AdhkaarRemoteDataSourceImpl> {
  private final Provider<AdhkaarApiService> apiServiceProvider;

  public AdhkaarRemoteDataSourceImpl_Factory(Provider<AdhkaarApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdhkaarRemoteDataSourceImpl get() {
    // The API service is fetched when get() runs, not when the factory is built, so the factory
    // can exist before any service instance does.
    return newInstance(apiServiceProvider.get());
  }

  public static AdhkaarRemoteDataSourceImpl_Factory create(
      Provider<AdhkaarApiService> apiServiceProvider) {
    return new AdhkaarRemoteDataSourceImpl_Factory(apiServiceProvider);
  }

  public static AdhkaarRemoteDataSourceImpl newInstance(AdhkaarApiService apiService) {
    return new AdhkaarRemoteDataSourceImpl(apiService);
  }
}
