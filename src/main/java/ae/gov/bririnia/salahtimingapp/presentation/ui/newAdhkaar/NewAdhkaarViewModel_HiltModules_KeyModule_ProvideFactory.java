/*
 * Exposes the constant from NewAdhkaarViewModel_HiltModules.KeyModule.provide() as a factory.
 * get() boxes that true value on each call, while create() always returns one shared factory that
 * is built on its first use.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar;

import dagger.internal.Factory;

public final class NewAdhkaarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewAdhkaarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewAdhkaarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NewAdhkaarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewAdhkaarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
