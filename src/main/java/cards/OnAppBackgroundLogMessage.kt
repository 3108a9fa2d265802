package cards

/**
 * A log message supplier for the background callback.
 */
internal object OnAppBackgroundLogMessage : Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_CardModuleManager onAppBackground() : "
    }
}
