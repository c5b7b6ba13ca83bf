package ae.gov.bririnia.salahtimingapp.presentation.theme

// The lower-case names some callers use; a file of their own, since a getter named like its
// capitalised twin would clash on the JVM in one file.
val appWhite = AppWhite
val appBlack = AppBlack
val darkBrown = DarkBrown
val lightBrown = LightBrown
val red = Red
val deepTeal = DeepTeal
val tealBlue = TealBlue
val darkGrey = DarkGrey
val charcoal = Charcoal

val arabicFontFamily = ArabicFontFamily
