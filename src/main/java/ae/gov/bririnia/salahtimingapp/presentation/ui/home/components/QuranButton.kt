/*
 * Draws a fixed 60dp teal button with 12dp rounded corners and the Quran drawable at 28dp in the
 * middle. Clicks go straight to `onClick`. Its shadow rises from 4dp at rest to 6dp when focused
 * or hovered and 8dp when pressed.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.tealBlue
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun QuranButton(onClick: () -> Unit) {
    val buttonSize = 60.dp
    val iconSize = 28.dp

    val shape = RoundedCornerShape(12.dp)

    val colors = ButtonDefaults.buttonColors(
        containerColor = tealBlue
    )

    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp,
        pressedElevation = 8.dp,
        focusedElevation = 6.dp,
        hoveredElevation = 6.dp
    )

    // The 6dp padding comes before `size`, so it adds an outer margin and the button takes 72dp in
    // layout. Content padding is zero because Button's default horizontal padding would leave too
    // little of the 60dp width for the 28dp icon.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(6.dp)
            .size(buttonSize),
        shape = shape,
        colors = colors,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_quran),
            contentDescription = "quran",
            modifier = Modifier.size(iconSize)
        )
    }
}
