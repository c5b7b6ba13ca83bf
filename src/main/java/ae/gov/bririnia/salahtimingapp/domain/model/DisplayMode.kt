/*
 * Three display modes, each carrying an Arabic label, with a lookup that turns a label back into
 * its mode.
 */
package ae.gov.bririnia.salahtimingapp.domain.model

enum class DisplayMode(val displayName: String) {
    LIGHT("الوضع الفاتح"),
    DARK("الوضع الداكن"),
    AUTO("الوضع التلقائي");

    companion object {
        /**
         * Compares the label exactly with each mode's displayName; any string that matches none
         * falls back to AUTO.
         */
        fun fromDisplayName(name: String): DisplayMode {
            return when (name) {
                LIGHT.displayName -> LIGHT
                DARK.displayName -> DARK
                AUTO.displayName -> AUTO
                else -> AUTO
            }
        }
    }
}
