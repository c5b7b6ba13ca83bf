/*
 * Fixed ARGB colors of the app palette; the leading FF in each hex literal means full opacity.
 * Theme.kt builds the Material color scheme from some of them.
 */
package ae.gov.bririnia.salahtimingapp.presentation.theme

import androidx.compose.ui.graphics.Color

val AppWhite = Color.White
val AppBlack = Color(0xFF1C1C1C)
val DarkBrown = Color(0xFF5C4033)
val LightBrown = Color(0xFFB08C69)
val BrownBackground = Color(0xFFD2BFA6)
val Red = Color(0xFFB3261E)
val DeepTeal = Color(0xFF0A4546)
val TealBlue = Color(0xFF1B7A7C)
val DarkGrey = Color(0xFF4A4A4A)
val Charcoal = Color(0xFF333333)
val WhiteGrey = Color(0xFFF2F2F2)
val GreenishBlue = Color(0xFF5E9C9A)
val IceBerg = Color(0xFFD6EEEC)
val OverlayBlack12 = Color.Black.copy(alpha = 0.12f)
val OverlayBlack04 = Color.Black.copy(alpha = 0.04f)
