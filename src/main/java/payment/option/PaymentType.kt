/*
 * Lists the three payment kinds that the handler, adapter and diff callback branch on or match by.
 */
package payment.option

enum class PaymentType {
    WALLET,DEBITCARD,BANKACCOUNT;

}
