/*
 * Holds one adhkaar item's landscape and portrait content, prayer-time list and update stamp.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class AdhkaarContentEntity(
    val id: Int,
    val contentLandscape: String,
    val contentPortrait: String,
    val prayerTime: List<String>,
    val updatedAt: String
)
