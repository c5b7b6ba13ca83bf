package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.model.Emirate
import ae.gov.bririnia.salahtimingapp.domain.repository.LocationRepository

import javax.inject.Inject

/**
 * Use case for listing the emirates with their cities.
 */
class GetEmiratesUseCase @Inject constructor(
    private val repository: LocationRepository
) {
    suspend operator fun invoke(): Result<List<Emirate>> {
        return repository.getEmirates()
    }
}
