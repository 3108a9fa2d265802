package app.logging


/**
 * The two maps must stay exact inverses of each other.
 */
internal object LogLevelMaps {
    /*
     *
     * Map from log level names as string to their integer constant.
     *
     */
    val levelByName: HashMap<String, Int> = hashMapOf(
        "no_log" to 0,
        "error" to 1,
        "warn" to 2,
        "info" to 3,
        "debug" to 4,
        "verbose" to 5
    )

    /*
     *
     * Map from log level as integer constants to their string name.
     *
     */
    val nameByLevel: HashMap<Int, String> = hashMapOf(
        0 to "no_log",
        1 to "error",
        2 to "warn",
        3 to "info",
        4 to "debug",
        5 to "verbose"
    )
}
