/*
 * Wraps Compose content in a MaterialTheme with a fixed light color scheme and the Arabic
 * typography; there is no dark scheme and no dynamic color.
 */
package ae.gov.bririnia.salahtimingapp.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not set here keep lightColorScheme's defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = DarkBrown,
    onPrimary = AppWhite,
    secondary = TealBlue,
    onSecondary = AppWhite,
    surface = AppWhite,
    onSurface = AppBlack,
    background = AppWhite,
    onBackground = AppBlack,
    error = Red
)

@Composable
fun BRIRINIAPrayerTimingTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography,
        content = content
    )
}
