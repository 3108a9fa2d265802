package app.inbox

import app.account.AccountData
import app.account.AccountMeta

/**
 * Represents data related to the card view.
 * It contains information about the associated account and a list of individual card details.
 *
 * @property accountMeta Information about the account associated with the card data.
 * @property cards List of individual card details.
 */
class CardData2
/**
 * accountMeta is passed to AccountData, and toString reads it from there under the label CardData.
 */
constructor
(
    accountMeta: AccountMeta,
    val cards: List<CardData>,
) : AccountData(accountMeta) {
    override fun toString(): String {
        return "CardData(accountMeta=$accountMeta, cards=$cards)"
    }
}
