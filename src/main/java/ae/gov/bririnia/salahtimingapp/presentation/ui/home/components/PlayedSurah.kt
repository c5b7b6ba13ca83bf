/*
 * Draws a rounded card for the surah that is playing. The left column holds the localized name, a
 * fixed Arabic subtitle and a pause icon. A weighted spacer pushes a calligraphic name image (or
 * text if none exists) and a circular number badge to the right. The only input is the Surah
 * passed in, and the previews feed it surah 1.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppBlack
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.IceBerg
import ae.gov.bririnia.salahtimingapp.presentation.theme.TealBlue
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import android.annotation.SuppressLint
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@SuppressLint("DiscouragedApi")
@Composable
fun PlayedSurah(
    surah: Surah,
    modifier: Modifier = Modifier
) {
    // Looked up from surah.number on every recomposition; 0, which is never a valid Android
    // resource id, selects the text fallback below.
    val surahNameDrawable = getSurahNameDrawable(surah.number)
    // Padding comes after background, so the rounded IceBerg fill covers the padded area and the
    // 18dp/14dp inset applies only to the children.
    Row(
        modifier = modifier
            .background(IceBerg, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ArabicText(
                surah.getName(), style = TextStyle(color = TealBlue, fontSize = 18.sp)
            )
            // The subtitle is a literal string, so it reads the same whatever surah is passed in.
            ArabicText(
                "7 \u0622\u064a\u0627\u062a \u2022 \u0645\u0643\u064a\u0629" , style = TextStyle(color = AppBlack, fontSize = 15.sp)
            )
            // The null contentDescription makes accessibility services skip the icon. It is tinted
            // TealBlue to match the title above it.
            Image(
                painter = painterResource(id = R.drawable.ic_pause),
                contentDescription = null,
                colorFilter = ColorFilter.tint(TealBlue),
                modifier = Modifier.size(26.dp)
            )
        }

        // When the row's width is bounded, the weighted spacer takes all width left after the
        // fixed children. This stretches the row to its maximum and pins the name and badge to the
        // end.
        Spacer(modifier = Modifier.weight(1f))

        // Prefer the calligraphic surah name image; fall back to plain text when none exists
        if (surahNameDrawable != 0) {
            Image(
                painter = painterResource(id = surahNameDrawable),
                contentDescription = "Surah ${surah.number}",
                colorFilter = ColorFilter.tint(TealBlue),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(120.dp)
            )
        } else {
            Text(
                text = surah.getName(),
                color = AppBlack,
                fontSize = 30.sp,
                modifier = Modifier.padding(end = 10.dp)
            )
        }

        // The badge has a fixed 50dp size whatever the digit count, and the number is centred
        // inside it.
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(TealBlue, shape = CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = surah.number.toString(),
                color = AppWhite,
                fontSize = 25.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Puts the card on a white box with 16dp padding, so the preview shows it against a plain screen
 * background.
 */
@Composable
private fun PlayedSurahPreviewContent(isTablet: Boolean = false)
{
    Box(
        modifier = Modifier
            .background(AppWhite)
            .padding(16.dp),

        contentAlignment = Alignment.TopStart
    ) {
        PlayedSurah(
            surah = Surah(1, R.string.surah_1)
        )
    }
}

/**
 * Renders the card on a 1280x800dp landscape device spec at 240dpi with a white background.
 */
@Preview(
    name = "PlayedSurah \u2013 Tablet Landscape",
    showBackground = true,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun PlayedSurahTabletLandscapePreview() {
    PlayedSurahPreviewContent()
}
