/*
 * Domain emirate built from the v2 EmirateDto, holding its id, country id, name and the list of
 * cities converted from the DTO.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.data.remote.models.v2.EmirateDto

/**
 * Emirate with cities.
 * Domain model for emirate from v2 API.
 */
data class Emirate(
    val id: Int,
    val countryId: Int,
    val name: String,
    val cities: List<City>
) {
    companion object {
        /**
         * Copies the DTO fields directly and maps each city through City.fromDto, passing this
         * emirate's id and name so every city records its parent.
         */
        fun fromDto(dto: EmirateDto): Emirate {
            return Emirate(
                id = dto.id,
                countryId = dto.countryId,
                name = dto.name,
                cities = dto.cities.map { City.fromDto(it, dto.id, dto.name) }
            )
        }
    }
}
