package billpayment

import In.b_2

data class AddBillPaymentRequest(
        @b_2("billName")
        private val billName: String = "",
        @b_2("billerId")
        private val billerId: String = "",
        @b_2("skuId")
        private val skuId: String = "",
        @b_2("autoBillPayment")
        private val autoBillPayment: Boolean = false,
        @b_2("autoBillPaymentDate")
        private val autoBillPaymentDate: String? = null,
        @b_2("fields")
        private val fields: MutableList<Field2> = mutableListOf()
)
