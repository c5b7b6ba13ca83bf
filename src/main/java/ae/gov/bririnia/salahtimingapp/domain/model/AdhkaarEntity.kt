/*
 * Top-level adhkaar payload that bundles app configs, daily hikma, adhkaar sections and
 * announcements.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class AdhkaarEntity(
    val configs: AppConfigEntity,
    val dailyHikma: List<DailyHikmaEntity>,
    val adhkaar: AdhkaarEntityData,
    val announcements: List<AnnouncementEntity>
)
