/*
 * Builds SettingsLocalDataSourceImpl for Dagger from two providers, a preferences DataStore and a
 * Context. get() resolves both when it runs, and newInstance passes them to the constructor in
 * that order.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsLocalDataSourceImpl_Factory implements Factory<SettingsLocalDataSourceImpl> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Context> contextProvider;

  public SettingsLocalDataSourceImpl_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<Context> contextProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsLocalDataSourceImpl get() {
    // The DataStore provider is resolved before the Context provider, and the constructor takes
    // the preference store first and the Context second, so the argument order here must match it.
    return newInstance(dataStoreProvider.get(), contextProvider.get());
  }

  public static SettingsLocalDataSourceImpl_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Context> contextProvider) {
    return new SettingsLocalDataSourceImpl_Factory(dataStoreProvider, contextProvider);
  }

  public static SettingsLocalDataSourceImpl newInstance(DataStore<Preferences> dataStore,
      Context context) {
    return new SettingsLocalDataSourceImpl(dataStore, context);
  }
}
