/*
 * Provides a singleton object whose only method does no work.
 */
package dev.evnotra.grant.bluetooth

object GrantBluetooth {
    /**
     * Has no effect, however often or early it is called.
     */
    fun initialize() { }
}
