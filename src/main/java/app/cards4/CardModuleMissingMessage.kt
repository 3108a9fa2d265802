/*
 * Supplies the message logged when the card handler cannot load.
 */
package app.cards4

object CardModuleMissingMessage : Function0<String> {
    override fun invoke(): String {
        return "Core_CardManager loadHandler() : Card module not found."
    }
}
