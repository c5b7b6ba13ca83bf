/*
 * Serializable objects naming the app's four screens as navigation destinations; none of them
 * carries arguments.
 */
package ae.gov.bririnia.salahtimingapp.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface Route {

    @Serializable
    data object Splash : Route

    @Serializable
    data object Home : Route

    @Serializable
    data object Adhkaar : Route

    @Serializable
    data object NewAdhkaar : Route
}
