/*
 * Holds the prayer adhkaar as a rule list alongside a content list.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

data class AdhkaarPrayerEntity(
    val rules: List<AdhkaarPrayerRuleEntity>,
    val contents: List<AdhkaarContentEntity>
)
