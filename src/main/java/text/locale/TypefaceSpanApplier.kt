/*
 * Resolves a typeface for a style run and sets it as a TypefaceSpan from start to end, exclusive
 * at both ends. A missing weight, style or synthesis falls back to Default, 0 or 1. A Loaded
 * result is used directly. Any other result is wrapped in a TypefaceHolder, which becomes the new
 * head of the resolver's resolvedTypefaces, so each call adds one holder for such a result.
 */
package text.locale

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import text.font.NavDestination
import text.font.TypefaceResult
import text.layout.ActivityConfig
import text.layout.TypefaceHolder
import text.span.TypefaceSpan
import text.style.TextStyleParams

/**
 * Resolves the typeface of a span style and sets it as a [TypefaceSpan] on the given range.
 */
internal class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val resolver: ActivityConfig
) : Function3<TextStyleParams, Int, Int, Unit> {
    override fun invoke(
        params: TextStyleParams,
        start: Int,
        end: Int
    ) {
        val typefaceBox = resolver.fontFamilyResolver.resolve(
            params.fontFamily,
            params.fontWeight ?: NavDestination.Default,
            params.fontStyle?.value ?: 0,
            params.fontSynthesis?.value ?: 1
        )
        val typeface = if (typefaceBox !is TypefaceResult.Loaded) {
            // chain the result onto the typefaces resolved so far
            val holder = TypefaceHolder(typefaceBox, resolver.resolvedTypefaces)
            resolver.resolvedTypefaces = holder
            // This cast throws if the holder's typeface is not a Typeface.
            holder.typeface as Typeface
        } else {
            typefaceBox.value as Typeface
        }
        val typefaceSpan = TypefaceSpan(typeface)
        spannable.setSpan(
            typefaceSpan,
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
