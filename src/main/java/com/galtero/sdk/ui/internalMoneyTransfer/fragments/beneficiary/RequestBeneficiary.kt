package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary

/**
 * A beneficiary to validate: its serialized fields and the code of its bank (the delivery option it
 * is added under).
 */
data class RequestBeneficiary(
    val beneficiary: ArrayList<ParamField<*>>,
    val bankDetails: String?,
    val details: String?,
    val id: String?,
    val fileId: String?,
)
