package app.payment.ui

/**
 * The routes of the payment sheet. PaymentSheetRoutesProvider and the *RouteProvider classes build
 * their serializers; each route is an object with no fields.
 */
sealed interface PaymentSheetRoutes {
    object AccountList : PaymentSheetRoutes

    object AddBankList : PaymentSheetRoutes

    object CardList : PaymentSheetRoutes

    object DepositStatus : PaymentSheetRoutes

    object Main : PaymentSheetRoutes
}
