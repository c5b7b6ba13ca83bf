/*
 * Declares an empty final class with no fields, methods or state.
 */
package ae.gov.bririnia.salahtimingapp;

public final class PrayerTimingApplication_ComponentTreeDeps {
}
