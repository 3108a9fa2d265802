package events

/**
 * Posted when the PIN lockout countdown ends; the PIN lock screen clears the lockout on it.
 */
class CountDownEvent
