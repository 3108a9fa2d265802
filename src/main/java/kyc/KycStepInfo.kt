/*
 * Groups an icon resource id with the three texts of one step.
 */
package kyc

data class KycStepInfo(

    val iconResId: Int,

    val title: String,

    val mainText: String,

    val description: String
)
