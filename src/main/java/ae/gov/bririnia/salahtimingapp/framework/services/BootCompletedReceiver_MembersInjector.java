/*
 * Sets the single ScheduleAzanAlarmsUseCase field of an existing BootCompletedReceiver from a
 * provider stored at construction; create is a static shortcut to the constructor.
 */
package ae.gov.bririnia.salahtimingapp.framework.services;

import ae.gov.bririnia.salahtimingapp.domain.usecase.ScheduleAzanAlarmsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider;

  public BootCompletedReceiver_MembersInjector(
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider) {
    this.scheduleAzanAlarmsUseCaseProvider = scheduleAzanAlarmsUseCaseProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<ScheduleAzanAlarmsUseCase> scheduleAzanAlarmsUseCaseProvider) {
    return new BootCompletedReceiver_MembersInjector(scheduleAzanAlarmsUseCaseProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // The provider is resolved at injection time rather than when this injector is built, so each
    // receiver gets whatever the binding yields then.
    injectScheduleAzanAlarmsUseCase(instance, scheduleAzanAlarmsUseCaseProvider.get());
  }

  public static void injectScheduleAzanAlarmsUseCase(BootCompletedReceiver instance,
      ScheduleAzanAlarmsUseCase scheduleAzanAlarmsUseCase) {
    // Written directly, so the field must not be private.
    instance.scheduleAzanAlarmsUseCase = scheduleAzanAlarmsUseCase;
  }
}
