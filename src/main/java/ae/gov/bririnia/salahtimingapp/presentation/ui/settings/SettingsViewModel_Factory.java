/*
 * Builds SettingsViewModel objects from ten settings-related use cases, each supplied through a
 * javax.inject Provider. The constructor and the static create method only store the providers.
 * Each call to get asks every provider for a value and passes the results to newInstance.
 * newInstance calls the SettingsViewModel constructor directly, so callers that already hold the
 * use cases can use it without any providers. The only state is the ten final provider fields,
 * which are set once and never changed.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings;

import ae.gov.bririnia.salahtimingapp.domain.usecase.GetEmiratesUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.GetSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetAzanEnabledUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetCityUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetDisplayModeUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetFirstTimeLaunchCompletedUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetOrientationUseCase;
import ae.gov.bririnia.salahtimingapp.domain.usecase.SetVolumeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Providers are stored instead of resolved values, so each get call asks again. Whether a
   * provider returns a shared object or a new one depends on its own binding, not on this class.
   */
  private final Provider<ObserveSettingsUseCase> observeSettingsProvider;

  private final Provider<GetSettingsUseCase> getSettingsUseCaseProvider;

  private final Provider<GetEmiratesUseCase> getEmiratesUseCaseProvider;

  private final Provider<SetCityUseCase> setCityUseCaseProvider;

  private final Provider<SetAzanEnabledUseCase> setAzanEnabledUseCaseProvider;

  private final Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider;

  private final Provider<SetVolumeUseCase> setVolumeUseCaseProvider;

  private final Provider<SetDisplayModeUseCase> setDisplayModeUseCaseProvider;

  private final Provider<SetOrientationUseCase> setOrientationUseCaseProvider;

  private final Provider<SetFirstTimeLaunchCompletedUseCase> setFirstTimeLaunchCompletedUseCaseProvider;

  /**
   * Only keeps references; no provider is called here, so a failing dependency shows up at the
   * first get call, not at construction.
   */
  public SettingsViewModel_Factory(Provider<ObserveSettingsUseCase> observeSettingsProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<GetEmiratesUseCase> getEmiratesUseCaseProvider,
      Provider<SetCityUseCase> setCityUseCaseProvider,
      Provider<SetAzanEnabledUseCase> setAzanEnabledUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider,
      Provider<SetVolumeUseCase> setVolumeUseCaseProvider,
      Provider<SetDisplayModeUseCase> setDisplayModeUseCaseProvider,
      Provider<SetOrientationUseCase> setOrientationUseCaseProvider,
      Provider<SetFirstTimeLaunchCompletedUseCase> setFirstTimeLaunchCompletedUseCaseProvider) {
    this.observeSettingsProvider = observeSettingsProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
    this.getEmiratesUseCaseProvider = getEmiratesUseCaseProvider;
    this.setCityUseCaseProvider = setCityUseCaseProvider;
    this.setAzanEnabledUseCaseProvider = setAzanEnabledUseCaseProvider;
    this.scheduleAzanAlarmsUseCaseProvider = scheduleAzanAlarmsUseCaseProvider;
    this.setVolumeUseCaseProvider = setVolumeUseCaseProvider;
    this.setDisplayModeUseCaseProvider = setDisplayModeUseCaseProvider;
    this.setOrientationUseCaseProvider = setOrientationUseCaseProvider;
    this.setFirstTimeLaunchCompletedUseCaseProvider = setFirstTimeLaunchCompletedUseCaseProvider;
  }

  /**
   * Every call builds a new SettingsViewModel, because newInstance always uses new; nothing is
   * cached in this factory.
   */
  @Override
  public SettingsViewModel get() {
    // Calls each of the ten providers exactly once, left to right in parameter order, before
    // constructing. If any provider throws, the later providers are not called and no view model
    // is created.
    return newInstance(observeSettingsProvider.get(), getSettingsUseCaseProvider.get(), getEmiratesUseCaseProvider.get(), setCityUseCaseProvider.get(), setAzanEnabledUseCaseProvider.get(), scheduleAzanAlarmsUseCaseProvider.get(), setVolumeUseCaseProvider.get(), setDisplayModeUseCaseProvider.get(), setOrientationUseCaseProvider.get(), setFirstTimeLaunchCompletedUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor: it wraps the same ten providers and resolves none of
   * them.
   */
  public static SettingsViewModel_Factory create(
      Provider<ObserveSettingsUseCase> observeSettingsProvider,
      Provider<GetSettingsUseCase> getSettingsUseCaseProvider,
      Provider<GetEmiratesUseCase> getEmiratesUseCaseProvider,
      Provider<SetCityUseCase> setCityUseCaseProvider,
      Provider<SetAzanEnabledUseCase> setAzanEnabledUseCaseProvider,
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider,
      Provider<SetVolumeUseCase> setVolumeUseCaseProvider,
      Provider<SetDisplayModeUseCase> setDisplayModeUseCaseProvider,
      Provider<SetOrientationUseCase> setOrientationUseCaseProvider,
      Provider<SetFirstTimeLaunchCompletedUseCase> setFirstTimeLaunchCompletedUseCaseProvider) {
    return new SettingsViewModel_Factory(observeSettingsProvider, getSettingsUseCaseProvider, getEmiratesUseCaseProvider, setCityUseCaseProvider, setAzanEnabledUseCaseProvider, scheduleAzanAlarmsUseCaseProvider, setVolumeUseCaseProvider, setDisplayModeUseCaseProvider, setOrientationUseCaseProvider, setFirstTimeLaunchCompletedUseCaseProvider);
  }

  /**
   * Takes already-resolved use cases and forwards them unchanged, in the same order, to the
   * SettingsViewModel constructor.
   */
  public static SettingsViewModel newInstance(ObserveSettingsUseCase observeSettings,
      GetSettingsUseCase getSettingsUseCase, GetEmiratesUseCase getEmiratesUseCase,
      SetCityUseCase setCityUseCase, SetAzanEnabledUseCase setAzanEnabledUseCase,
      ScheduleAzanAlarmsUseCase scheduleAzanAlarmsUseCase, SetVolumeUseCase setVolumeUseCase,
      SetDisplayModeUseCase setDisplayModeUseCase, SetOrientationUseCase setOrientationUseCase,
      SetFirstTimeLaunchCompletedUseCase setFirstTimeLaunchCompletedUseCase) {
    return new SettingsViewModel(observeSettings, getSettingsUseCase, getEmiratesUseCase, setCityUseCase, setAzanEnabledUseCase, scheduleAzanAlarmsUseCase, setVolumeUseCase, setDisplayModeUseCase, setOrientationUseCase, setFirstTimeLaunchCompletedUseCase);
  }
}
