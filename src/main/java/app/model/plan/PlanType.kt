/*
 * Plan tiers, plus a parser that maps a plan value and a branch name to one tier, ignoring case.
 */
package app.model.plan

enum class PlanType {
    STANDARD,
    PREMIUM,
    INFINITE,
    VIP,
    VVIP;

    companion object {

        fun parse(planValue: String, branchName: String): PlanType {
            // Only the NORMAL branch looks at planValue. parse("Infinite", "normal") gives
            // INFINITE, parse("vvip", "normal") gives STANDARD, and parse("premium", "vip") gives
            // VIP.
            return when (branchName.uppercase()) {
                "NORMAL" -> {
                    when (planValue.lowercase()) {
                        PREMIUM.name.lowercase() -> PREMIUM
                        INFINITE.name.lowercase() -> INFINITE
                        VIP.name.lowercase() -> VIP
                        else -> STANDARD
                    }
                }
                VIP.name -> VIP
                VVIP.name -> VVIP
                else -> STANDARD
            }
        }

    }

}
