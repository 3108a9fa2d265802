/*
 * Returns a fixed log-message prefix for parseSyncResponse calls in ResponseParser.
 */
package sdk.cards

class ParseSyncResponseLogMessage(val parser: SyncResponseParser) : Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_ResponseParser parseSyncResponse() : "
    }
}
