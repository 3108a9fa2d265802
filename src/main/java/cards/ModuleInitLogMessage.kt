package cards

/**
 * A log message supplier for module initialisation.
 */
private object ModuleInitLogMessage : Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_CardModuleManager initialiseModule() : Initialising Cards module"
    }
}
