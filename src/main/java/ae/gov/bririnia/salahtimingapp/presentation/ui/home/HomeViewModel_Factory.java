/*
 * Builds HomeViewModel objects from six providers: Context, plus the prayer-times, azan-alarm
 * scheduling, network-connectivity, settings and app-config use cases. The providers are stored by
 * the constructor or by create() and are read only in get(). get() fetches one value from each and
 * forwards them to newInstance(), the single place here where the view model constructor is
 * called. The factory keeps no instance, so every get() yields a new HomeViewModel.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetAppConfigUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetPrayerTimesUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveNetworkConnectivityUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider;

  private final Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider;

  /**
   * The field name differs from its type name. Only its fourth position in each argument list
   * links it to the matching constructor parameter.
   */
  private final Provider<ObserveNetworkConnectivityUseCase> connectivityUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  /**
   * Keeps the providers unresolved, so creating the factory neither looks up the Context nor
   * builds any use case.
   */
  public HomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider,
      Provider<ObserveNetworkConnectivityUseCase> connectivityUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getPrayerTimesUseCaseProvider = getPrayerTimesUseCaseProvider;
    this.scheduleAzanAlarmsUseCaseProvider = scheduleAzanAlarmsUseCaseProvider;
    this.connectivityUseCaseProvider = connectivityUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Resolves all six providers in argument order on each call. A scoped binding returns its
    // shared instance and an unscoped one returns a new object. An exception from any provider
    // aborts the call before the view model is constructed.
    return newInstance(contextProvider.get(), getPrayerTimesUseCaseProvider.get(), scheduleAzanAlarmsUseCaseProvider.get(), connectivityUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), getAppConfigUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the six providers in the order that get() later
   * reads them.
   */
  public static HomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetPrayerTimesUseCase> getPrayerTimesUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider,
      Provider<ObserveNetworkConnectivityUseCase> connectivityUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider) {
    return new HomeViewModel_Factory(contextProvider, getPrayerTimesUseCaseProvider, scheduleAzanAlarmsUseCaseProvider, connectivityUseCaseProvider, observeSettingsUseCaseProvider, getAppConfigUseCaseProvider);
  }

  /**
   * Constructs the view model from values that are already resolved. Because get() also calls this
   * method, the two paths cannot diverge in argument order.
   */
  public static HomeViewModel newInstance(Context context,
      GetPrayerTimesUseCase getPrayerTimesUseCase,
      ScheduleAzanAlarmsUseCase scheduleAzanAlarmsUseCase,
      ObserveNetworkConnectivityUseCase connectivityUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, GetAppConfigUseCase getAppConfigUseCase) {
    return new HomeViewModel(context, getPrayerTimesUseCase, scheduleAzanAlarmsUseCase, connectivityUseCase, observeSettingsUseCase, getAppConfigUseCase);
  }
}
