/*
 * Enumerates three device categories: PHONE, TABLET and TV.
 */
package ae.gov.bririnia.salahtimingapp.presentation.utils

enum class DeviceType {
    PHONE, TABLET, TV
}
