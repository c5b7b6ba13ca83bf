/*
 * Hosts the app's Compose UI: it applies the configured locale, creates the Azan notification
 * channels, asks for notification and exact-alarm permissions, sets the screen orientation by
 * device type, then builds a navigation graph that starts at the splash screen. On a TV,
 * orientation values from the settings flow are stored in _currentOrientationSetting, which the
 * Compose tree collects and passes to RotatableContent, while setOrientationForDeviceType writes
 * requestedOrientation. Navigation runs both ways with the injected AutoNavigationManager: it gets
 * a callback that calls navigateTo, and each back stack change is parsed into a Route, reported to
 * it, and enables it once a non-splash screen shows.
 */
package ae.gov.bririnia.salahtimingapp.presentation

import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.domain.model.ScreenOrientation
import ae.gov.bririnia.salahtimingapp.domain.usecase.ObserveSettingsUseCase
import ae.gov.bririnia.salahtimingapp.presentation.navigation.AutoNavigationManager
import ae.gov.bririnia.salahtimingapp.presentation.navigation.Route
import ae.gov.bririnia.salahtimingapp.presentation.theme.BRIRINIAPrayerTimingTheme
import ae.gov.bririnia.salahtimingapp.presentation.ui.SplashScreenRoot
import ae.gov.bririnia.salahtimingapp.presentation.ui.adhkaar.AdhkaarScreenRoot
import ae.gov.bririnia.salahtimingapp.presentation.ui.home.HomeScreenRoot
import ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.NewAdhkaarScreenRoot
import ae.gov.bririnia.salahtimingapp.presentation.utils.AzanNotificationHelper
import ae.gov.bririnia.salahtimingapp.presentation.utils.DeviceType
import ae.gov.bririnia.salahtimingapp.presentation.utils.RotatableContent
import ae.gov.bririnia.salahtimingapp.presentation.utils.getDeviceType

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    @Inject
    lateinit var autoNavigationManagerFactory: AutoNavigationManager

    @Inject
    lateinit var observeSettingsUseCase: ObserveSettingsUseCase

    /**
     * Starts at LANDSCAPE, and only the TV collectors ever change it, so on tablets and other
     * devices RotatableContent always receives LANDSCAPE.
     */
    private val _currentOrientationSetting =
        MutableStateFlow(ScreenOrientation.LANDSCAPE)
    val currentOrientationSetting: StateFlow<ScreenOrientation> = _currentOrientationSetting.asStateFlow()


    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity is started; the result is only logged and nothing else depends on it.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                Log.d(TAG, "Notification permission granted")
            } else {
                Log.w(TAG, "Notification permission denied")
            }
        }
    /**
     * The locale is wrapped into the base context before attaching, so resources and configuration
     * read later in onCreate already reflect it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleManager.applyConfiguredLocale(newBase)
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()


        // Create notification channels for Azan
        AzanNotificationHelper.createNotificationChannels(this)
        // Runs on every onCreate, so a recreated activity prompts again while a permission is
        // still missing.
        requestPermissions()

        // On a TV both calls start a collector of the settings flow: the first applies every
        // emission, the second only emissions whose orientation differs from the previous one.
        setInitialOrientation()
        observeOrientationChangesForTV()

        setContent {
            val deviceType = getDeviceType(resources.configuration)
            val orientationSetting by currentOrientationSetting.collectAsState()
            RotatableContent(
                deviceType = deviceType,
                orientationSetting = orientationSetting,
            ) {
                BRIRINIAPrayerTimingTheme {
                val navController = rememberNavController()
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // remember keeps one reference across recompositions, so the effect below
                    // registers and removes the same observer object.
                    val autoNavigationManager = remember { autoNavigationManagerFactory }

                    // Keyed on the lifecycle owner: if it changes, the observer is removed from
                    // the old lifecycle and the callback and observer are set up again with the
                    // current navController.
                    DisposableEffect(lifecycleOwner) {
                        // Set up navigation callback
                        autoNavigationManager.setNavigationCallback { route ->
                            // Navigate to the specified route
                            navigateTo(navController, route)
                        }

                        // Observe lifecycle for auto-navigation
                        lifecycleOwner.lifecycle.addObserver(autoNavigationManager)

                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(autoNavigationManager)
                        }
                    }

                    // Track current route for auto-navigation
                    val currentBackStackEntry = navController.currentBackStackEntryAsState()

                    // Update auto-navigation manager when route changes
                    LaunchedEffect(currentBackStackEntry.value) {
                        // A null entry, as before the graph has a destination, leaves the manager
                        // untouched; a route string that parseRoute cannot match is ignored too.
                        currentBackStackEntry.value?.destination?.route?.let { routeString ->
                            // Convert route string back to a Route
                            val route = parseRoute(routeString)
                            if (route != null) {
                                autoNavigationManager.updateCurrentRoute(route)

                                // Enable auto-navigation when screen becomes active
                                if (route != Route.Splash) {
                                    autoNavigationManager.enable()
                                }
                            }
                        }
                    }

                NavHost(
                    navController = navController,
                        startDestination = Route.Splash
                ) {
                        // Each destination is keyed by a Route type; the lambda passed to
                        // SplashScreenRoot is the only way out of the splash screen here, since
                        // navigateTo refuses Route.Splash.
                        composable<Route.Splash> {
                            SplashScreenRoot(
                                onNavigateToHome = {
                                    navController.navigate(Route.Home) {
                                        // Clear the splash screen from back stack
                                        popUpTo<Route.Splash> { inclusive = true }
                                        launchSingleTop = true
                                    }
                                }
                            )
                        }

                        composable<Route.Home> {
                            HomeScreenRoot()
                        }

                        composable<Route.Adhkaar> {
                            AdhkaarScreenRoot()
                        }

                        composable<Route.NewAdhkaar> {
                            // Goes through navigateTo rather than a plain navigate, so Home is
                            // popped and pushed again instead of stacking a second Home.
                            NewAdhkaarScreenRoot(
                                onNavigateToHome = {
                                    navigateTo(navController, Route.Home)
                                }
                            )
                        }

                    }
                }
            }
        }
    }

    private fun setInitialOrientation() {
        val configuration = resources.configuration
        val deviceType = getDeviceType(configuration)

        when (deviceType) {
            DeviceType.TABLET -> {
                // Tablets are held in sensor landscape regardless of the stored setting.
                requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            DeviceType.TV -> {
                // Fetch orientation setting for TV
                lifecycleScope.launch {
                    // Collects inside lifecycleScope without a lifecycle gate, so it keeps running
                    // while the activity is stopped and ends only when it is destroyed.
                    observeSettingsUseCase().collect { settings ->
                        val orientation = settings.orientation
                        _currentOrientationSetting.value = orientation
                        setOrientationForDeviceType(orientation)
                    }
                }
            }
            else -> {
                // Any other device type is left free to rotate.
                requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
    private fun observeOrientationChangesForTV() {
        val configuration = resources.configuration
        val deviceType = getDeviceType(configuration)

        // Non-TV devices keep the orientation chosen once in setInitialOrientation.
        if (deviceType != DeviceType.TV) return

        lifecycleScope.launch {
            observeSettingsUseCase()
                .map { it.orientation }
                .distinctUntilChanged()
                .collect { orientation ->
                    _currentOrientationSetting.value = orientation

                    // Reapply orientation to the activity
                    setOrientationForDeviceType(orientation)
                }
        }
    }

    /**
     * Matches by substring, so order matters: "NewAdhkaar" contains "Adhkaar" and must be tested
     * first, and any string containing "Splash" maps to Splash before the other checks run.
     */
    private fun parseRoute(routeString: String): Route? {
        return when {
            routeString.contains("Splash") -> Route.Splash
            routeString.contains("Home") -> Route.Home
            routeString.contains("NewAdhkaar") -> Route.NewAdhkaar
            routeString.contains("Adhkaar") -> Route.Adhkaar
            else -> null
        }
    }

    private fun navigateTo(navController: NavHostController, route: Route) {
        when (route) {
            // A splash request from the manager is dropped silently.
            Route.Splash -> {
                // Splash screen should not be navigated to programmatically
                return
            }
            Route.Home -> {
                // If Home is on the stack, it and everything above it are removed and a fresh Home
                // is pushed, so a stack of Home then Adhkaar becomes just Home; if Home is absent
                // nothing is popped.
                navController.navigate(Route.Home) {
                    // Clear back stack to avoid multiple Home screens
                    popUpTo<Route.Home> { inclusive = true }
                    launchSingleTop = true
                }
            }
            Route.Adhkaar -> {
                // launchSingleTop stops a second Adhkaar being pushed while Adhkaar is already on
                // top; otherwise it goes above the current entries.
                navController.navigate(Route.Adhkaar) {
                    // Navigate without clearing back stack for normal navigation
                    launchSingleTop = true
                }
            }
            Route.NewAdhkaar -> {
                navController.navigate(Route.NewAdhkaar) {
                    // Navigate without clearing back stack
                    launchSingleTop = true
                }
            }
        }
    }


    /**
     * The argument is not read: every ScreenOrientation value yields SENSOR_LANDSCAPE, so on a TV
     * the setting changes only what RotatableContent receives, not requestedOrientation.
     */
    private fun mapOrientationToActivityInfo(
        orientation: ScreenOrientation
    ): Int =
        SCREEN_ORIENTATION_SENSOR_LANDSCAPE


    /**
     * Both shown callers pass the orientation from settings, so the LANDSCAPE default is not used
     * by them.
     */
    private fun setOrientationForDeviceType(userOrientation: ScreenOrientation = ScreenOrientation.LANDSCAPE) {
        val configuration = resources.configuration
        val deviceType = getDeviceType(configuration)

        val targetOrientation = when (deviceType) {
            DeviceType.TV -> mapOrientationToActivityInfo(userOrientation)
            DeviceType.TABLET -> SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Writes only when the value differs, so repeated emissions that resolve to the same
        // orientation leave requestedOrientation untouched.
        if (requestedOrientation != targetOrientation) {
            requestedOrientation = targetOrientation
        }
    }

    private fun requestPermissions() {
        // Request POST_NOTIFICATIONS for Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The runtime prompt exists only from Android 13, and it is launched only when the
            // permission is not yet granted; a denial is logged by the launcher callback.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }

        // Check SCHEDULE_EXACT_ALARM for Android 12+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists from Android 12, which the surrounding version check
            // guarantees.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                // Open settings to request exact alarm permission
                try {
                    val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        // The package URI points the settings screen at this app's own entry.
                        data = Uri.parse("package:$packageName")
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    // If no activity handles the settings action, startActivity throws; the error
                    // is logged and onCreate continues without exact-alarm access.
                    Log.e(TAG, "Error opening exact alarm settings", e)
                }
            }
        }
    }
}
