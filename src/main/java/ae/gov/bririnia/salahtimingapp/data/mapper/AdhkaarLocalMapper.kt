/*
 * Converts a network Adhkaar response into a cached row by storing the whole response as JSON. It
 * rebuilds the domain model from that row by parsing the JSON back and passing it through
 * AdhkaarMapper.
 */
package ae.gov.bririnia.salahtimingapp.data.mapper

import ae.gov.bririnia.salahtimingapp.data.local.entity.AdhkaarLocalEntity
import ae.gov.bririnia.salahtimingapp.data.remote.models.AdhkaarResponse
import ae.gov.bririnia.salahtimingapp.domain.model.AdhkaarEntity
import ae.gov.bririnia.salahtimingapp.presentation.utils.DateTimeUtils
import com.google.gson.Gson

object AdhkaarLocalMapper {
    private val gson = Gson()

    fun AdhkaarResponse.toLocal(): AdhkaarLocalEntity =
        AdhkaarLocalEntity(
            date          = DateTimeUtils.getCurrentSimpleDate(),
            contentJson   = gson.toJson(this),
            lastUpdatedAt = lastUpdatedAt ?: "",
            updatedAt     = System.currentTimeMillis()
        )

    fun AdhkaarLocalEntity.toDomain(): AdhkaarEntity {
        // The stored JSON is parsed back into an AdhkaarResponse, so fallback defaults are applied
        // on every read rather than being baked into the cache.
        val response = gson.fromJson(contentJson, AdhkaarResponse::class.java)
        return with(AdhkaarMapper) { response.toDomain() }
    }
}
