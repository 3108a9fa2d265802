package text.locale

import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import graphics.ColorFunctions
import math.MathUtils
import textunit.DensityScope
import textunit.TextUnit
import textunit.TextUnitType

/**
 * Utility class for handling spans.
 */
internal object SpanUtils {

    /**
     * Resolves a font size, given as a packed text unit, to pixels.
     *
     * Unit types other than the two handled here give NaN.
     */
    fun resolveFontSize(textUnit: Long, currentFontSize: Float, density: DensityScope): Float {
        val type = TextUnit.typeOf(textUnit)
        return when {
            TextUnitType.sameBits(type, 4294967296L) -> {
                // Strictly above 1.05; at exactly 1.05 the toPx branch runs.
                if (density.fontScale > 1.05) {
                    // Scale the current size by the ratio of this size to the current size in the same unit
                    currentFontSize * (
                            TextUnit.valueOf(textUnit) /
                                    TextUnit.valueOf(density.toSp(currentFontSize))
                            )
                } else {
                    density.toPx(textUnit)
                }
            }
            // The value is a multiplier: 1.5 with currentFontSize 20 gives 30.
            TextUnitType.sameBits(type, 8589934592L) ->
                TextUnit.valueOf(textUnit) * currentFontSize
            else -> Float.NaN
        }
    }

    /**
     * Set foreground color to given Spannable.
     *
     *  Nothing is set when [color] is the unspecified value.
     */
    fun setForeground(
        spannable: Spannable,
        color: Long,
        start: Int,
        end: Int
    ) {
        if (color != 16L) {
            spannable.setSpan(
                ForegroundColorSpan(ColorFunctions.toArgb(color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Set font size to given Spannable.
     *
     *  Nothing is set for unit types other than the two handled here.
     */
    fun setFontSize(
        spannable: Spannable,
        textUnit: Long,
        density: DensityScope,
        start: Int,
        end: Int
    ) {
        val type = TextUnit.typeOf(textUnit)
        when {
            // Unlike resolveFontSize, this branch always uses toPx, whatever fontScale is.
            TextUnitType.sameBits(type, 4294967296L) ->
                spannable.setSpan(
                    AbsoluteSizeSpan(MathUtils.roundToInt(density.toPx(textUnit)), false),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // RelativeSizeSpan multiplies the surrounding text size by this value.
            TextUnitType.sameBits(type, 8589934592L) ->
                spannable.setSpan(
                    RelativeSizeSpan(TextUnit.valueOf(textUnit)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }
}
