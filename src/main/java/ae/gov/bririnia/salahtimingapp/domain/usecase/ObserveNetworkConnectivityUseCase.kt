/*
 * Exposes the repository's connectivity stream as Boolean values for callers to collect.
 */
package ae.gov.bririnia.salahtimingapp.domain.usecase

import ae.gov.bririnia.salahtimingapp.domain.repository.NetworkConnectivityRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case for observing network connectivity
 */
class ObserveNetworkConnectivityUseCase @Inject constructor(
    private val repository: NetworkConnectivityRepository
) {
    operator fun invoke(): Flow<Boolean> {
        // Nothing is cached or filtered here; each call returns the repository's flow as is.
        return repository.observeConnectivity()
    }
}
