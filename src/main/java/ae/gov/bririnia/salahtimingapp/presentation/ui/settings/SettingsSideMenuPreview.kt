package ae.gov.bririnia.salahtimingapp.presentation.ui.settings

import ae.gov.bririnia.salahtimingapp.presentation.ui.settings.components.CitySelectionPanelState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// ---------- Preview ----------

@Preview(showBackground = true, widthDp = 760, heightDp = 1100)
@Composable
private fun SettingsSideMenuPreview() {
    // isOpen is true so the preview draws the menu open. Every callback is an empty lambda, so
    // taps in the preview change nothing. All shown values come from previewSettings and
    // previewEmirates.
    SettingsSideMenu(
        isOpen = true,
        onClose = {},
        citySelectionState = CitySelectionPanelState(
            emirates = previewEmirates,
            isLoading = false,
            error = null,
            currentCity = previewSettings.city
        ),
        azanPreferences = previewSettings.azan,
        volume = previewSettings.volume.clampedLevel,
        selectedDisplayMode = previewSettings.displayMode.displayName,
        selectedOrientation = previewSettings.orientation.name,
        onLoadEmirates = {},
        onCitySelected = {},
        onAzanToggle = { _, _ -> },
        onVolumeChanged = {},
        onDisplayModeSelected = {},
        onOrientationSelected = {}
    )
}
