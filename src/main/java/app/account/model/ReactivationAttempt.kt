package app.account.model

import In.b_2

/**
 * Fields are var, so an instance can be filled in after it is built.
 */
data class ReactivationAttempt(
    @b_2("isForceReactivation") var isForceReactivation: Boolean = false,
    @b_2("existingUserId")      var existingUserId: String? = null,
    @b_2("newUserId")           var newUserId:      String? = null,
    @b_2("message")             var message:        String? = null,
)
