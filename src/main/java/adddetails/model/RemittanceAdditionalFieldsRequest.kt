package adddetails.model

import In.b_2

/**
 * Both lists may be null as well as empty, so callers must handle both.
 */
data class RemittanceAdditionalFieldsRequest(
    @b_2("receiverFields")
    val receiverFields: ArrayList<BeneficiaryField>? = arrayListOf() ,
    @b_2("senderFields")
    val senderFields: ArrayList<BeneficiaryField>? = arrayListOf(),
)
