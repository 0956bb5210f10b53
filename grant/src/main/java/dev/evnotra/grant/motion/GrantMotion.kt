package dev.evnotra.grant.motion

/**
 * Singleton; initialize() has no effect, however many times it is called.
 */
object GrantMotion {
    /**
     * Does nothing; there is no setup to perform.
     */
    fun initialize() {
    }
}
