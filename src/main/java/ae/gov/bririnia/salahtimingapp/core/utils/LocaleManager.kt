package ae.gov.bririnia.salahtimingapp.core.utils

import ae.gov.bririnia.salahtimingapp.core.config.LanguageConfiguration

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * Locale Manager
 * Handles application-wide locale/language configuration
 * Provides helper methods to apply and check the selected language
 */
object LocaleManager {

    /**
     * Apply the currently configured language to the context
     * This should be called in Activity.attachBaseContext() or Application.attachBaseContext()
     * @param context The base context to wrap
     * @return A wrapped context with the configured locale
     */
    fun applyConfiguredLocale(context: Context): Context {
        val languageCode = LanguageConfiguration.SELECTED_LANGUAGE.code
        return updateLocale(context, languageCode)
    }

    /**
     * Update the locale for the given context
     * @param context The base context
     * @param languageCode The language code (e.g., "en", "ar")
     * @return The updated context with new locale
     */
    private fun updateLocale(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        // This changes the process-wide default locale, so formatting without an explicit Locale
        // follows the selected language. PrayerDateTimeHelper passes Locale.US so its "HH:mm"
        // strings keep ASCII digits that toInt can parse.
        Locale.setDefault(locale)

        // The configuration is copied so the incoming context's resources are left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        // A new context is returned and the argument is not modified, so callers must use the
        // returned context.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Check if the currently selected language is English
     * @return true if English is selected, false otherwise
     */
    fun isEnglish(): Boolean {
        return LanguageConfiguration.SELECTED_LANGUAGE.code == "en"
    }

    /**
     * Check if the currently selected language is Arabic
     * @return true if Arabic is selected, false otherwise
     */
    fun isArabic(): Boolean {
        return LanguageConfiguration.SELECTED_LANGUAGE.code == "ar"
    }

    /**
     * Check if the current language is RTL (Right-to-Left)
     * @return true if the language is RTL, false otherwise
     */
    fun isRTL(): Boolean {
        // Only Arabic is treated as right-to-left; another RTL language would need this check
        // extended.
        return isArabic()
    }

    /**
     * Check if a given text contains English or Arabic characters.
     * Uses simple Unicode ranges:
     * - Arabic: U+0600 to U+06FF
     * - Latin (English/ASCII): A-Z and a-z
     * @param text The input string to examine
     * @return true if it contains characters from either language set
     */
    fun containsTextCharacters(text: String): Boolean {
        // An empty string returns false.
        for (ch in text) {
            val code = ch.code
            // The block also holds Arabic-Indic digits and punctuation, so "١٢٣" returns true,
            // while "123" or "é" alone returns false.
            val isArabic = code in 0x0600..0x06FF
            val isLatinUpper = ch in 'A'..'Z'
            val isLatinLower = ch in 'a'..'z'
            if (isArabic || isLatinUpper || isLatinLower) return true
        }
        return false
    }
}
