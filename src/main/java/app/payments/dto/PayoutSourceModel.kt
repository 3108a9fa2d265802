package app.payments.dto

import app.account2.AccountStatus
import app.ui3.ensureReceiver
import In.b_2

/**
 * Model class for payout source accounts.
 */
data class PayoutSourceModel(
    @b_2("id")
    val id: String = String.ensureReceiver(),
    
    @b_2("identifier")
    val identifier: String = String.ensureReceiver(),
    
    @b_2("accountId")
    val accountId: String? = null,
    
    @b_2("walletId")
    val walletId: String? = null,
    
    @b_2("accountType")
    val accountType: String? = null,
    
    @b_2("accountNumber")
    val accountNumber: String? = null,
    
    @b_2("iban")
    val iban: String? = null,
    
    @b_2("bankName")
    val bankName: String? = null,
    
    @b_2("name")
    val name: String? = null,
    
    @b_2("leanId")
    val leanId: String? = null,
    
    @b_2("logo")
    val logo: String? = null,
    
    @b_2("logoAlt")
    val logoAlt: String? = null,
    
    @b_2("currency")
    val currency: String? = null,
    
    @b_2("createdAt")
    val createdAt: String? = null,
    
    @b_2("updatedAt")
    val updatedAt: String? = null,
    
    @b_2("status")
    val status: String? = null,  // "ACTIVE", "INACTIVE"
    
    @b_2("linkedStatus")
    val linkedStatus: String? = null
) {
    /**
     * Returns true if the account is active
     */
    fun isActive(): Boolean = status != null && AccountStatus.valueOf(status) == AccountStatus.ACTIVE
    
    /**
     * Returns true if the account is inactive
     */
    fun isInactive(): Boolean = status != null && AccountStatus.valueOf(status) == AccountStatus.INACTIVE
}
