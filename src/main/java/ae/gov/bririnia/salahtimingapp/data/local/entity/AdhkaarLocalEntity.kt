package ae.gov.bririnia.salahtimingapp.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per date; upsert overwrites it. updatedAt defaults to the construction time.
 */
@Entity(tableName = "adhkaar_local_entity")
data class AdhkaarLocalEntity(
    @PrimaryKey
    val date: String,
    val contentJson: String,
    val lastUpdatedAt: String = "",
    val updatedAt: Long = System.currentTimeMillis()
)
