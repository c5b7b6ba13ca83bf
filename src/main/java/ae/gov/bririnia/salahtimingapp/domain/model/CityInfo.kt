package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * Domain model for city information (bilingual names)
 */
data class CityInfo(
    val nameArabic: String,
    val nameEnglish: String
)
