/*
 * Builds NewAdhkaarViewModel objects from seven providers: Context, the prayer-times, daily
 * adhkaar content, settings and app-config use cases, a WebViewImageCache and a
 * CyclingBreakTracker. The providers are stored unresolved and read only when get() runs. get()
 * takes one value from each and passes them to newInstance(), the only place here where the
 * constructor is invoked. Nothing is cached by the factory, so each get() produces a new view
 * model.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.presentation.navigation.CyclingBreakTracker;
import ae.gov.bririnia.salahtimingapp.presentation.utils.WebViewImageCache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAdhkaarViewModel_Factory implements Factory<NewAdhkaarViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider;

  private final Provider<GetAdhkaarDailyContentUseCase> getAdhkaarUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  /**
   * Whether separate view models share cached images depends only on whether this provider returns
   * a single instance.
   */
  private final Provider<WebViewImageCache> imageCacheProvider;

  /**
   * AutoNavigationManager_Factory takes a provider of the same type. The view model and the
   * manager observe one tracker only if both providers return the same object.
   */
  private final Provider<CyclingBreakTracker> cyclingBreakTrackerProvider;

  /**
   * Stores the providers without calling them. The order must match newInstance() and the view
   * model constructor, because the use-case arguments are passed by position.
   */
  public NewAdhkaarViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<GetAdhkaarDailyContentUseCase> getAdhkaarUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<WebViewImageCache> imageCacheProvider,
      Provider<CyclingBreakTracker> cyclingBreakTrackerProvider) {
    this.contextProvider = contextProvider;
    this.getPrayerTimesUseCaseProvider = getPrayerTimesUseCaseProvider;
    this.getAdhkaarUseCaseProvider = getAdhkaarUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.cyclingBreakTrackerProvider = cyclingBreakTrackerProvider;
  }

  @Override
  public NewAdhkaarViewModel get() {
    // Calls every provider from left to right on each invocation, so unscoped bindings give fresh
    // objects per view model. If any provider throws, the constructor is never reached.
    return newInstance(contextProvider.get(), getPrayerTimesUseCaseProvider.get(), getAdhkaarUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), getAppConfigUseCaseProvider.get(), imageCacheProvider.get(), cyclingBreakTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, accepting the seven providers in the same order.
   */
  public static NewAdhkaarViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<GetAdhkaarDailyContentUseCase> getAdhkaarUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<WebViewImageCache> imageCacheProvider,
      Provider<CyclingBreakTracker> cyclingBreakTrackerProvider) {
    return new NewAdhkaarViewModel_Factory(contextProvider, getPrayerTimesUseCaseProvider, getAdhkaarUseCaseProvider, observeSettingsUseCaseProvider, getAppConfigUseCaseProvider, imageCacheProvider, cyclingBreakTrackerProvider);
  }

  /**
   * Creates the view model from already resolved dependencies. Routing get() through here keeps a
   * single constructor call with one fixed argument order.
   */
  public static NewAdhkaarViewModel newInstance(Context context,
      GetPrayerTimesUseCase getPrayerTimesUseCase,
      GetAdhkaarDailyContentUseCase getAdhkaarUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, GetAppConfigUseCase getAppConfigUseCase,
      WebViewImageCache imageCache, CyclingBreakTracker cyclingBreakTracker) {
    return new NewAdhkaarViewModel(context, getPrayerTimesUseCase, getAdhkaarUseCase, observeSettingsUseCase, getAppConfigUseCase, imageCache, cyclingBreakTracker);
  }
}
