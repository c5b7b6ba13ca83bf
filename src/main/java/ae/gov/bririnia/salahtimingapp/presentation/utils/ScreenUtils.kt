package ae.gov.bririnia.salahtimingapp.presentation.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun getDeviceType(configuration: Configuration): DeviceType {
    val smallestWidth = configuration.smallestScreenWidthDp
    // Masking isolates the UI-mode type bits. TV is checked first, so a TV with a wide screen is
    // still reported as TV and not as a tablet.
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    
    return when {
        isTv -> DeviceType.TV
        // smallestScreenWidthDp does not change with rotation, so a device keeps the same type in
        // portrait and landscape. 600dp matches the usual sw600dp tablet boundary.
        smallestWidth >= 600 -> DeviceType.TABLET
        else -> DeviceType.PHONE
    }
}

@Composable
fun getDeviceType(): DeviceType {
    // Reading LocalConfiguration makes callers recompose when the configuration changes.
    val configuration = LocalConfiguration.current
    return getDeviceType(configuration)
}

@Composable
fun getResponsiveValues(): ResponsiveValues {
    return when (getDeviceType()) {
        DeviceType.PHONE -> ResponsiveValues(
            iconSize = 32.dp,
            listHeight = 320.dp,
            horizontalPadding = 12.dp,
            countdownHeight = 310.dp,
            fontSize = 16.sp,
            smallFontSize = 14.sp,
            compassSize = 20.dp,
            topPadding = 12.dp,
            nextLineIndent = 12.dp
        )
        DeviceType.TABLET -> ResponsiveValues(
            iconSize = 48.dp,
            listHeight = 450.dp,
            horizontalPadding = 20.dp,
            countdownHeight = 500.dp,
            fontSize = 22.sp,
            smallFontSize = 18.sp,
            compassSize = 28.dp,
            topPadding = 12.dp,
            nextLineIndent = 12.dp
        )
        DeviceType.TV -> ResponsiveValues(
            iconSize = 48.dp,
            listHeight = 450.dp,
            horizontalPadding = 20.dp,
            countdownHeight = 600.dp,
            fontSize = 20.sp,
            smallFontSize = 16.sp,
            compassSize = 28.dp,
            topPadding = 12.dp,
            nextLineIndent = 12.dp
        )
    }
}
