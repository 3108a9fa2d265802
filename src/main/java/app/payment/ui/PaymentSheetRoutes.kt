package app.payment.ui

import kotlinx.serialization.Serializable

/**
 * The routes of the payment sheet: the main choice, the account, bank and card lists, and the
 * deposit status.
 */
@Serializable
sealed class PaymentSheetRoutes {
    @Serializable
    data object AccountList : PaymentSheetRoutes()
    @Serializable
    data object AddBankList : PaymentSheetRoutes()
    @Serializable
    data object CardList : PaymentSheetRoutes()
    @Serializable
    data object DepositStatus : PaymentSheetRoutes()
    @Serializable
    data object Main : PaymentSheetRoutes()
}
