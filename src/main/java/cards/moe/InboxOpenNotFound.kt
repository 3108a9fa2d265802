/*
 * Supplies the log text for when onInboxOpen finds no SDK instance.
 */
package cards.moe

class InboxOpenNotFound : Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_MoECardHelper onInboxOpen() : Instance not found"
    }
}
