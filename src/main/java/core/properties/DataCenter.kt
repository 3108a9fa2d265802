package core.properties

/**
 * This enum type is used for
 * all the data centers that are used by the application
 */
enum class DataCenter(internal val value: String) {

    /**
     * The string value is the internal identifier each constant stands for, readable only inside
     * the module.
     */
    DATA_CENTER_1("dc1"),
    DATA_CENTER_2("dc2"),
    DATA_CENTER_3("dc3"),
    DATA_CENTER_4("dc4"),
    DATA_CENTER_5("dc5"),
    DATA_CENTER_6("dc6"),
    DATA_CENTER_100("dc100")
}
