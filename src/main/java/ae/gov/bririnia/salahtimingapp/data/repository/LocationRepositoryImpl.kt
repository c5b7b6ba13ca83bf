/*
 * Fetches the emirate list from the location API and maps each entry to a domain Emirate. It
 * returns a Result that is a failure when the response reports errors or when any exception is
 * thrown.
 */
package ae.gov.bririnia.salahtimingapp.data.repository

import ae.gov.bririnia.salahtimingapp.data.remote.api.LocationApiService
import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.domain.repository.LocationRepository
import javax.inject.Inject

class LocationRepositoryImpl @Inject constructor(
    private val locationApiService: LocationApiService
) : LocationRepository {
    
    override suspend fun getEmirates(): Result<List<Emirate>> {
        return try {
            val response = locationApiService.getEmirates()
            // Errors take priority: a response that carries both errors and results still fails.
            if (response.errors != null) {
                Result.failure(Exception("API returned errors: ${response.errors}"))
            } else {
                Result.success(response.result.map { Emirate.fromDto(it) })
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
