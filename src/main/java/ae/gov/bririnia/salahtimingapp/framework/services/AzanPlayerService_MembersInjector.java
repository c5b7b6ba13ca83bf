/*
 * Fills the two settings use-case fields of an already constructed AzanPlayerService from
 * providers held since construction. injectMembers pulls one value from each provider and hands it
 * to a static setter that writes the field directly, so those fields must be visible to this
 * package. The static setters can also be called alone with values already at hand.
 */
package ae.gov.bririnia.salahtimingapp.framework.services;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AzanPlayerService_MembersInjector implements MembersInjector<AzanPlayerService> {
  private final Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  public AzanPlayerService_MembersInjector(
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider) {
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
  }

  public static MembersInjector<AzanPlayerService> create(
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider) {
    return new AzanPlayerService_MembersInjector(getSettingsUseCaseProvider, observeSettingsUseCaseProvider);
  }

  @Override
  public void injectMembers(AzanPlayerService instance) {
    // Each call asks the providers again, so injecting twice may give the service different
    // instances, depending on how the bindings are scoped.
    injectGetSettingsUseCase(instance, getSettingsUseCaseProvider.get());
    injectObserveSettingsUseCase(instance, observeSettingsUseCaseProvider.get());
  }

  public static void injectGetSettingsUseCase(AzanPlayerService instance,
      GetSettingsUseCase getSettingsUseCase) {
    instance.getSettingsUseCase = getSettingsUseCase;
  }

  public static void injectObserveSettingsUseCase(AzanPlayerService instance,
      ObserveSettingsUseCase observeSettingsUseCase) {
    instance.observeSettingsUseCase = observeSettingsUseCase;
  }
}
