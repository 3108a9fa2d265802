/*
 * Lists the transaction categories as enum constants, ALL among them.
 */
package transaction

enum class TransactionType {
    TRANSFER,
    DEPOSIT,
    WITHDRAW,
    DEBIT_CARD,
    REMITTANCE,
    ALL,
    BILL_PAYMENT
}
