/*
 * Supplies the log text for when onRefresh finds no SDK instance.
 */
package cards.moe

class RefreshNotFound : Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_MoECardHelper onRefresh() : Instance not found"
    }
}
