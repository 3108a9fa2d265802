/*
 * Builds the three KYC step cards from string and drawable resources, using the application
 * context held by a ContextHolder. Each call reads the strings again, so the text follows the
 * locale in effect at call time.
 */
package app.cards

import com.app.velvilix.R
import java.text.NumberFormat
import java.util.Locale
import kyc.KycStepInfo

class BuildCardsLambda(private val holder: ContextHolder) {
    // One card per KYC step, each titled with its localized step number.
    operator fun invoke(): List<KycStepInfo> {
        val context = holder.context
        // The step number is formatted with the default locale's number format and then put into
        // the counted_param_1 template. A locale with other digits shows those digits instead of
        // 1.
        val countedParam1 = context.getString(
            R.string.counted_param_1,
            NumberFormat.getInstance(Locale.getDefault()).format(1L)
        )
        val m = context.getString(R.string.mobile_number)
        val s = context.getString(R.string.step_text_1)
        val countedParam = context.getString(
            R.string.counted_param_1,
            NumberFormat.getInstance(Locale.getDefault()).format(2L)
        )
        val id = context.getString(R.string.id_title)
        val s2 = context.getString(R.string.step_text_2)
        val countedParam3 = context.getString(
            R.string.counted_param_1,
            NumberFormat.getInstance(Locale.getDefault()).format(3L)
        )
        val bankTitle = context.getString(R.string.add_bank)
        val s3 = context.getString(R.string.step_text_3)

        // The list order is the display order: mobile number, ID, then bank. Each card is given an
        // icon, its step label, a title and its step text, in that order.
        return listOf(
            KycStepInfo(
                R.drawable.ic_mobile_number,
                countedParam1,
                m,
                s
            ),
            KycStepInfo(
                R.drawable.ic_id_card_kyc,
                countedParam,
                id,
                s2
            ),
            KycStepInfo(
                R.drawable.ic_step_bank,
                countedParam3,
                bankTitle,
                s3
            )
        )
    }
}
