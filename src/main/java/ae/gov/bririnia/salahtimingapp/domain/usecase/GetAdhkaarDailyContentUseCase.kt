package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarContentEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarPrayerRuleEntity
import ae.gov.bririnia.salahtimingapp.domain.repository.AdhkaarRepository

import javax.inject.Inject

/**
 * ### Use Case: Get Adhkaar
 *
 * **Purpose:** Retrieves Adhkaar content and filters it for the current prayer and time.
 * **Architecture:** Clean Architecture Domain Layer
 */
class GetAdhkaarDailyContentUseCase @Inject constructor(
    private val repository: AdhkaarRepository,
    private val localDataSource: ae.gov.bririnia.salahtimingapp.data.datasource.AdhkaarLocalDataSource
) {
    /**
     * Retrieves daily Adhkaar content from the repository.
     *
     * @return Result containing AdhkaarEntity or error
     */
    suspend fun getDailyContent(): Result<AdhkaarEntity> {
        return repository.getDailyContent()
    }

    /**
     * Retrieves prayer rules for a specific prayer time.
     */
    suspend fun getPrayerRules(prayerName: String): AdhkaarPrayerRuleEntity? {
        // Every lookup reads the stored record for today's date. With nothing stored for today,
        // each getter returns null or an empty list, and hasAnyDisplayableContent can read the
        // record up to five times.
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return null
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }

        // Returns the first rule whose prayer equals prayerName exactly, or null if none does.
        return entity.adhkaar.adhkarPrayer.rules.find { it.prayer == prayerName }
    }

    /**
     * Retrieves Adhkaar contents for a specific prayer time.
     * Filters by checking if the content's prayerTime array contains the prayerName.
     */
    // Returns fresh copies of the matching entities.
    suspend fun getAdhkaarContentForPrayer(prayerName: String): List<AdhkaarContentEntity> {
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return emptyList()
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }
        return entity.adhkaar.adhkarPrayer.contents
            .filter { it.prayerTime.contains(prayerName) }
            .map {
                AdhkaarContentEntity(
                    it.id,
                    it.contentLandscape,
                    it.contentPortrait,
                    it.prayerTime,
                    it.updatedAt
                )
            }
    }

    /**
     * Retrieves Morning Adhkaar contents for a specific prayer time.
     */
    suspend fun getMorningAdhkaar(prayerName: String): List<AdhkaarContentEntity> {
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return emptyList()
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }
        return entity.adhkaar.adhkarMorning.contents
            .filter { it.prayerTime.contains(prayerName) }
    }

    /**
     * Retrieves Evening Adhkaar contents for a specific prayer time.
     */
    suspend fun getEveningAdhkaar(prayerName: String): List<AdhkaarContentEntity> {
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return emptyList()
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }
        return entity.adhkaar.adhkarEvening.contents
            .filter { it.prayerTime.contains(prayerName) }
    }

    /**
     * Retrieves Daily Hikma items for a specific prayer time.
     */
    suspend fun getDailyHikmaItems(prayerName: String): List<ae.gov.bririnia.salahtimingapp.domain.model.DailyHikmaEntity> {
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return emptyList()
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }
        return entity.dailyHikma.filter { it.prayerTime.contains(prayerName) }
    }

    /**
     * Retrieves Announcements with actual time-based filtering
     */
    suspend fun getFilteredAnnouncements(
        currentPrayer: String,
        currentTimeMillis: Long,
    ): List<ae.gov.bririnia.salahtimingapp.domain.model.AnnouncementEntity> {
        val date = ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils.getCurrentSimpleDate()
        val localData = localDataSource.getByDate(date) ?: return emptyList()
        val entity = with(ae.gov.bririnia.salahtimingapp.data.mapper.AdhkaarLocalMapper) { localData.toDomain() }
        // A new formatter is made for each call because SimpleDateFormat keeps mutable parse
        // state. Locale.US keeps the parsing independent of the device locale.
        val timeFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US)

        return entity.announcements.filter { announcement ->
            // 1. Prayer Filter
            val matchesPrayer = announcement.prayerTime.isEmpty() || announcement.prayerTime.contains(currentPrayer)

            // 2. Time filter: If displayTime exists, check if it's within duration
            val matchesTime =
                if (announcement.displayTime != null) {
                    // A displayTime that fails to parse as HH:mm shows the announcement rather
                    // than hiding it, the same as having no displayTime.
                    try {
                        val announcementTime = timeFormat.parse(announcement.displayTime)
                        if (announcementTime == null) {
                            true
                        } else {
                            val nowCal = java.util.Calendar.getInstance().apply { timeInMillis = currentTimeMillis }
                            // Keeps the date of currentTimeMillis and replaces only the clock
                            // time. It uses the default time zone, the same one SimpleDateFormat
                            // parsed into, so the hours and minutes read back as written.
                            val startCal = java.util.Calendar.getInstance().apply {
                                timeInMillis = currentTimeMillis
                                set(java.util.Calendar.HOUR_OF_DAY, announcementTime.hours)
                                set(java.util.Calendar.MINUTE, announcementTime.minutes)
                                set(java.util.Calendar.SECOND, 0)
                                set(java.util.Calendar.MILLISECOND, 0)
                            }

                            // The end is inclusive and counted from the start minute. For example,
                            // displayTime "14:30" with durationInSeconds 600 shows from
                            // 14:30:00.000 through 14:40:00.000. A zero duration matches only the
                            // start millisecond, and a negative one never matches. The start is
                            // always set on the day of currentTimeMillis, so the part of a window
                            // that runs past midnight is not matched after midnight.
                            val endTime = startCal.timeInMillis + (announcement.durationInSeconds * 1000L)

                            // Show only if currentTimeMillis is between start and end time
                            currentTimeMillis >= startCal.timeInMillis && currentTimeMillis <= endTime
                        }
                    } catch (e: Exception) {
                        true // fallback if parsing fails
                    }
                } else {
                    true // no displayTime = always show
                }

            matchesPrayer && matchesTime
        }
    }

    /**
     * Determines whether any Adhkaar content is available to display right now
     * based on current prayer + time windows.
     *
     * @param prayerType            The current prayer time
     * @param isWithinAdhkaarWindow Whether current time is in prayer window
     * @param isWithinMorningEveningWindow Whether current time is in morning/evening window
     */
    suspend fun hasAnyDisplayableContent(
        prayerType: String,
        isWithinAdhkaarWindow: Boolean,
        isWithinMorningEveningWindow: Boolean,
    ): Boolean {
        // --- Prayer adhkar ---
        val prayerContents =
            if (isWithinAdhkaarWindow) {
                getAdhkaarContentForPrayer(prayerType)
            } else {
                emptyList()
            }
        val hasPrayerContent = prayerContents.isNotEmpty()

        // --- Morning / Evening adhkaar ---
        val morning = if (isWithinMorningEveningWindow) getMorningAdhkaar(prayerType) else emptyList()
        // Morning takes precedence. Evening content is fetched only when the morning list is
        // empty, and both require isWithinMorningEveningWindow.
        val evening =
            if (morning.isNotEmpty()) {
                emptyList()
            } else if (isWithinMorningEveningWindow) {
                getEveningAdhkaar(prayerType)
            } else {
                emptyList()
            }
        val hasMorningEveningContent = morning.isNotEmpty() || evening.isNotEmpty()

        // --- Hikma + Announcements (non-interval) ---
        val hikma = getDailyHikmaItems(prayerType)

        // Announcements are checked against the wall clock at this moment, while hikma items have
        // no time filter.
        val currentTime = System.currentTimeMillis()
        val announcements = getFilteredAnnouncements(prayerType, currentTime)
        val (intervalAnnouncements, nonIntervalAnnouncements) =
            announcements.partition {
                // Interval announcements need a displayTime and a positive duration. Since they
                // passed the time filter, any left here are inside their window at currentTime. A
                // null displayTime, or a duration of zero or less, puts an announcement in the
                // non-interval group.
                it.displayTime != null && it.durationInSeconds > 0
            }
        val hasHikmaAnnouncements = hikma.isNotEmpty() || nonIntervalAnnouncements.isNotEmpty()
        val hasIntervalAnnouncements = intervalAnnouncements.isNotEmpty()

        // True if any one source has content. The order of the checks does not change the result.
        return hasPrayerContent ||
            hasMorningEveningContent ||
            hasHikmaAnnouncements ||
            hasIntervalAnnouncements
    }
}
