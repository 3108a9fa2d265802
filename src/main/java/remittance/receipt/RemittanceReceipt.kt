package remittance.receipt

import adddetails.model.BeneficiariesFields
import adddetails.model.PaymentFields
import adddetails.model.ReferenceDetails
import adddetails.model.TransactionFields

/** A loaded receipt as the screen lists it: reference rows, transaction rows, payment rows, beneficiary rows. */
data class RemittanceReceipt(
    val header: List<ReferenceDetails>,
    val details: List<TransactionFields>,
    val items: List<PaymentFields>,
    val footer: List<BeneficiariesFields>
)
