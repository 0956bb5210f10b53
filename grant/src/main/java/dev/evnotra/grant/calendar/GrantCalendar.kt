package dev.evnotra.grant.calendar

/**
 * Initializer for Calendar permissions.
 */
object GrantCalendar {
    /**
     * Does nothing, so calling it any number of times or order is harmless.
     */
    fun initialize() {
        // No special initialization needed for calendar
    }
}
