/*
 * Lays out the home screen in landscape as two equal-width columns side by side, filled from three
 * state objects. The left column stacks a clock and date card, built from the ticking time and the
 * day's prayer data, above a second card. A flag in the prayer info state picks whether that
 * second card shows a note or a prayer time. The right column draws one item for each entry in the
 * prayer times list. The spacing values come from the caller, so this layout sets no sizes of its
 * own.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerInfoState
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerInformationData
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.PrayerTimesState
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.TimeTickState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Landscape layout - Row with left column (2 sections) and right column (prayer cards)
 */
@Composable
fun LandscapeLayout(
    timeTickState: TimeTickState,
    prayerInfoState: PrayerInfoState,
    prayerTimesState: PrayerTimesState,
    horizontalSpacing: Dp,
    extraSpacing: Dp,
    verticalSpacing: Dp,
    modifier: Modifier = Modifier
) {
    // Both child columns have weight 1f, so each gets half of the width left after the one
    // horizontalSpacing gap; for example, an 800dp width with a 16dp gap gives two 392dp columns.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Left column: Prayer Information + Prayer Time
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Prayer Information Card
            PrayerInformation(
                modifier = Modifier.weight(1f),
                textColor = prayerTimesState.prayerInfoTextColor,
                prayerInfo = PrayerInformationData(
                    currentTime = timeTickState.currentTime,
                    amPmText = timeTickState.amPmText,
                    gregorianDate = prayerTimesState.gregorianDate,
                    hijriDate = prayerTimesState.hijriDate,
                    sunriseTime = prayerTimesState.sunriseTime,
                    sunsetTime = prayerTimesState.sunsetTime,
                    isInShurooqWindow = prayerTimesState.isInShurooqWindow
                )
            )

            // Prayer Note Card or Time Card
            if (prayerInfoState.showPrayerNoteCard) {
                // Its weight matches the information card's weight 1f. The left column's height,
                // less one verticalSpacing gap, is therefore split evenly between the two cards,
                // whichever branch runs.
                PrayerNoteCard(
                    modifier = Modifier.weight(1f), // Same height as Prayer Time card
                    prayerNote = prayerInfoState.prayerNote
                )
            } else {
                // Used when showPrayerNoteCard is false. Only one of the two cards is composed at
                // a time, which keeps the left column at two equal slots.
                PrayerTimeCard(
                    modifier = Modifier.weight(1f),
                    prayerTime = prayerInfoState.prayerTime
                )
            }
        }

        // Right column: Prayer times list
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Every item has weight 1f, so the items share the column height equally; five entries
            // in 600dp with 8dp gaps give (600 − 4×8)/5 = 113.6dp each. An empty list leaves the
            // column blank. startColor and endColor both receive selectedPrayerColor.
            prayerTimesState.prayerTimes.forEach { prayerTime ->
                PrayerItem(
                    modifier = Modifier.weight(1f),
                    iconResId = prayerTime.iconResId,
                    title = prayerTime.title,
                    subtitle = prayerTime.subtitle,
                    timeText = prayerTime.timeText,
                    isSelected = prayerTime.isSelected,
                    textColor = prayerTimesState.prayerInfoTextColor,
                    startColor = prayerTimesState.selectedPrayerColor,
                    endColor = prayerTimesState.selectedPrayerColor
                )
            }
        }
    }
}
