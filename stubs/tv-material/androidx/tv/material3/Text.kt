// Stand-in for androidx.tv:tv-material's Text, which the registry does not serve: hands on to Material3's Text.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, fontSize = fontSize, textAlign = textAlign)
