/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of online/offline
 * booleans. A reading of the active network is sent first, then one value per capability change or
 * loss, and distinctUntilChanged drops repeats. Each collector registers its own callback, which
 * is removed again when that collection stops.
 */
package ae.gov.bririnia.salahtimingapp.data.datasource

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Online means the default network has NET_CAPABILITY_INTERNET.
 */
class NetworkConnectivityDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Emits the current state at once, then each change.
     */
    fun observeConnectivity(): Flow<Boolean> = callbackFlow {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        val current = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities counts as offline, so the first value is
        // always a definite true or false.
        trySend(current?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)

        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // callback so the system stops calling into a finished flow.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
