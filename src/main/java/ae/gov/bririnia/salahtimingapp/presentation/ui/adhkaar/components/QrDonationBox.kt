/*
 * Shows a QR code image with a one-line "scan to donate" caption below it, both centered in a
 * Column that uses the caller's modifier. The QR size and the caption's font range are derived
 * from cardSize and cardRadius with the same half-sum formula that DikharCount uses. isPhone only
 * changes the caption's bottom padding.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.utils.AutoSizeText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun QrDonationBox(
    modifier: Modifier = Modifier,
    cardSize: Dp,
    cardRadius: Dp,
    isPhone: Boolean = true
) {
    val subScale = if (isPhone) 1.0f else 1.35f
    // Fixed at 1.0, so multiplying by it leaves the QR size and the font range unchanged.
    val subScale2 = 1.0f

    // Example: cardSize 300dp and cardRadius 20dp give (10 + 300) × 0.11 = 34.1dp.
    val qrSize = (cardRadius / 2f + cardSize) * 0.11f * subScale2

    val avg = cardSize + cardRadius
    // With 300dp and 20dp, the range is 160×0.015 = 2.4sp to 160×0.019 = 3.04sp.
    val minTextSize = ((avg / 2f) * 0.015f * subScale2).value.sp
    val maxTextSize = ((avg / 2f) * 0.019f * subScale2).value.sp

    val padding = 10.dp * subScale

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the image and the caption
        // describes it instead.
        Image(
            painter = painterResource(id = R.drawable.bn_qr_code),
            contentDescription = null,
            modifier = Modifier.size(qrSize)
        )
        // fillMaxWidth lets TextAlign.Center center the caption across the full width of the
        // column.
        AutoSizeText(
            text = stringResource(id = R.string.scan_qr_donate),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (isPhone) 0.dp else 2.dp),
            color = TealBlue,
            minFontSize = minTextSize,
            maxFontSize = maxTextSize,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
