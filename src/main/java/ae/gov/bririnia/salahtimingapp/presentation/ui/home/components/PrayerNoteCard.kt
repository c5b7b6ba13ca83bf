/*
 * Draws a rounded, gradient-filled note card that sizes all of its parts from the space its parent
 * gives it. PrayerNoteCard reads the constraints, reduces them to one Dp scale, and passes it to
 * PrayerNoteCardContent. Every icon size, inner padding and maximum font size there is a fraction
 * of that scale. The note's type picks one of two layouts: a centred description with a corner
 * icon, or an icon-and-title row above the description. The preview renders the first of these
 * layouts on a teal background.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.deepTeal
import ae.gov.bririnia.salahtimingapp.presentation.theme.lightBrown
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerNote
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerNoteType
import ae.gov.bririnia.salahtimingapp.presentation.utils.removeTextPadding
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A card that shows a single prayer note: an icon, a title and a description
 * on a vertical gradient background.
 *
 * Sizes of the icon, paddings and text are derived from a scale value computed
 * from the available width and height.
 */
@Composable
fun PrayerNoteCard(
    modifier: Modifier = Modifier,
    prayerNote: PrayerNote,
) {
    // BoxWithConstraints is needed because the scale depends on maxWidth and maxHeight, which only
    // exist inside its content scope.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Derive a "scale" value from the constraints, weighting height more than width.
        val scale = (maxWidth + maxHeight * 3) / 4

        // The scale is passed as baseSize rather than recomputed below, so both layouts share one
        // value. For example, a 300×160 dp space gives (300 + 480) / 4 = 195 dp. That yields 7.8
        // dp of outer padding, a 39 dp icon, and maximum font sizes of 29.25 sp for the
        // description and 23.4 sp for the title.
        PrayerNoteCardContent(
            modifier = Modifier
                .fillMaxSize(),
            note = prayerNote,
            baseSize = scale
        )
    }
}

/**
 * Builds the visible card from a note and the precomputed baseSize, choosing the layout by
 * note.noteType.
 */
@Composable
private fun PrayerNoteCardContent(
    modifier: Modifier,
    note: PrayerNote,
    baseSize: Dp
) {
    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded shape. The clip comes before the background so the gradient follows the 16 dp
    // corners. The padding comes last so it insets only the content, not the gradient.
    Box(
        modifier = modifier
            .fillMaxSize()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        note.startColor,
                        note.endColor
                    )
                )
            )
            .padding(baseSize * 0.04f)
    ) {

        // In the SHUROOQ_ARRIVED layout, note.title is never read; only the icon and the
        // description appear.
        if (note.noteType == PrayerNoteType.SHUROOQ_ARRIVED) {

            // A plain Box lets the icon and the text overlap, each placed by its own align. The
            // icon is pinned to the top-start corner while the description is centred over the
            // whole card.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {

                // ---- Top Start Icon ----
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(baseSize * 0.20f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            darkBrown
                                .copy(alpha = 0.4f)
                        )
                        .padding(baseSize * 0.026f),
                    contentAlignment = Alignment.Center
                ) {
                    // The image fills the icon box after that box's padding of 2.6% of baseSize,
                    // so the tinted square shows as a frame around it.
                    Image(
                        painter = painterResource(id = note.iconRes),
                        contentDescription = "Prayer Icon",
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // Auto-sizing steps the font between 16 sp and 15% of baseSize, using the Dp
                // number directly as sp. If the card is small enough that 15% falls under 16, the
                // two bounds cross.
                ArabicText(
                    text = note.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 16.sp,
                        maxFontSize = (baseSize * 0.15f).value.sp
                    ),
                    style = TextStyle(
                        color = darkBrown
                            .copy(alpha = 0.9f),
                        textAlign = TextAlign.Center
                    )
                )

            }

        } else {

            // SpaceBetween pushes the icon-and-title row to the top and the description to the
            // bottom. Alignment.End places the description against the end edge when it is
            // narrower than the card.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {

                // --- TOP ROW (Icon at Start, Title at End) ---
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Icon
                    Box(
                        modifier = Modifier
                            .size(baseSize * 0.20f)
                            .clip(RoundedCornerShape(12.dp))
                            .background(darkBrown.copy(alpha = 0.4f))
                            .padding(baseSize * 0.026f),
                        contentAlignment = Alignment.Center
                    ) {
                        // This icon box matches the one in the other layout: 20% of baseSize with
                        // a 40%-alpha darkBrown tint.
                        Image(
                            painter = painterResource(id = note.iconRes),
                            contentDescription = "Prayer Icon",
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    // The weighted spacer takes up all leftover width, so the icon stays at the
                    // start and the title is pushed to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Title
                    ArabicText(
                        text = note.title,
                        modifier = Modifier.removeTextPadding(),
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 18.sp,
                            maxFontSize = (baseSize * 0.12f).value.sp
                        ),
                        maxLines = 1,
                        style = TextStyle(
                            color = darkBrown,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.End
                        )
                    )
                }


                // --- BODY (Description Text) ---
                ArabicText(
                    text = note.description,
                    modifier = Modifier
                        .padding(top = baseSize * 0.01f),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 16.sp,
                        maxFontSize = (baseSize * 0.15f).value.sp
                    ),
                    style = TextStyle(
                        color = darkBrown.copy(alpha = 0.9f),
                        textAlign = TextAlign.Unspecified,
                    )
                )
            }

        }

    }
}


//----------------------------------------------------PREVIEW------------------------------------

@Composable
@Preview(showBackground = true)
private fun PrayerNoteCardPreview() {
    // The deep teal background and 16 dp padding act as a parent, so the card's constraints in the
    // preview come from the remaining space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(deepTeal)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Equal start and end colours make the gradient a flat fill. The SHUROOQ_ARRIVED type
        // means the preview exercises only the centred-description layout.
        PrayerNoteCard(
            prayerNote = PrayerNote(
                iconRes = R.drawable.ic_sabha_white,
                description = "حان وقت الشروق",
                startColor = lightBrown,
                endColor = lightBrown,
                noteType = PrayerNoteType.SHUROOQ_ARRIVED
            )
        )
    }
}
