/*
 * Registers NewAdhkaarViewModel with Hilt. BindsModule binds it into the ViewModelComponent's
 * view-model map under its class key. KeyModule contributes the same key to the activity-retained
 * key set that tells Hilt this class is one of its view models.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Serves only as a container for the nested modules; the private constructor blocks instantiation.
 */
public final class NewAdhkaarViewModel_HiltModules {
  private NewAdhkaarViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewAdhkaarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewAdhkaarViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewAdhkaarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the class key is used; the boolean itself carries no further meaning.
      return true;
    }
  }
}
