/*
 * Produces NetworkConnectivityDataSource objects for Dagger from a Context provider, resolving the
 * Context only when get() runs.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectivityDataSource_Factory implements Factory<NetworkConnectivityDataSource> {
  private final Provider<Context> contextProvider;

  public NetworkConnectivityDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivityDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectivityDataSource_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectivityDataSource_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it skips the provider and builds the data
   * source directly.
   */
  public static NetworkConnectivityDataSource newInstance(Context context) {
    return new NetworkConnectivityDataSource(context);
  }
}
