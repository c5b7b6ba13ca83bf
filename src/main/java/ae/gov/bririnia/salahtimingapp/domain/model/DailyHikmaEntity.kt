/*
 * One hikma record with landscape and portrait content, its date and prayer times.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class DailyHikmaEntity(
    val id: Int,
    val contentLandscape: String,
    val contentPortrait: String,
    val date: String,
    val prayerTime: List<String>,
    val updatedAt: String
)
