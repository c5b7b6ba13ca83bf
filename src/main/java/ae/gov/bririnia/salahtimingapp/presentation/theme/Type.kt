/*
 * Defines one Arabic font family from three bundled weights, and a Typography whose four
 * overridden styles all use it.
 */
package ae.gov.bririnia.salahtimingapp.presentation.theme

import ae.gov.bririnia.salahtimingapp.R

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only Medium, SemiBold and Bold are bundled; for any other requested weight, Compose picks the
 * nearest of these.
 */
val ArabicFontFamily = FontFamily(
    Font(R.font.graphik_arabic_medium, FontWeight.Medium),
    Font(R.font.graphik_arabic_semibold, FontWeight.SemiBold),
    Font(R.font.graphik_arabic_bold, FontWeight.Bold)
)

/**
 * Styles not listed here keep the Material 3 default fonts.
 */
val Typography = Typography(
    titleLarge = TextStyle(fontFamily = ArabicFontFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp),
    headlineMedium = TextStyle(fontFamily = ArabicFontFamily, fontWeight = FontWeight.Bold, fontSize = 28.sp),
    bodyLarge = TextStyle(fontFamily = ArabicFontFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp),
    bodyMedium = TextStyle(fontFamily = ArabicFontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
)
