package ae.gov.bririnia.salahtimingapp.data.mapper

import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarContent
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarPrayer
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarPrayerContent
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarPrayerRule
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse
import ae.gov.bririnia.salahtimingapp.data.remote.models.Adhkar
import ae.gov.bririnia.salahtimingapp.data.remote.models.Announcement
import ae.gov.bririnia.salahtimingapp.data.remote.models.AppConfigs
import ae.gov.bririnia.salahtimingapp.data.remote.models.DailyHikma
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarContentEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntityData
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarPrayerEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarPrayerRuleEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarSectionEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AnnouncementEntity
import ae.gov.bririnia.salahtimingapp.domain.model.AppConfigEntity
import ae.gov.bririnia.salahtimingapp.domain.model.DailyHikmaEntity

object AdhkaarMapper {

    fun AdhkaarResponse.toDomain(): AdhkaarEntity {
        return AdhkaarEntity(
            configs = configs?.toDomain() ?: AppConfigEntity.default(),
            dailyHikma = dailyHikma.map { it.toDomain() },
            adhkaar = adhkar.toDomain(),
            announcements = announcements.map { it.toDomain() }
        )
    }

    private fun DailyHikma.toDomain(): DailyHikmaEntity = DailyHikmaEntity(
        id = id,
        contentLandscape = contentLandscape ?: "",
        contentPortrait = contentPortrait ?: "",
        date = date ?: "",
        prayerTime = prayerTime ?: emptyList(),
        updatedAt = updatedAt ?: ""
    )

    private fun Adhkar.toDomain(): AdhkaarEntityData = AdhkaarEntityData(
        adhkarMorning = AdhkaarSectionEntity(
            prayerTime = emptyList(),
            contents = adhkarMorning.map { it.toDomain() }
        ),
        adhkarEvening = AdhkaarSectionEntity(
            prayerTime = emptyList(),
            contents = adhkarEvening.map { it.toDomain() }
        ),
        adhkarPrayer = adhkarPrayer.toDomain()
    )

    private fun AdhkaarPrayer.toDomain(): AdhkaarPrayerEntity = AdhkaarPrayerEntity(
        rules = rules.map { it.toDomain() },
        contents = contents.map { it.toDomain() }
    )

    /**
     * Fields are copied with no fallbacks, unlike DailyHikma and Announcement, so values reach
     * AdhkaarContentEntity exactly as parsed.
     */
    private fun AdhkaarContent.toDomain(): AdhkaarContentEntity = AdhkaarContentEntity(
        id = id,
        contentLandscape = contentLandscape,
        contentPortrait = contentPortrait,
        prayerTime = prayerTime,
        updatedAt = updatedAt
    )

    /**
     * Prayer-section contents map to the same AdhkaarContentEntity as the morning and evening
     * contents, so all three sections share one content type downstream.
     */
    private fun AdhkaarPrayerContent.toDomain(): AdhkaarContentEntity = AdhkaarContentEntity(
        id = id,
        contentLandscape = contentLandscape,
        contentPortrait = contentPortrait,
        prayerTime = prayerTime,
        updatedAt = updatedAt
    )

    /**
     * Values pass through unchanged. The minute fields stay in minutes here, while AppConfigs
     * values are in seconds.
     */
    private fun AdhkaarPrayerRule.toDomain(): AdhkaarPrayerRuleEntity = AdhkaarPrayerRuleEntity(
        prayer = prayer,
        displayAfterIqamaInMinutes = displayAfterIqamaInMinutes,
        displayDurationInMinutes = displayDurationInMinutes
    )

    /**
     * A missing duration becomes 10 seconds and a missing recurrent flag becomes false.
     * displayTime is copied without a fallback.
     */
    private fun Announcement.toDomain(): AnnouncementEntity = AnnouncementEntity(
        id = id,
        contentLandscape = contentLandscape ?: "",
        contentPortrait = contentPortrait ?: "",
        prayerTime = prayerTime ?: emptyList(),
        displayTime = displayTime,
        durationInSeconds = durationInSeconds ?: 10,
        recurrent = recurrent ?: false,
        updatedAt = updatedAt ?: ""
    )

    /**
     * Each null field gets its own fixed fallback in seconds. For example, a missing Fajr adhkar
     * offset becomes 1500 seconds, which is 25 minutes. A present value of 0 is kept as 0, because
     * only null triggers the default.
     */
    private fun AppConfigs.toDomain(): AppConfigEntity = AppConfigEntity(
        adhkarFajrIqamahOffsetSeconds     = adhkarFajrIqamahOffsetSeconds     ?: 1500,
        adhkarDhuhrIqamahOffsetSeconds    = adhkarDhuhrIqamahOffsetSeconds    ?: 1200,
        adhkarJumaaIqamahOffsetSeconds    = adhkarJumaaIqamahOffsetSeconds    ?: 900,
        adhkarAsrIqamahOffsetSeconds      = adhkarAsrIqamahOffsetSeconds      ?: 1200,
        adhkarMaghribIqamahOffsetSeconds  = adhkarMaghribIqamahOffsetSeconds  ?: 420,
        adhkarIshaIqamahOffsetSeconds     = adhkarIshaIqamahOffsetSeconds     ?: 1200,
        iqamahFajrStartOffsetSeconds      = iqamahFajrStartOffsetSeconds      ?: 600,
        iqamahDhuhrStartOffsetSeconds     = iqamahDhuhrStartOffsetSeconds     ?: 420,
        iqamahAsrStartOffsetSeconds       = iqamahAsrStartOffsetSeconds       ?: 420,
        iqamahMaghribStartOffsetSeconds   = iqamahMaghribStartOffsetSeconds   ?: 480,
        iqamahIshaStartOffsetSeconds      = iqamahIshaStartOffsetSeconds      ?: 600,
        iqamahJumaaStartOffsetSeconds     = iqamahJumaaStartOffsetSeconds     ?: 900,
        standardAdhkarDurationSeconds     = standardAdhkarDurationSeconds     ?: 600,
        jumaaAdhkaarDurationSeconds       = jumaaAdhkaarDurationSeconds       ?: 1200,
        morningAdhkarDurationSeconds      = morningAdhkarDurationSeconds      ?: 3600,
        eveningAdhkarDurationSeconds      = eveningAdhkarDurationSeconds      ?: 3600,
        hikmaDurationSeconds              = hikmaDurationSeconds              ?: 120,
        announcementDurationSeconds       = announcementDurationSeconds       ?: 120,
        mainScreenDurationSeconds         = mainScreenDurationSeconds         ?: 600,
        shurooqPreWindowSeconds           = shurooqPreWindowSeconds           ?: 300,
        shurooqGracePeriodSeconds         = shurooqGracePeriodSeconds         ?: 900,
        prayerEstablishedNoteSeconds      = prayerEstablishedNoteSeconds      ?: 600,
    )
}
