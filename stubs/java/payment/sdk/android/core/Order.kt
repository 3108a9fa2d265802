// Stand-in for the card-payment SDK's Order (payment.sdk.android.core), which no registry serves: the
// payment order a fund-in response carries. Nothing here reads its fields.
package payment.sdk.android.core

class Order
