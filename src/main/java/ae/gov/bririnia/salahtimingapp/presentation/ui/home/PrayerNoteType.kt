/*
 * Lists the three kinds of note that PrayerNote.noteType can hold.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home

enum class PrayerNoteType {
    WISDOM_OF_PRAYER,
    PRAYER_ESTABLISHED,
    SHUROOQ_ARRIVED
}
