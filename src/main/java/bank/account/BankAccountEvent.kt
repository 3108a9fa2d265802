/*
 * One-off events from the bank account screen, and BankAccountAdded is the only case.
 */
package bank.account

sealed class BankAccountEvent {

  data object BankAccountAdded : BankAccountEvent()
}
