package bank.account

internal sealed class BankAccountEvent {

  /**
   * Emitted once an account has been added, after the add request succeeds.
   */
  data object BankAccountAdded : BankAccountEvent()
}
