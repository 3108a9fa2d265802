package inapp

/**
 * Lazy log message for uploadStats(); the string is built only when invoked.
 */
class UploadStatsMessage() : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_DeliveryLogger uploadStats() : "
    }
}
