/*
 * Room type converter that stores an AdhkaarResponse as a Gson JSON string and rebuilds it on
 * read. It is registered on PrayerTimesDatabase.
 */
package ae.gov.bririnia.salahtimingapp.data.local.db

import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    private val gson = Gson()

    @TypeConverter
    fun fromAdhkaarResponse(value: AdhkaarResponse): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toAdhkaarResponse(value: String): AdhkaarResponse {
        // TypeToken keeps the full declared type for Gson's reflection.
        val type = object : TypeToken<AdhkaarResponse>() {}.type
        return gson.fromJson(value, type)
    }
}
