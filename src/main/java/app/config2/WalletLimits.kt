/*
 * Holds the wallet's overall maxLimit plus a MinMaxLimits pair for each transfer kind, read from
 * JSON by SerializedName. Every parameter has a default, so the no-argument constructor that
 * Kotlin emits lets missing keys fall back to 0 or to a fresh MinMaxLimits. equals and hashCode
 * compare all five values.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class WalletLimits(
    @SerializedName("maxLimit")
    val maxLimit:Int? =0,
    @SerializedName("p2p")
    val p2p:MinMaxLimits? = MinMaxLimits(),
    @SerializedName("debit")
    val debit: MinMaxLimits? = MinMaxLimits(),
    @SerializedName("bank")
    val bank: MinMaxLimits? = MinMaxLimits(),
    @SerializedName("remittance")
    val remittance: MinMaxLimits? = MinMaxLimits()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletLimits) return false

        if (maxLimit != other.maxLimit) return false
        if (p2p != other.p2p) return false
        if (debit != other.debit) return false
        if (bank != other.bank) return false
        if (remittance != other.remittance) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode yields 0 for any null field, so a null maxLimit hashes the same as
        // the default 0, while equals still tells them apart.
        var result = maxLimit.hashCode()
        result = 31 * result + p2p.hashCode()
        result = 31 * result + debit.hashCode()
        result = 31 * result + bank.hashCode()
        result = 31 * result + remittance.hashCode()
        return result
    }

    override fun toString(): String {
        return "WalletLimits(maxLimit=$maxLimit, p2p=$p2p, debit=$debit, bank=$bank, remittance=$remittance)"
    }
}
