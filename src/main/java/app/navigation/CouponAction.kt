package app.navigation

import app.cards2.types.ActionType

/**
 * An action that hands a coupon to the user; as its sibling NavigationAction it extends [Action]
 * and prints its fields.
 */
internal class CouponAction(
    override val actionType: ActionType?,
    override val value: String?
) : Action(actionType, value) {
    override fun toString(): String {
        return "CouponAction(actionType=$actionType, value='$value')"
    }
}
