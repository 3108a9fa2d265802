/*
 * Turns the state's enteredAmount into an error message and renders it with ErrorText. The text
 * comes from a string resource with its arguments or from a dynamic string. It is then styled in
 * two passes: the "Reduce the withdrawal" phrase gets the highlight colour and font weight, and
 * then each "AED" occurrence gets the currency font.
 */
package payout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import components.ErrorText
import theme.AppFonts
import app.theme.AppTheme
import app.text.UiText
import app.util4.empty
import kotlin.jvm.functions.Function3

class ErrorTextComposable(private val state: BalanceWithdrawalUiState) :
    Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer?,
        changed: Int,
    ) {

        val uiText = state.enteredAmount
        // A UiText that is neither a string resource nor a dynamic string gives an empty message,
        // which renders with no styling.
        val context = when (uiText) {
            is UiText.StringResource -> stringResource(uiText.resId, *uiText.args.toTypedArray())
            is UiText.DynamicString -> uiText.value
            else -> String.empty()
        }

        // Highlight the "Reduce the withdrawal" hint when it is present in the message.
        val keywordStartIndex = context.indexOf("Reduce the withdrawal")
        val keywordEndIndex = keywordStartIndex + "Reduce the withdrawal".length
        // If the phrase is absent, indexOf returns -1 and the message stays plain. For "Too much.
        // Reduce the withdrawal" the phrase starts at 10 and ends at 31, so the text is split into
        // three appended pieces.
        val styledText = if (keywordStartIndex >= 0 && keywordEndIndex <= context.length) {
            buildAnnotatedString {
                append(context.substring(0, keywordStartIndex))
                withStyle(
                    style = SpanStyle(
                        color = AppTheme.colors.textHighlight,
                        fontWeight = M1.H_2.j,
                    )
                ) {
                    append(context.substring(keywordStartIndex, keywordEndIndex))
                }

                append(context.substring(keywordEndIndex))
            }
        } else {
            AnnotatedString(context)
        }

        // Render every currency code with the currency font.
        val apkAmount = "AED"
        // Matching ignores case, so "aed" is also styled.
        val source = styledText.text
        // The builder starts from the first-pass text and its spans, so the currency font is added
        // on top of the highlight rather than replacing it.
        val highlightedText = AnnotatedString.Builder(styledText).apply {
            var startIndex = 0
            while (true) {

                val index = source.indexOf(apkAmount, startIndex, ignoreCase = true)
                if (index < 0) break
                val style = SpanStyle(
                    fontFamily = AppFonts.currencyFontFamily,
                )
                // Each search resumes after the previous match, so matches never overlap, and the
                // loop ends once indexOf returns -1. For example, "AED 5 aed" gets spans 0–3 and
                // 6–9.
                startIndex = index + apkAmount.length
                addStyle(

                    start = index,
                    end = startIndex,
                    style = style
                )

            }
        }.toAnnotatedString()

        ErrorText(highlightedText)

    }

}
