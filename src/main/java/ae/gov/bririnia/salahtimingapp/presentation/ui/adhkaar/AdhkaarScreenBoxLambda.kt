package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Composable body that fills the available space with BoxWithConstraints and passes its fixed
 * sizes and both shared state holders on to AdhkaarScreenContent.
 */
@Composable
internal fun AdhkaarScreenBoxLambda(
    isLandscape: Boolean,
    isPhone: Boolean,
    buttonSize: Dp,
    iconSize: Dp,
    isSettingsOpenDelegate: MutableState<Boolean>,
    showArabicDelegate: MutableState<Boolean>,
) {
      BoxWithConstraints (modifier = Modifier.fillMaxSize(), content = {
      with(AdhkaarScreenContent(isLandscape = isLandscape, isPhone = isPhone, buttonSize = buttonSize, iconSize = iconSize, isSettingsOpen = isSettingsOpenDelegate, showArabic = showArabicDelegate)) { Content() }
      },
      )
}
