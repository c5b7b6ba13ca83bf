/*
 * Lays out the screen of adhkaar said after prayer, sizing text, padding and spacing from the
 * width and height of the enclosing BoxWithConstraints. Content uses the constructor's orientation
 * and device flags to choose a side-by-side landscape layout or a stacked portrait one, and lets
 * the page scroll only on phones. Two MutableState values are shared with the caller: the settings
 * button writes isSettingsOpen, and showArabic is read to pass the language choice to both adhkaar
 * lists. The logo and the donation QR box appear only when the selected location source is Others.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar

import ae.gov.bririnia.salahtimingapp.core.config.LocationConfiguration
import ae.gov.bririnia.salahtimingapp.core.config.LocationSource
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.GreenishBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components.QrDonationBox
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.CompanyIcon
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.SettingButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.TextAutoSize
import ae.gov.bririnia.salahtimingapp.R

/**
 * Holds fixed layout inputs plus two states owned by the caller; of these, Content only ever
 * writes isSettingsOpen, and it only reads showArabic.
 */
class AdhkaarScreenContent(
    private val isLandscape: Boolean, // Landscape or Portrait mode
    private val isPhone: Boolean, // Phone or Tablet
    private val buttonSize: Dp, // Size of the button
    private val iconSize: Dp, // Size of the icon
    private val isSettingsOpen: MutableState<Boolean>, // State to open/close settings
    private val showArabic: MutableState<Boolean>, // Whether the Arabic text is shown
) {

    /**
     * Must be called inside a BoxWithConstraints so that maxWidth and maxHeight are known. Every
     * size below scales with them.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // Calculate dimensions based on available screen space
        val screenWidth = maxWidth
        val screenHeight = maxHeight

        val padding = screenWidth * 0.012f // Padding as a percentage of screen width
        val spacing = screenWidth * 0.05f // Spacing as a percentage of screen width
        // Portrait text gets a larger multiplier because the usable width is narrower.
        val fontScale = if (isLandscape) 1.02f else 1.25f

        // Doubles the small spacers in portrait. With a 400dp-wide, 800dp-tall portrait box,
        // spacer8 = 400 × 0.01 × 2 = 8dp and spacer8V = 800 × 0.008 × 2 = 12.8dp.
        val mulFactor = if (isLandscape) 1f else 2f

        val spacer8 = screenWidth * 0.01f * mulFactor
        val spacer8V = screenHeight * 0.008f * mulFactor

        // The dp number is reused directly as sp, so the title's bounds follow the screen width.
        // At 800dp landscape width, min = 800 × 0.022 × 1.02 ≈ 17.95sp and max = 800 × 0.04 × 1.02
        // = 32.64sp. At 400dp portrait width, they are 11sp and 20sp.
        val minFontSize = (screenWidth * 0.022f * fontScale).value.sp
        val maxFontSize = (screenWidth * 0.04f * fontScale).value.sp

        // At 800dp width these come to 16dp and 12dp, which matches their names. At other widths
        // they scale in proportion.
        val spacer16 = screenWidth * 0.02f
        val spacer12 = screenWidth * 0.015f
        val spacer12V = screenHeight * 0.015f

        val mainModifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding, vertical = padding / 2)

        // The scroll state is remembered, so the scroll position survives recomposition.
        val contentModifier =
            if (isPhone) mainModifier.verticalScroll(rememberScrollState()) else mainModifier

        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top row with settings button and company icon
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Settings button
                SettingButton(size = buttonSize, onClick = { isSettingsOpen.value = true })
                // Takes up the leftover width so the logo, when shown, sits at the far end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                // Company logo shown only for other locations
                if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others)
                    CompanyIcon(
                        modifier = Modifier,
                        width = iconSize,
                        iconRes = R.drawable.ic_bririnia_logo_black
                    )

            }


            // The title stays on one line. TextAutoSize steps the font between minFontSize and
            // maxFontSize to the largest size that fits.
            ArabicText(
                stringResource(R.string.adhkaar_after_prayer_title),
                modifier= Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacer8V),
                autoSize = TextAutoSize.StepBased(minFontSize, maxFontSize),
                maxLines = 1,
                style = TextStyle(
                    color = AppBlack,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // Content is displayed differently depending on orientation
            if (isLandscape) {
                // In landscape, the left and right lists each get an equal weighted half of the
                // width, split by a divider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacer8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Left column of adhkaar
                    LeftAdhkaar(
                        modifier = Modifier.weight(1f),
                        buttonSize = screenWidth,
                        iconSize = screenHeight,
                        isArabic = showArabic.value
                    )

                    // Vertical divider between the two columns
                    VerticalDivider(
                        modifier = Modifier
                            .padding(start = spacer16, end = spacer12)
                            .padding(vertical = spacer12V),
                        color = GreenishBlue,
                        thickness = 1.dp
                    )

                    // Right column of adhkaar
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The full screen width and height are passed through the buttonSize and
                        // iconSize parameters. Reading showArabic.value here means a change to it
                        // recomposes both lists.
                        RightAdhkaar(
                            buttonSize = screenWidth,
                            iconSize = screenHeight,
                            isArabic = showArabic.value
                        )

                        // Pushes the QR box to the bottom of the right-hand column.
                        Spacer(modifier = Modifier.weight(1f))
                        if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others)
                            // Landscape passes isPhone = true whatever the actual device. The card
                            // size and radius come from the screen width and height.
                            QrDonationBox(
                                cardSize = screenWidth,
                                cardRadius = screenHeight,
                                isPhone = true
                            )
                    }
                }
            } else {
                // Portrait mode layout
                RightAdhkaar(
                    modifier = Modifier.padding(horizontal = spacer8),
                    buttonSize = screenWidth,
                    iconSize = screenHeight,
                    false,
                    isArabic = showArabic.value
                )

                // In portrait the right list is placed above the left list, so the order here
                // differs from the landscape left-to-right order.
                LeftAdhkaar(
                    modifier = Modifier.padding(spacer8),
                    buttonSize = screenWidth,
                    iconSize = screenHeight,
                    false,
                    isArabic = showArabic.value
                )
                // Takes the leftover vertical space so the QR box is placed after the lists, at
                // the bottom.
                Spacer(modifier = Modifier.weight(1f))
                if (LocationConfiguration.SELECTED_LOCATION == LocationSource.Others)
                    // Portrait always passes isPhone = false, the reverse of the landscape call.
                    QrDonationBox(
                        cardSize = screenWidth,
                        cardRadius = screenHeight,
                        isPhone = false
                    )
            }
        }
    }
}
