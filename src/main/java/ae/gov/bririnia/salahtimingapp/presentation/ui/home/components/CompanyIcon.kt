/*
 * Renders a drawable, by default the app's logo resource, as an image of fixed width.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
fun CompanyIcon(
    modifier: Modifier = Modifier, width: Dp,
    @DrawableRes iconRes: Int = R.drawable.bririnia_logo_2
) {
    // FillWidth scales the picture to the given width so its height follows the aspect ratio; the
    // accessibility label stays "Logo" for any iconRes.
    Image(painter = painterResource(iconRes), contentDescription = "Logo",
        modifier = modifier.width(width),
        contentScale = ContentScale.FillWidth)
}
