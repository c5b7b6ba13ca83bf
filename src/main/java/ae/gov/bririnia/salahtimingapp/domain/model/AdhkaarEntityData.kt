/*
 * Groups the morning and evening adhkaar sections with the prayer adhkaar.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class AdhkaarEntityData(
    val adhkarMorning: AdhkaarSectionEntity,
    val adhkarEvening: AdhkaarSectionEntity,
    val adhkarPrayer: AdhkaarPrayerEntity
)
