/*
 * Builds AutoNavigationManager objects from seven providers: the Android Context, four use cases,
 * a CoroutineScope and a CyclingBreakTracker. The providers are captured once, either by the
 * constructor or by create(), and are not read until get() runs. get() then takes one value from
 * each provider and hands them to newInstance(), which calls the AutoNavigationManager
 * constructor. The factory caches nothing, so each get() yields a new manager. Whether the objects
 * inside two managers are shared depends only on what each provider returns.
 */
package ae.gov.bririnia.salahtimingapp.presentation.navigation;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAdhkaarDailyContentUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Every field holds a Provider rather than a value, so building this factory constructs none of
 * the use cases, the scope or the tracker.
 */
public final class AutoNavigationManager_Factory implements Factory<AutoNavigationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider;

  private final Provider<GetAdhkaarDailyContentUseCase> getAdhkaarDailyContentUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * NewAdhkaarViewModel_Factory also takes a Provider<CyclingBreakTracker>. The manager and that
   * view model work on one tracker only when both providers hand out the same instance.
   */
  private final Provider<CyclingBreakTracker> cyclingBreakTrackerProvider;

  /**
   * Stores the providers without calling them. The parameter order must match newInstance() and
   * the AutoNavigationManager constructor, because several of these values are later passed by
   * position.
   */
  public AutoNavigationManager_Factory(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<GetAdhkaarDailyContentUseCase> getAdhkaarDailyContentUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CyclingBreakTracker> cyclingBreakTrackerProvider) {
    this.contextProvider = contextProvider;
    this.getPrayerTimesUseCaseProvider = getPrayerTimesUseCaseProvider;
    this.getAdhkaarDailyContentUseCaseProvider = getAdhkaarDailyContentUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.cyclingBreakTrackerProvider = cyclingBreakTrackerProvider;
  }

  @Override
  public AutoNavigationManager get() {
    // Calls each provider's get() from left to right on every invocation. A scoped binding
    // therefore yields its shared instance, while an unscoped one yields a new object for each
    // manager. If any provider throws, the manager constructor is never reached.
    return newInstance(contextProvider.get(), getPrayerTimesUseCaseProvider.get(), getAdhkaarDailyContentUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), getAppConfigUseCaseProvider.get(), coroutineScopeProvider.get(), cyclingBreakTrackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static AutoNavigationManager_Factory create(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<GetAdhkaarDailyContentUseCase> getAdhkaarDailyContentUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CyclingBreakTracker> cyclingBreakTrackerProvider) {
    return new AutoNavigationManager_Factory(contextProvider, getPrayerTimesUseCaseProvider, getAdhkaarDailyContentUseCaseProvider, observeSettingsUseCaseProvider, getAppConfigUseCaseProvider, coroutineScopeProvider, cyclingBreakTrackerProvider);
  }

  /**
   * Builds a manager from dependencies that are already resolved, with no providers involved.
   * get() also routes through here, so both paths end in the same constructor call with the same
   * argument order.
   */
  public static AutoNavigationManager newInstance(Context context,
      GetPrayerTimesUseCase getPrayerTimesUseCase,
      GetAdhkaarDailyContentUseCase getAdhkaarDailyContentUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, GetAppConfigUseCase getAppConfigUseCase,
      CoroutineScope coroutineScope, CyclingBreakTracker cyclingBreakTracker) {
    return new AutoNavigationManager(context, getPrayerTimesUseCase, getAdhkaarDailyContentUseCase, observeSettingsUseCase, getAppConfigUseCase, coroutineScope, cyclingBreakTracker);
  }
}
