package ae.gov.bririnia.salahtimingapp.data.mapper

import ae.gov.bririnia.salahtimingapp.data.local.entity.PrayerTimeLocalEntity
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.PrayerTimeData
import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.PrayerTimesV2Response
import ae.gov.bririnia.salahtimingapp.domain.model.CityInfo
import ae.gov.bririnia.salahtimingapp.domain.model.HijriDate
import ae.gov.bririnia.salahtimingapp.domain.model.PrayerTimesEntity
import ae.gov.bririnia.salahtimingapp.domain.model.Prayers
import java.text.SimpleDateFormat
import java.util.Locale

object PrayerTimesV2Mapper {
    
    /**
     * Parses incoming dates such as "25/12/2024". Locale.US keeps the parsing independent of the
     * device's default locale.
     */
    private val v2DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    /**
     * Output pattern. "25/12/2024" parsed above is formatted here as "12/25/2024", the form stored
     * in entities and in local keys.
     */
    private val oldDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    
    /**
     * Convert v2 date format (DD/MM/YYYY) to old format (MM/DD/YYYY)
     */
    private fun convertDateFormat(v2Date: String): String {
        // A parse failure, such as a string not in dd/MM/yyyy shape, lands in the catch and
        // returns the input unchanged. Callers therefore always get a string back, but not
        // necessarily a converted one.
        return try {
            val date = v2DateFormat.parse(v2Date)
            // The elvis branch also keeps the original text if parse hands back no Date.
            date?.let { oldDateFormat.format(it) } ?: v2Date
        } catch (e: Exception) {
            v2Date // Return original if parsing fails
        }
    }
    
    /**
     * Hijri month abbreviation to full names (English, Arabic)
     */
    private val englishShortFormMap = mapOf(
        "Muh" to Pair("Muharram", "\u0645\u064f\u062d\u064e\u0631\u064e\u0651\u0645"),
        "Saf" to Pair("Safar", "\u0635\u064e\u0641\u064e\u0631"),
        "Ra1" to Pair("Rab\u012b\u02bf al-Awwal", "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u0652\u0623\u064e\u0648\u064e\u0651\u0644"),
        "Rab1" to Pair("Rab\u012b\u02bf al-Awwal", "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u0652\u0623\u064e\u0648\u064e\u0651\u0644"),
        "Ra2" to Pair("Rab\u012b\u02bf al-Th\u0101n\u012b", "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a"),
        "Rab2" to Pair("Rab\u012b\u02bf al-Th\u0101n\u012b", "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a"),
        "Jum1" to Pair("Jum\u0101d\u0101 al-\u016al\u0101", "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u0652\u0623\u064f\u0648\u0644\u064e\u0649\u0670"),
        "Ju1" to Pair("Jum\u0101d\u0101 al-\u016al\u0101", "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u0652\u0623\u064f\u0648\u0644\u064e\u0649\u0670"),
        "Jum2" to Pair("Jum\u0101d\u0101 al-Th\u0101niyah", "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a\u064e\u0629"),
        "Ju2" to Pair("Jum\u0101d\u0101 al-Th\u0101niyah", "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a\u064e\u0629"),
        "Raj" to Pair("Rajab", "\u0631\u064e\u062c\u064e\u0628"),
        "Sha" to Pair("Sha\u02bfb\u0101n", "\u0634\u064e\u0639\u0652\u0628\u064e\u0627\u0646"),
        "Ram" to Pair("Ramadan", "\u0631\u064e\u0645\u064e\u0636\u064e\u0627\u0646"),
        "Shaw" to Pair("Shawwal", "\u0634\u064e\u0648\u064e\u0651\u0627\u0644"),
        "DhuQ" to Pair("Dh\u016b al-Qa\u02bfdah", "\u0630\u064f\u0648 \u0671\u0644\u0652\u0642\u064e\u0639\u0652\u062f\u064e\u0629"),
        "DhuH" to Pair("Dh\u016b al-\u1e24ijjah", "\u0630\u064f\u0648 \u0671\u0644\u0652\u062d\u0650\u062c\u064e\u0651\u0629")
    )
    
    /**
     * Full Hijri month name mappings (Arabic to English)
     */
    private val arabicToEnglishMap = mapOf(
        "\u0645\u064f\u062d\u064e\u0631\u064e\u0651\u0645" to "Muharram",
        "\u0645\u062d\u0631\u0645" to "Muharram",
        "\u0635\u064e\u0641\u064e\u0631" to "Safar",
        "\u0635\u0641\u0631" to "Safar",
        "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u0652\u0623\u064e\u0648\u064e\u0651\u0644" to "Rab\u012b\u02bf al-Awwal",
        "\u0631\u0628\u064a\u0639 \u0627\u0644\u0623\u0648\u0644" to "Rab\u012b\u02bf al-Awwal",
        "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a" to "Rab\u012b\u02bf al-Th\u0101n\u012b",
        "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a" to "Rab\u012b\u02bf al-Th\u0101n\u012b",
        "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u0652\u0623\u064f\u0648\u0644\u064e\u0649\u0670" to "Jum\u0101d\u0101 al-\u016al\u0101",
        "\u062c\u0645\u0627\u062f\u0649 \u0627\u0644\u0623\u0648\u0644\u0649" to "Jum\u0101d\u0101 al-\u016al\u0101",
        "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a\u064e\u0629" to "Jum\u0101d\u0101 al-Th\u0101niyah",
        "\u062c\u0645\u0627\u062f\u0649 \u0627\u0644\u062b\u0627\u0646\u064a\u0629" to "Jum\u0101d\u0101 al-Th\u0101niyah",
        "\u0631\u064e\u062c\u064e\u0628" to "Rajab",
        "\u0631\u062c\u0628" to "Rajab",
        "\u0634\u064e\u0639\u0652\u0628\u064e\u0627\u0646" to "Sha\u02bfb\u0101n",
        "\u0634\u0639\u0628\u0627\u0646" to "Sha\u02bfb\u0101n",
        "\u0631\u064e\u0645\u064e\u0636\u064e\u0627\u0646" to "Ramadan",
        "\u0631\u0645\u0636\u0627\u0646" to "Ramadan",
        "\u0634\u064e\u0648\u064e\u0651\u0627\u0644" to "Shawwal",
        "\u0634\u0648\u0627\u0644" to "Shawwal",
        "\u0630\u064f\u0648 \u0671\u0644\u0652\u0642\u064e\u0639\u0652\u062f\u064e\u0629" to "Dh\u016b al-Qa\u02bfdah",
        "\u0630\u0648 \u0627\u0644\u0642\u0639\u062f\u0629" to "Dh\u016b al-Qa\u02bfdah",
        "\u0630\u064f\u0648 \u0671\u0644\u0652\u062d\u0650\u062c\u064e\u0651\u0629" to "Dh\u016b al-\u1e24ijjah",
        "\u0630\u0648 \u0627\u0644\u062d\u062c\u0629" to "Dh\u016b al-\u1e24ijjah"
    )
    
    /**
     * English to Arabic full name mapping (reverse)
     */
    private val englishToArabicMap = mapOf(
        "Muharram" to "\u0645\u064f\u062d\u064e\u0631\u064e\u0651\u0645",
        "Safar" to "\u0635\u064e\u0641\u064e\u0631",
        "Rab\u012b\u02bf al-Awwal" to "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u0652\u0623\u064e\u0648\u064e\u0651\u0644",
        "Rab\u012b\u02bf al-Th\u0101n\u012b" to "\u0631\u064e\u0628\u0650\u064a\u0639 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a",
        "Jum\u0101d\u0101 al-\u016al\u0101" to "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u0652\u0623\u064f\u0648\u0644\u064e\u0649\u0670",
        "Jum\u0101d\u0101 al-Th\u0101niyah" to "\u062c\u064f\u0645\u064e\u0627\u062f\u064e\u0649\u0670 \u0671\u0644\u062b\u064e\u0651\u0627\u0646\u0650\u064a\u064e\u0629",
        "Rajab" to "\u0631\u064e\u062c\u064e\u0628",
        "Sha\u02bfb\u0101n" to "\u0634\u064e\u0639\u0652\u0628\u064e\u0627\u0646",
        "Ramadan" to "\u0631\u064e\u0645\u064e\u0636\u064e\u0627\u0646",
        "Shawwal" to "\u0634\u064e\u0648\u064e\u0651\u0627\u0644",
        "Dh\u016b al-Qa\u02bfdah" to "\u0630\u064f\u0648 \u0671\u0644\u0652\u0642\u064e\u0639\u0652\u062f\u064e\u0629",
        "Dh\u016b al-\u1e24ijjah" to "\u0630\u064f\u0648 \u0671\u0644\u0652\u062d\u0650\u062c\u064e\u0651\u0629"
    )
    
    /**
     * Check if text contains Arabic characters
     */
    private fun isArabicText(text: String): Boolean {
        // Tests each character against the Unicode Arabic block U+0600 to U+06FF. One matching
        // character is enough, and an empty string gives false.
        return text.any { it.code in 0x0600..0x06FF }
    }
    
    /**
     * Convert Hijri month abbreviation to full name (bidirectional)
     * Returns Pair<ArabicName, EnglishName>
     */
    private fun convertHijriMonth(rawMonth: String): Pair<String, String> {
        // First check if it's an abbreviation (English short form)
        englishShortFormMap[rawMonth]?.let { (english, arabic) ->
            return Pair(arabic, english)
        }
        
        // Check if it's the Arabic full name
        arabicToEnglishMap[rawMonth]?.let { english ->
            return Pair(rawMonth, english)
        }
        
        // If it contains Arabic text, treat it as Arabic
        if (isArabicText(rawMonth)) {
            // Checks run in a fixed order: English abbreviations first, then Arabic full names,
            // then this test. Only Arabic text absent from arabicToEnglishMap gets here, so the
            // English half falls back to the raw text itself.
            val english = arabicToEnglishMap[rawMonth] ?: rawMonth
            return Pair(rawMonth, english)
        }
        
        // Otherwise, treat it as English
        val arabic = englishToArabicMap[rawMonth] ?: rawMonth
        // Last resort for non-Arabic tokens. A known English full name gets its Arabic form, while
        // anything unknown, such as "Foo", comes back as Pair("Foo", "Foo").
        return Pair(arabic, rawMonth)
    }
    
    /**
     * Parse Hijri date string into structured HijriDate object
     * Format: "06/07/1447 (DhuQ)" -> HijriDate(day="06", date="07", month=<Arabic name>, monthEnglish=<English name>, year="1447")
     */
    private fun parseHijriDate(hejri: String): HijriDate {
        // For "06/07/1447 (DhuQ)", splitting on a space gives "06/07/1447" and "(DhuQ)". The first
        // token becomes day "06", date "07" and year "1447", and "DhuQ" is resolved by
        // convertHijriMonth. Tokens after the second are ignored.
        return try {
            val parts = hejri.split(" ")
            if (parts.size >= 2) {
                // The slash split must give exactly three pieces. A value like "06/07" falls
                // through to the fallback below.
                val dateParts = parts[0].split("/")
                // removeSurrounding strips the parentheses only when both are present. A bare
                // "DhuQ" passes through as it is.
                val englishMonth = parts[1].removeSurrounding("(", ")")
                
                // Every fallback keeps the whole raw string in the month field and leaves the
                // other four fields empty, so the source text survives an unexpected shape.
                if (dateParts.size == 3) {
                    val (arabic, english) = convertHijriMonth(englishMonth)
                    
                    HijriDate(
                        day = dateParts[0],
                        date = dateParts[1],
                        month = arabic,
                        monthEnglish = english,
                        year = dateParts[2]
                    )
                } else {
                    // Fallback
                    HijriDate("", "", hejri, "", "")
                }
            } else {
                // Input with no space, such as "06/07/1447" alone, has no month token, so the same
                // fallback applies.
                HijriDate("", "", hejri, "", "")
            }
        } catch (e: Exception) {
            HijriDate("", "", hejri, "", "")
        }
    }
    
    /**
     * The output date is MM/dd/yyyy rather than the response's own format. The six prayer times
     * are copied as strings, without parsing or validation, into the domain's field names.
     */
    fun PrayerTimeData.toDomain(cityInfo: CityInfo): PrayerTimesEntity {
        return PrayerTimesEntity(
            date = convertDateFormat(date),
            hijriDate = parseHijriDate(hejri),
            city = cityInfo,
            prayers = Prayers(
                fajr = fajer,
                sunrise = shuroq,
                dhuhr = dhohur,
                asr = aser,
                maghrib = maghreb,
                isha = isha
            )
        )
    }
    
    fun PrayerTimesV2Response.toDomainList(): List<PrayerTimesEntity> {
        // One CityInfo is built once and shared by every mapped day. The metadata carries a single
        // city name, so it fills both the Arabic and the English field.
        val cityInfo = CityInfo(
            nameArabic = result.metaData.location.city,
            nameEnglish = result.metaData.location.city
        )
        // The result keeps the order of result.prayerTimes, and an empty list gives an empty
        // result.
        return result.prayerTimes.map { it.toDomain(cityInfo) }
    }
    
    /**
     * Convert v2 PrayerTimeData to PrayerTimeLocalEntity for local storage
     * Also parses and stores Hijri date components
     */
    fun PrayerTimeData.toLocal(
        countryId: Int,
        cityId: Int,
        cityArabic: String,
        cityEnglish: String
    ): PrayerTimeLocalEntity {
        // Convert date format from DD/MM/YYYY to MM/DD/YYYY
        val convertedDate = convertDateFormat(date)
        // Generate primary key using converted date: countryId-cityId-MM/dd/yyyy
        val id = "$countryId-$cityId-$convertedDate"
        
        // Parse Hijri date into structured components
        val hijriDate = parseHijriDate(hejri)
        
        // Year and month taken from the original DD/MM/YYYY date, 0 when missing
        val dateParts = date.split("/")
        // Year and month are read by position from the unconverted dd/MM/yyyy text, so
        // "25/12/2024" gives year 2024 and month 12. A non-numeric part, or a date that does not
        // split into exactly three parts, gives 0.
        val year = if (dateParts.size == 3) dateParts[2].toIntOrNull() ?: 0 else 0
        val month = if (dateParts.size == 3) dateParts[1].toIntOrNull() ?: 0 else 0
        
        // The key joins country, city and converted date. For example, countryId 1, cityId 5 and
        // "25/12/2024" give "1-5-12/25/2024". If conversion failed, the key embeds the original
        // text instead. The Hijri fields come straight from parseHijriDate, so after a fallback
        // hMonth holds the raw string and the other Hijri fields are empty.
        return PrayerTimeLocalEntity(
            key = id,
            countryId = countryId,
            cityId = cityId,
            year = year,
            month = month,
            date = convertedDate,
            cityArabic = cityArabic,
            cityEnglish = cityEnglish,
            fajr = fajer,
            shorooq = shuroq,
            duhr = dhohur,
            asr = aser,
            maghrib = maghreb,
            isha = isha,
            // Hijri components
            hDay = hijriDate.day,
            hDate = hijriDate.date,
            hMonth = hijriDate.month,
            hMonthE = hijriDate.monthEnglish,
            hYear = hijriDate.year
        )
    }
    
    /**
     * Convert list of v2 PrayerTimeData to list of PrayerTimeLocalEntity for storage
     */
    fun List<PrayerTimeData>.toLocal(
        countryId: Int,
        cityId: Int,
        cityArabic: String,
        cityEnglish: String
    ): List<PrayerTimeLocalEntity> {
        // Every row gets the same country, city and names, and rows keep the input order. Two
        // records with the same date produce the same key.
        return map { it.toLocal(countryId, cityId, cityArabic, cityEnglish) }
    }
}
