/*
 * Declares the injection method that SingletonC implements to fill a PrayerTimingApplication.
 */
package ae.gov.bririnia.salahtimingapp;

public interface PrayerTimingApplication_GeneratedInjector {
  void injectPrayerTimingApplication(PrayerTimingApplication prayerTimingApplication);
}
