package ae.gov.bririnia.salahtimingapp.domain.model

import ae.gov.bririnia.salahtimingapp.R
import androidx.annotation.StringRes

/**
 * Stored by enum name; fromName reads it back.
 */
enum class ScreenOrientation(@StringRes val labelRes: Int) {
    LANDSCAPE(R.string.orientation_landscape),
    PORTRAIT_UP(R.string.orientation_portrait_up),
    PORTRAIT_DOWN(R.string.orientation_portrait_down);

    companion object {
        /**
         * An unknown name falls back to LANDSCAPE.
         */
        fun fromName(name: String): ScreenOrientation =
            entries.find { it.name == name } ?: LANDSCAPE
    }
}
