/*
 * Shows a full-screen adhkaar display from NewAdhkaarViewModel's state. It chooses one of these
 * views: loading, error, a high-priority announcement, or one of three content phases. The root
 * composable collects the state and listens for navigation requests. It also returns home after a
 * one-second pause when the current phase has nothing to show. The prayer and morning/evening
 * phases loop their items, splitting one total duration evenly among them. The cycling phase plays
 * each item once for its own seconds, then calls back into the view model. Every content view
 * renders HTML in a web view, with a header on top showing the current time and the next prayer or
 * sunrise.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar

import ae.gov.bririnia.salahtimingapp.R
import ae.gov.bririnia.salahtimingapp.presentation.theme.darkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.lightBrown
import ae.gov.bririnia.salahtimingapp.presentation.ui.components.ArabicText
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerConfig
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.getPrayerTypeFromTitle
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.components.FrostedGlassCard
import ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.components.HtmlWebView
import ae.gov.bririnia.salahtimingapp.presentation.utils.WebViewImageCache

import android.content.Context
import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.coroutines.delay

@Composable
fun NewAdhkaarScreenRoot(
    onNavigateToHome: () -> Unit = {}
) {
    // The view model comes from Hilt, and its uiState flow is collected as Compose state, so every
    // emitted state recomposes this screen.
    val viewModel: NewAdhkaarViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()

    // The effect is keyed on Unit, so it starts once for the life of this composition. receive
    // suspends until the view model sends, so each send produces one onNavigateToHome call, and
    // the loop keeps listening after that.
    LaunchedEffect(Unit) {
        while (true) {
            viewModel.navigateToHome.receive()
            onNavigateToHome()
        }
    }

    // When the current phase has nothing to show, wait briefly and then return home.
    val hasNoPrayerContent = when (uiState.phase) {
        DisplayPhase.PRAYER -> uiState.prayerContents.isEmpty()
        DisplayPhase.MORNING_EVENING_ADHKAR -> uiState.morningEveningAdhkarContents.isEmpty()
        DisplayPhase.CYCLING -> uiState.cyclingContents.isEmpty()
    }
    // The effect is keyed on every input of the check, so any change cancels a pending delay and
    // re-evaluates. A phase whose list is briefly empty but fills within a second therefore does
    // not navigate away.
    LaunchedEffect(uiState.phase, hasNoPrayerContent, uiState.isLoading, uiState.errorMessage, uiState.highPriorityAnnouncement) {
        val nothingToShow = !uiState.isLoading &&
            uiState.errorMessage == null &&
            uiState.highPriorityAnnouncement == null &&
            hasNoPrayerContent
        if (nothingToShow) {
            delay(1000)
            onNavigateToHome()
        }
    }

    // Rotating the device recomposes with the new orientation. That switches between the landscape
    // and portrait HTML and changes the font and padding sizes used below.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The cycle callback forwards to the view model, which decides what follows a finished cycling
    // round.
    NewAdhkaarScreen(
        isLandscape = isLandscape,
        uiState = uiState,
        cache = viewModel.imageCache,
        onCycleComplete = { viewModel.onCyclingRoundComplete() }
    )
}

@Composable
fun NewAdhkaarScreen(
    isLandscape: Boolean,
    uiState: NewAdhkaarUiState,
    cache: WebViewImageCache? = null,
    onCycleComplete: () -> Unit = {}
) {
    // Branch order sets priority: loading beats error, error beats the announcement, and the
    // announcement beats phase content. While an announcement is set, no phase content or phase
    // timer runs.
    when {
        uiState.isLoading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(lightBrown),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color.White)
            }
        }
        uiState.errorMessage != null -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(darkBrown),
                contentAlignment = Alignment.Center
            ) {
                ArabicText(
                    text = uiState.errorMessage,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = if (isLandscape) 24.sp else 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
        uiState.highPriorityAnnouncement != null -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Box stacks later children above earlier ones, so the header is drawn over the
                // top of the announcement's HTML.
                RenderContent(uiState.highPriorityAnnouncement, isLandscape, cache)
                NextPrayerHeader(
                    currentTime = uiState.currentTime,
                    nextPrayerName = uiState.nextPrayerName,
                    nextPrayerTime = uiState.nextPrayerTime,
                    sunriseTime = uiState.sunriseTime,
                    isLandscape = isLandscape
                )
            }
        }
        else -> {
            // Render content based on phase
            when (uiState.phase) {
                // The prayer and morning/evening phases share one looping composable. They differ
                // only in which list and which total duration they pass.
                DisplayPhase.PRAYER -> {
                    PrayerPhaseContent(
                        contents = uiState.prayerContents,
                        durationMinutes = uiState.prayerDisplayDurationMinutes,
                        currentTime = uiState.currentTime,
                        nextPrayerName = uiState.nextPrayerName,
                        nextPrayerTime = uiState.nextPrayerTime,
                        sunriseTime = uiState.sunriseTime,
                        isLandscape = isLandscape,
                        cache = cache
                    )
                }
                DisplayPhase.MORNING_EVENING_ADHKAR -> {
                    PrayerPhaseContent(
                        contents = uiState.morningEveningAdhkarContents,
                        durationMinutes = uiState.morningEveningAdhkarDurationMinutes,
                        currentTime = uiState.currentTime,
                        nextPrayerName = uiState.nextPrayerName,
                        nextPrayerTime = uiState.nextPrayerTime,
                        sunriseTime = uiState.sunriseTime,
                        isLandscape = isLandscape,
                        cache = cache
                    )
                }
                // Cycling timing comes from each item's own duration rather than a phase total.
                // The view model is told when a full round ends.
                DisplayPhase.CYCLING -> {
                    CyclingPhaseContent(
                        contents = uiState.cyclingContents,
                        isLandscape = isLandscape,
                        currentTime = uiState.currentTime,
                        nextPrayerName = uiState.nextPrayerName,
                        nextPrayerTime = uiState.nextPrayerTime,
                        sunriseTime = uiState.sunriseTime,
                        cache = cache,
                        onCycleComplete = onCycleComplete
                    )
                }
            }
        }
    }
}

@Composable
private fun PrayerPhaseContent(
    contents: List<DisplayableContent>,
    durationMinutes: Int,
    currentTime: String,
    nextPrayerName: String,
    nextPrayerTime: String,
    sunriseTime: String,
    isLandscape: Boolean,
    cache: WebViewImageCache?
) {
    // remember keeps the index across recompositions triggered by the clock and header values, so
    // those updates do not restart the rotation.
    var currentIndex by remember { mutableIntStateOf(0) }

    // Reset index when contents change
    LaunchedEffect(contents) {
        currentIndex = 0
    }

    // Split the phase duration evenly across the items and loop through them
    LaunchedEffect(contents.size, durationMinutes) {
        val size = contents.size
        if (size <= 1) return@LaunchedEffect
        if (durationMinutes <= 0) return@LaunchedEffect
        val perItemMs = (durationMinutes * 60_000L) / size
        while (true) {
            delay(perItemMs)
            currentIndex = (currentIndex + 1) % size
        }
    }

    // When a shorter list arrives, the old index can be past its end until the reset effect runs.
    // The size check skips drawing in that frame instead of indexing out of range.
    if (contents.isNotEmpty() && currentIndex < contents.size) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            RenderContent(contents[currentIndex], isLandscape, cache)
            NextPrayerHeader(
                currentTime = currentTime,
                nextPrayerName = nextPrayerName,
                nextPrayerTime = nextPrayerTime,
                sunriseTime = sunriseTime,
                isLandscape = isLandscape
            )
        }
    }
}

@Composable
private fun CyclingPhaseContent(
    contents: List<DisplayableContent>,
    isLandscape: Boolean,
    currentTime: String,
    nextPrayerName: String,
    nextPrayerTime: String,
    sunriseTime: String,
    cache: WebViewImageCache?,
    onCycleComplete: () -> Unit
) {
    var currentIndex by remember { mutableIntStateOf(0) }
    // The running round reads the latest list, so a refreshed list of the same length plays its
    // own items' durations.
    val latestContents by rememberUpdatedState(contents)

    // Keyed only on size, so a list of a different length cancels the round and starts again from
    // index 0. For example, durations 10 and 20 show item 0 for 10 s and item 1 for 20 s, then
    // report completion after 30 s. After the break the effect ends and the last item stays shown
    // until the state changes. A duration of zero or less does not suspend, so that item is
    // skipped at once.
    LaunchedEffect(contents.size) {
        if (contents.isEmpty()) return@LaunchedEffect      // nothing to play
        currentIndex = 0
        while (true) {
            delay(latestContents[currentIndex].displayDurationSeconds * 1000L)
            if (currentIndex < latestContents.size - 1) currentIndex++
            else break
        }
        // After the last item has been displayed for its full duration,
        // report the completed round.
        onCycleComplete()
    }

    if (contents.isNotEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The modulo keeps the read in range for the frame where a new list has arrived but
            // the effect has not yet reset the index. For example, index 4 with a new list of 3
            // shows item 1 in that frame.
            RenderContent(contents[currentIndex % contents.size], isLandscape, cache)
            NextPrayerHeader(
                currentTime = currentTime,
                nextPrayerName = nextPrayerName,
                nextPrayerTime = nextPrayerTime,
                sunriseTime = sunriseTime,
                isLandscape = isLandscape
            )
        }
    }
}

@Composable
private fun NextPrayerHeader(currentTime: String, nextPrayerName: String, nextPrayerTime: String, sunriseTime: String = "", isLandscape: Boolean) {

    // The current-time card sits at the start. The weighted spacer pushes the second card to the
    // far end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()

            .padding(horizontal = if (isLandscape) 24.dp else 16.dp, vertical = if (isLandscape) 16.dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        NextPrayerAndCurrentTime(stringResource(R.string.adhkaar_timing), R.drawable.ic_clock, currentTime)
        Spacer(modifier = Modifier.weight(1f))
        // A non-empty sunrise time takes precedence over the next prayer. If neither sunrise nor a
        // complete name and time is present, only the time card is shown.
        if (sunriseTime.isNotEmpty()) {
            NextPrayerAndCurrentTime(
                text = stringResource(R.string.sunrise),
                iconResId = R.drawable.ic_sabha,
                time = sunriseTime
            )
        } else if (nextPrayerName.isNotEmpty() && nextPrayerTime.isNotEmpty()) {
            // The context is passed so the displayed name can be matched by the title lookup.
            // Without a match, the lookup falls back to the Fajr icon.
            val iconRes = getPrayerIconFromName(LocalContext.current, nextPrayerName)
            NextPrayerAndCurrentTime(
                text = nextPrayerName,
                iconResId = iconRes,
                time = nextPrayerTime
            )
        }
    }
}

/**
 * Maps a prayer name to its PrayerType config and returns the icon.
 * Falls back to ic_fajr if no match is found.
 */
private fun getPrayerIconFromName(context: Context, prayerName: String): Int {
    val prayerType = getPrayerTypeFromTitle(context, prayerName)
    // A null prayer type means the name matched no known title. In that case the Fajr drawable is
    // used so the Image always has a valid resource.
    return if (prayerType != null) getPrayerConfig(prayerType).iconRes else R.drawable.ic_fajr
}

@Composable
private fun NextPrayerAndCurrentTime(text: String, iconResId: Int, time: String) {
    FrostedGlassCard(
        Modifier,
        0.dp,
        0.dp,
        backgroundColor = Color.White.copy(alpha = 0.3f)
    ) {
        // Children are placed as time, icon, then label in layout order. Compose mirrors that
        // order under a right-to-left layout direction.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            ArabicText(
                text = time,
                maxLines = 1,
                style = TextStyle(
                    color = darkBrown,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            // The icon is tinted dark brown so that every prayer drawable matches the text colour
            // regardless of its own colours. Its 10 dp side padding sits inside the 50 dp size.
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(50.dp)
                    .padding(horizontal = 10.dp),
                colorFilter = ColorFilter.tint(darkBrown) // color tint
            )

            ArabicText(
                text = text,
                maxLines = 1,
                style = TextStyle(
                    color = darkBrown,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}

@Composable
private fun RenderContent(
    content: DisplayableContent,
    isLandscape: Boolean,
    cache: WebViewImageCache?
) {
    // The orientation picks which HTML variant is shown. A blank variant leaves the box empty, so
    // only the header appears over whatever lies behind.
    val html = if (isLandscape) content.contentLandscape else content.contentPortrait
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (html.isNotBlank()) {
            // trimIndent removes the common leading indentation from the HTML. The replace turns
            // backslash-escaped quotes into plain quotes, so attribute values arrive unescaped in
            // the web view.
            HtmlWebView(htmlContent = html.trimIndent().replace("\\\"", "\""), imageCache = cache)
        }
    }
}

// Preview Functions
@Preview(name = "Portrait - Prayer Phase", showBackground = true, heightDp = 400, widthDp = 240)
@Composable
fun NewAdhkaarScreenPreviewPortraitPrayer() {
    val sampleContent = DisplayableContent(
        id = 1,
        contentLandscape = "<html>\n<body style=\"margin:0;padding:20px;background:#2C3E50;color:white;font-size:24px;text-align:center;\">\n<h2>Sample Adhkaar Content</h2>\n<p>اللهم صل على محمد وعلى آل محمد</p>\n</body>\n</html>",
        contentPortrait = "<html>\n<body style=\"margin:0;padding:20px;background:#2C3E50;color:white;font-size:20px;text-align:center;\">\n<h2>Sample Adhkaar Content</h2>\n<p>اللهم صل على محمد وعلى آل محمد</p>\n</body>\n</html>",
        displayDurationSeconds = 10
    )

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF2C3E50)), contentAlignment = Alignment.TopStart) {
        // The preview state sets only the prayer phase, its empty list and a 5-minute duration.
        // Everything else comes from NewAdhkaarUiState defaults, which also decide which branch of
        // NewAdhkaarScreen is drawn.
        NewAdhkaarScreen(
            isLandscape = false,
            uiState = NewAdhkaarUiState(
                phase = DisplayPhase.PRAYER,
                prayerContents = emptyList(),
                prayerDisplayDurationMinutes = 5
            )
        )
    }
}

@Preview(name = "Landscape - Morning/Evening", showBackground = true, heightDp = 240, widthDp = 400)
@Composable
fun NewAdhkaarScreenPreviewLandscapeMorningEvening() {
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF2C3E50)), contentAlignment = Alignment.TopStart) {
        // The call uses the fully qualified name but refers to the same NewAdhkaarScreen in this
        // package. It renders the morning/evening branch in landscape at 400 by 240 dp.
        ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.NewAdhkaarScreen(
            isLandscape = true,
            uiState = NewAdhkaarUiState(
                phase = DisplayPhase.MORNING_EVENING_ADHKAR,
                morningEveningAdhkarContents = emptyList(),
                morningEveningAdhkarDurationMinutes = 10
            )
        )
    }
}

@Preview(name = "Landscape - Cycling Phase", showBackground = true, heightDp = 240, widthDp = 400)
@Composable
fun NewAdhkaarScreenPreviewLandscapeCycling() {
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF2C3E50)), contentAlignment = Alignment.TopStart) {
        // Clock and next-prayer strings are supplied so the header has values to show. With an
        // empty cyclingContents, the cycling branch itself draws nothing, and neither the header
        // nor any content appears.
        ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.NewAdhkaarScreen(
            isLandscape = true,
            uiState = NewAdhkaarUiState(
                phase = DisplayPhase.CYCLING,
                cyclingContents = emptyList(),
                currentTime = "02:30",
                nextPrayerName = "Maghrib",
                nextPrayerTime = "05:45"
            )
        )
    }
}
