/*
 * Exposes connectivity state as a Flow of Booleans by passing the data source's flow straight
 * through, with no caching or mapping.
 */
package ae.gov.bririnia.salahtimingapp.data.repository

import ae.gov.bririnia.salahtimingapp.data.datasource.NetworkConnectivityDataSource
import ae.gov.bririnia.salahtimingapp.domain.repository.NetworkConnectivityRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Injected as one shared instance within its scope.
 */
@Singleton
class NetworkConnectivityRepositoryImpl @Inject constructor(
    private val dataSource: NetworkConnectivityDataSource
) : NetworkConnectivityRepository {

    override fun observeConnectivity(): Flow<Boolean> {
        return dataSource.observeConnectivity()
    }
}
