package billpayment

/**
 * Account and fields default to non-null values. Sku and the logo, read from the JSON key logo,
 * are nullable with default instances.
 */
data class Details(
    @In.SerializedName("account")
    val account: AccountDetails = AccountDetails(),
    @In.SerializedName("fields")
    val fields: List<FieldsData> = emptyList(),
    @In.SerializedName("sku")
    val sku: Sku? = Sku(),
    @In.SerializedName("logo")
    val billerLogo: BillerLogo? = BillerLogo(),
    @In.SerializedName("showAutoBillPayment")
    val showAutoBillPayment: Boolean = false,
    )
