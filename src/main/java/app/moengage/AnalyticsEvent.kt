package app.moengage

/**
 * The events the app reports to analytics, each under the name the analytics backend receives.
 */
enum class AnalyticsEvent(val eventName: String) {
    LOGIN("login"),
    LOGOUT("logout"),
    APP_STATUS("app_status"),
    VELVILIX_FIRST_TIME_APP_OPENED("velvilix_first_time_app_opened"),
    PUSH_PERMISSION_RESULT("push_permission_result"),
    PUSH_FCM_TOKEN("push_fcm_token"),
    PIN_VERIFICATION_SUCCESS("pin_verification_success"),
    WRONG_USER_PIN("wrong_user_pin"),
    REMITTANCE_CURRENCY_CHANGE("remittance_currency_change"),
    WALLET_OPENED("wallet_opened"),
    BILLS_PAYMENT_INITIATED("bills_payment_initiated"),
    VELVILIX_POPUP_NOTIFICATION_RECEIVED("velvilix_popup_notification_received"),
    VELVILIX_POPUP_NOTIFICATION_CLICKED("velvilix_popup_notification_clicked"),
    VELVILIX_OFFICIAL_BROADCAST_CLICKED("velvilix_official_broadcast_clicked");

    /**
     * Whether the event is kept while tracking is not enabled yet, to be sent once it is: the
     * session and push events the tracker handles itself are; screen events are not.
     */
    fun shouldSavePendingEvent(): Boolean = when (this) {
        LOGIN, LOGOUT, APP_STATUS, VELVILIX_FIRST_TIME_APP_OPENED, PUSH_PERMISSION_RESULT, PUSH_FCM_TOKEN -> true
        else -> false
    }
}
