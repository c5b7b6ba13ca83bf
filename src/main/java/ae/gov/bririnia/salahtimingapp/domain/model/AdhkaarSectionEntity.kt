package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * Represents a section of Adhkaar with its associated prayer times and content.
 *
 * @property prayerTime The list of prayer times for which this section applies.
 * @property contents The list of Adhkaar content associated with this section.
 */
data class AdhkaarSectionEntity(
    val prayerTime: List<String>,
    val contents: List<AdhkaarContentEntity>
)
