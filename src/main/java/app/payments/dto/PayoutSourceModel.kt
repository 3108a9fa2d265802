package app.payments.dto

import app.account2.AccountStatus
import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

/**
 * Model class for payout source accounts.
 */
data class PayoutSourceModel(
    @SerializedName("id")
    val id: String = String.ensureReceiver(),
    
    @SerializedName("identifier")
    val identifier: String = String.ensureReceiver(),
    
    @SerializedName("accountId")
    val accountId: String? = null,
    
    @SerializedName("walletId")
    val walletId: String? = null,
    
    @SerializedName("accountType")
    val accountType: String? = null,
    
    @SerializedName("accountNumber")
    val accountNumber: String? = null,
    
    @SerializedName("iban")
    val iban: String? = null,
    
    @SerializedName("bankName")
    val bankName: String? = null,
    
    @SerializedName("name")
    val name: String? = null,
    
    @SerializedName("leanId")
    val leanId: String? = null,
    
    @SerializedName("logo")
    val logo: String? = null,
    
    @SerializedName("logoAlt")
    val logoAlt: String? = null,
    
    @SerializedName("currency")
    val currency: String? = null,
    
    @SerializedName("createdAt")
    val createdAt: String? = null,
    
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    
    @SerializedName("status")
    val status: String? = null,  // "ACTIVE", "INACTIVE"
    
    @SerializedName("linkedStatus")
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
