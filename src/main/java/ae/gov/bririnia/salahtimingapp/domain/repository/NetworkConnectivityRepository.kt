package ae.gov.bririnia.salahtimingapp.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Repository for the network connectivity state.
 */
interface NetworkConnectivityRepository {
    fun observeConnectivity(): Flow<Boolean>
}
