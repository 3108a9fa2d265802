/*
 * Turns one IBAN detail into a single "title: value" text line.
 */
package app.amount.sheet

import app.account.model.UserIbanDetails

class IbanDetailLineFormatter : (UserIbanDetails) -> String {
    override fun invoke(it: UserIbanDetails): String {
        return "${it.title}: ${it.value}"
    }
}
