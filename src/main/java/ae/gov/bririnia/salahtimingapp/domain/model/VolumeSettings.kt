package ae.gov.bririnia.salahtimingapp.domain.model

/**
 * The level is kept as stored; clampedLevel limits it to 0..1 on read.
 */
data class VolumeSettings(
    val level: Float = 0.5f
) {
    val clampedLevel: Float get() = level.coerceIn(0f, 1f)
}
