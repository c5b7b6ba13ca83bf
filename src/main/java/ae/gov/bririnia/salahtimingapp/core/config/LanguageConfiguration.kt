package ae.gov.bririnia.salahtimingapp.core.config

/**
 * Language Configuration
 * Defines the current language used by the application
 * Change SELECTED_LANGUAGE to switch between languages
 */
object LanguageConfiguration {
    
    /**
     * Currently selected language
     * Change this ONE line to switch between languages:
     * - Language.English
     * - Language.Arabic
     */
    val SELECTED_LANGUAGE: Language = Language.Arabic
}
