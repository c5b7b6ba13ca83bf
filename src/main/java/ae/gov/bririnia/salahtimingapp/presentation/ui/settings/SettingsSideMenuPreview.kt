package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.CitySelectionPanelState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// ---------- Preview ----------

@Preview(showBackground = true, widthDp = 760, heightDp = 1100)
@Composable
private fun SettingsSideMenuPreview() {
    // visible is true so the preview draws the menu open. Every callback is an empty lambda, so
    // taps in the preview change nothing. All shown values come from previewSettings and
    // previewEmirates.
    SettingsSideMenu(
        visible = true,
        onDismiss = {},
        citiesPanelState = CitySelectionPanelState(
            emirates = previewEmirates,
            isLoading = false,
            errorMessage = null,
            selectedCity = previewSettings.city
        ),
        azanSettings = previewSettings.azan,
        currentVolumeLevel = previewSettings.volume.clampedLevel,
        displayMode = previewSettings.displayMode.displayName,
        orientation = previewSettings.orientation.name,
        onPanelDismiss = {},
        onCitySelected = {},
        onPrayerToggle = { _, _ -> },
        onVolumeChange = {},
        onDisplayModeChange = {},
        onOrientationChange = {}
    )
}
