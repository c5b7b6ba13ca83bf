package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * Represents an announcement to be displayed to the user.
 *
 * @property id The unique identifier for the announcement.
 * @property contentLandscape The landscape version of the announcement content.
 * @property contentPortrait The portrait version of the announcement content.
 * @property prayerTime List of prayer times when this announcement should be displayed.
 * @property displayTime Specific time to display the announcement, if any.
 * @property durationInSeconds How long the announcement should be shown (in seconds).
 * @property recurrent Whether the announcement should repeat.
 * @property updatedAt Timestamp of the last update.
 */
data class AnnouncementEntity(
    val id: Int,
    val contentLandscape: String,
    val contentPortrait: String,
    val prayerTime: List<String>,
    val displayTime: String?,
    val durationInSeconds: Int,
    val recurrent: Boolean,
    val updatedAt: String
)
