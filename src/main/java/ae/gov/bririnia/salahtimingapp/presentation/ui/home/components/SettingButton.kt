/*
 * Provides one composable that draws a settings control as an icon stacked over its label inside a
 * Material 3 button, with the label's font size scaled from the button size.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Transparent container and zero content padding keep the clickable area exactly the given size
 * (50.dp square by default) with no visible fill or inner inset. The content is the settings icon
 * with the word "settings" below it.
 */
@Composable
fun SettingButton(
    modifier: Modifier = Modifier,
    size: Dp = 50.dp,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .size(size),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) makes the column fill the button's bounded height and gives the icon only
            // the height the label leaves, so the label is measured first and the icon shrinks to
            // fit.
            Image(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = stringResource(R.string.settings),
                modifier = Modifier.weight(1f)
            )
            // The font size is 18% of the size's dp value, so the default 50.dp gives 9.sp and
            // 80.dp gives 14.4.sp; with one line and no soft wrap, a label wider than the button
            // is cut off instead of wrapping.
            Text(
                text = stringResource(R.string.settings),
                color = DarkBrown,
                fontSize = (size.value * 0.18f).sp,
                maxLines = 1,
                softWrap = false
            )
        }
    }
}
