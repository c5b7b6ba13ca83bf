/*
 * Hijri date parts, all held as strings, with the month also given in English.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class HijriDate(
    val day: String,
    val date: String,
    val month: String,
    val monthEnglish: String,
    val year: String
)
