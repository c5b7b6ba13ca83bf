package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * Domain model representing the complete application settings/configuration.
 */
data class AppSettings(
    val city: City = City.DUBAI_CITY,
    val azan: AzanPreferences = AzanPreferences(),
    val volume: VolumeSettings = VolumeSettings(),
    val displayMode: DisplayMode = DisplayMode.AUTO,
    val orientation: ScreenOrientation = ScreenOrientation.LANDSCAPE,
    val isFirstTimeLaunch: Boolean = true
)
