/*
 * Classifies the device from its configuration as TV, tablet or phone, and maps each class to a
 * fixed set of dp and sp sizes for screens to use. The composable overloads read the current
 * configuration from LocalConfiguration and pass it to the plain function, so the classification
 * rules live in one place.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun getDeviceType(configuration: Configuration): DeviceType {
    val smallestWidth = configuration.smallestScreenWidthDp
    // Masking with UI_MODE_TYPE_MASK keeps only the device-type bits of uiMode, so night-mode bits
    // cannot affect the comparison.
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    
    // TV is tested first, so a television whose smallest width is 600dp or more is still classed
    // as TV rather than tablet.
    return when {
        isTv -> DeviceType.TV
        // smallestScreenWidthDp does not change with rotation, so a 599dp device is a phone in
        // both orientations, while one at 600dp is a tablet.
        smallestWidth >= 600 -> DeviceType.TABLET
        else -> DeviceType.PHONE
    }
}

@Composable
fun getDeviceType(): DeviceType {
    val configuration = LocalConfiguration.current
    return getDeviceType(configuration)
}

@Composable
fun getResponsiveValues(): ResponsiveValues {
    // Only some values grow with the device class; cardPadding and spacing are 24dp and 12dp for
    // every class.
    return when (getDeviceType()) {
        DeviceType.PHONE -> ResponsiveValues(
            screenPadding = 16.dp,
            cardWidth = 340.dp,
            cardPadding = 24.dp,
            logoSize = 200.dp,
            titleFontSize = 20.sp,
            bodyFontSize = 16.sp,
            iconSize = 32.dp,
            spacing = 12.dp,
            borderRadius = 10.dp
        )
        DeviceType.TABLET -> ResponsiveValues(
            screenPadding = 24.dp,
            cardWidth = 480.dp,
            cardPadding = 24.dp,
            logoSize = 280.dp,
            titleFontSize = 24.sp,
            bodyFontSize = 18.sp,
            iconSize = 48.dp,
            spacing = 12.dp,
            borderRadius = 12.dp
        )
        DeviceType.TV -> ResponsiveValues(
            screenPadding = 32.dp,
            cardWidth = 560.dp,
            cardPadding = 24.dp,
            logoSize = 320.dp,
            titleFontSize = 26.sp,
            bodyFontSize = 20.sp,
            iconSize = 48.dp,
            spacing = 12.dp,
            borderRadius = 12.dp
        )
    }
}
