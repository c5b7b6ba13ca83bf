/*
 * Room row for one city's prayer times on one Gregorian day. It holds the city names, the six time
 * strings and the h-prefixed date fields, all as text.
 */
package ae.gov.bririnia.salahtimingapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per country, city and date, whatever pk holds. The second
 * index serves the month reads and deletes in PrayerTimesDao.
 */
@Entity(
    tableName = "prayer_times",
    indices = [
        Index(value = ["countryId", "cityId", "gregorian_date"], unique = true),
        Index(value = ["countryId", "cityId", "year", "month"])
    ]
)
data class PrayerTimeLocalEntity(

    @PrimaryKey
    @ColumnInfo(name = "pk")
    val key: String,

    val countryId: Int,
    val cityId: Int,
    val year: Int,
    val month: Int,

    @ColumnInfo(name = "gregorian_date")
    val date: String,

    val cityArabic: String,
    val cityEnglish: String,

    val fajr: String,
    val shorooq: String,
    val duhr: String,
    val asr: String,
    val maghrib: String,
    val isha: String,

    val hDay: String,
    val hDate: String,
    val hMonth: String,
    val hMonthE: String,
    val hYear: String
)
