package ae.gov.bririnia.salahtimingapp.domain.repository

import ae.gov.bririnia.salahtimingapp.domain.model.Emirate

/**
 * Repository for emirates and their cities.
 */
interface LocationRepository {
    suspend fun getEmirates(): Result<List<Emirate>>
}
