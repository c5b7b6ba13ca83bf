/*
 * Renders one surah as a rounded, translucent card row: a label and play icon stacked on the left,
 * then a flexible gap, then either a per-surah name image or a large text fallback, and finally
 * the surah number in a grey circle. The image is found at composition time by building a drawable
 * name from the surah number and resolving it through the app's resources, so a missing resource
 * falls back to text instead of failing. A tablet landscape preview composes the row for surah 1
 * on a white background.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.theme.WhiteGrey
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/**
 * Declared at top level, so the font family is built once rather than on every composition.
 */
val surahNameFontFamily = FontFamily(Font(R.font.surah_name))

// Looks up the drawable "sname_<number>" by name; returns 0 when it doesn't exist.
@Composable
fun getSurahNameDrawable(number: Int): Int {
    // Reading LocalContext is what requires this helper to be composable itself.
    val context = LocalContext.current
    val drawableName = "sname_$number"
    // The lookup runs on every recomposition; for number 2 it searches the app's own package for
    // the drawable "sname_2".
    return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
}

@Composable
fun SurahItem(
    surah: Surah,
    modifier: Modifier = Modifier
) {
    // Resolved before layout so the branch further down can test for 0, the not-found value.
    val surahNameDrawable = getSurahNameDrawable(surah.number)

    Row(
        modifier = modifier
            .background(WhiteGrey.copy(.4f), RoundedCornerShape(12.dp))
            .padding(18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keeps the label and the play icon 5dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            ArabicText(
                text = surah.getName(),
                style = TextStyle(
                    fontSize = 20.sp,
                    color = TealBlue,
                )
            )

            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Takes all leftover width, pushing the image or fallback text and the number badge to the
        // right end of the row.
        Spacer(Modifier.weight(1f))
        // painterResource cannot load id 0, so the image is only attempted when the lookup found a
        // drawable.
        if (surahNameDrawable != 0) {
            // The tint paints the artwork in a single colour regardless of its own fills.
            Image(
                painter = painterResource(surahNameDrawable),
                contentDescription = "Surah ${surah.number}",
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(75.dp),
                colorFilter = ColorFilter.tint(AppBlack)
            )
        } else {
            // Shown when no "sname_<number>" drawable exists.
            Text(
                text = surah.getName(),
                modifier = Modifier.padding(end = 10.dp),
                color = AppBlack,
                fontSize = 30.sp,
            )
        }

        // A fixed 45dp circle; the background is drawn with CircleShape and clip keeps the centred
        // number inside it.
        Box(
            modifier = Modifier
                .size(45.dp)
                .background(WhiteGrey, CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "${surah.number}",
                color = AppBlack
            )
        }
    }
}

@Composable
@Preview(showBackground = true, device = "spec:parent=tablet,orientation=landscape")
private fun PrayerItemTabletLandscapePreview() {
    SurahItemPreviewContent()
}

@Composable
private fun SurahItemPreviewContent(
    isNightMode: Boolean = false
) {
    Box(
        modifier = Modifier
            .background(AppWhite)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Whether the preview shows the image or the text branch depends on whether "sname_1"
        // exists as a drawable.
        SurahItem(
            surah = Surah(1, R.string.surah_1)
        )
    }
}
