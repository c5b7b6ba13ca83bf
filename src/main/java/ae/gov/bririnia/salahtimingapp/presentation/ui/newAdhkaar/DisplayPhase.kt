/*
 * Declares three named display phases with no data or behaviour attached.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar

enum class DisplayPhase {
    PRAYER,
    MORNING_EVENING_ADHKAR,
    CYCLING
}
