package ae.gov.bririnia.salahtimingapp.core.config

/**
 * Language Configuration
 * Defines available language options for the application
 */
enum class Language(val code: String, val displayName: String) {
    /**
     * LocaleManager.isEnglish and isArabic compare these codes literally.
     */
    English(code = "en", displayName = "English"),
    Arabic(code = "ar", displayName = "العربية")
}
