package app.cache3

object Clock {
    // Supplies the current system time in milliseconds.
    val systemClock = CurrentTimeFunction
}
