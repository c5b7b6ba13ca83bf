/*
 * Fills the AutoNavigationManager and ObserveSettingsUseCase fields of an existing MainActivity
 * from providers kept since construction. injectMembers resolves each provider once per call and
 * passes the value to a static setter that assigns the field directly. The navigation manager is
 * set first, then the settings use case.
 */
package ae.gov.bririnia.salahtimingapp.presentation;

import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.presentation.navigation.AutoNavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Holds AutoNavigationManager values; the target field it feeds is autoNavigationManagerFactory.
   */
  private final Provider<AutoNavigationManager> autoNavigationManagerFactoryProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<AutoNavigationManager> autoNavigationManagerFactoryProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider) {
    this.autoNavigationManagerFactoryProvider = autoNavigationManagerFactoryProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AutoNavigationManager> autoNavigationManagerFactoryProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider) {
    return new MainActivity_MembersInjector(autoNavigationManagerFactoryProvider, observeSettingsUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAutoNavigationManagerFactory(instance, autoNavigationManagerFactoryProvider.get());
    injectObserveSettingsUseCase(instance, observeSettingsUseCaseProvider.get());
  }

  /**
   * Static so the value can be set without building an injector; the field must be reachable from
   * this package since it is written directly.
   */
  public static void injectAutoNavigationManagerFactory(MainActivity instance,
      AutoNavigationManager autoNavigationManagerFactory) {
    instance.autoNavigationManagerFactory = autoNavigationManagerFactory;
  }

  public static void injectObserveSettingsUseCase(MainActivity instance,
      ObserveSettingsUseCase observeSettingsUseCase) {
    instance.observeSettingsUseCase = observeSettingsUseCase;
  }
}
