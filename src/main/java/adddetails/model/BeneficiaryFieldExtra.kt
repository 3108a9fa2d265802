package adddetails.model

/** The code behind a field's shown value, such as the bank code of a picked bank name. */
data class BeneficiaryFieldExtra(val code: String?)
