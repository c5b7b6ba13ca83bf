/*
 * Room row for one date's adhkaar content, stored as raw JSON text in content_json.
 */
package ae.gov.bririnia.salahtimingapp.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * updatedAt defaults to the wall-clock millisecond when the object is built, and getLatest orders
 * by it.
 */
@Entity(tableName = "adhkaar")
data class AdhkaarLocalEntity(
    @PrimaryKey
    val date: String,
    @ColumnInfo(name = "content_json")
    val contentJson: String,
    @ColumnInfo(name = "last_updated_at")
    val lastUpdatedAt: String = "",
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis()
)
