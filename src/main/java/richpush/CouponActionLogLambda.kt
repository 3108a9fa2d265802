/*
 * Builds, on invoke, a log line with the coupon action's string form appended.
 */
package richpush

import app.navigation.CouponAction

internal class CouponActionLogLambda(private val p: CouponAction) : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_DefaultActionUpdater updateCouponActionInPayload() : Coupon Action: $p"
}
