/*
 * Measures widgets for a constraint layout. b converts each axis's behavior into a pair of values
 * through resolveDimension, measures the widget through measureWidget, clamps the size and
 * remeasures if needed. It then writes size, baseline and change flags back into args.
 * measuredSizes caches container results for b to read, and widgetSizes keeps each id's last
 * values for the next call's match checks. Calls to b must not overlap, because both IntArray
 * buffers are shared.
 */
package constraint.measure

import constraint.measure.A_2
import android.util.Log
import i2.e_2
import i2.f_2
import i2.m_2
import j2.b_2
import kotlin.PublishedApi
import l0.h_2
import V1.c_2
import V1.d_2
import w1.O_2
import w1.l0_2

@PublishedApi
internal class WidgetMeasurer(densityScope: V1.e_2) : b_2.b_3 {
    @JvmField
    val root = f_2(0).apply {
        z0 = this@WidgetMeasurer
        x0.f = this@WidgetMeasurer
    }

    /**
     * Keyed by the container measured in measureWidget. Nothing here removes entries, so b may
     * read a result left by an earlier call.
     */
    @JvmField
    var measuredSizes = LinkedHashMap<Any?, l0_2>()
    /**
     * For each widget id: index 0 holds the last args.e, index 1 the last args.f, and index 2 the
     * baseline or Int.MIN_VALUE.
     */
    @JvmField
    val widgetSizes = LinkedHashMap<String, Array<Int?>>()
    @JvmField
    val layoutResults = LinkedHashMap<String, Array<Int?>>()

    @JvmField
    val helper = A_2(densityScope)
    @JvmField
    val measureBuffer = IntArray(2)
    @JvmField
    val tempMeasure = IntArray(2)
    override fun a() {

    }

    override fun b(widget: e_2, args: b_2.a_2) = with(widget) {
        val id = k
        val sizes = widgetSizes[id]

        // A missing entry counts as 0, so for a widget seen for the first time each match holds
        // only when p() or v() is 0.
        val horizontalMatch = (sizes?.get(1) ?: 0) == p()
        val verticalMatch = (sizes?.get(0) ?: 0) == v()
        resolveDimension(
            hBehavior = args.a,
            vBehavior = args.c,
            vDimMin = s,
            vDimMax = args.j,
            hMatchConstraint = horizontalMatch,
            vMatchConstraint = F(),
            parentSizeInPx = c_2.h(helper.l),
            out = measureBuffer,
        )
        resolveDimension(
            hBehavior = args.b,
            vBehavior = args.d,
            vDimMin = t,
            vDimMax = args.j,
            hMatchConstraint = verticalMatch,
            vMatchConstraint = G(),
            parentSizeInPx = c_2.g(helper.l),
            out = tempMeasure,
        )

        var measureConstraints = d_2.a(
            measureBuffer[0],
            measureBuffer[1],
            tempMeasure[0],
            tempMeasure[1],
        )

        // Spread match-constraint widgets on both axes are left to the solver unless the strategy forces a measure.
        val onMaxSizeApplied =
            args.j == 1 || args.j == 2 || !(args.a == e_2.b_2.MATCH_CONSTRAINT && s == 0 && args.b == e_2.b_2.MATCH_CONSTRAINT && t == 0)

        // For example, with args.j == 0, both behaviors MATCH_CONSTRAINT and s == t == 0, nothing
        // is measured. Sizes then come from any stored result, or from v() and p().
        if (onMaxSizeApplied) {
            val layoutResult = measureWidget(widget, measureConstraints)
            g = false
            // The packed result carries width in the upper 32 bits and height in the lower 32. For
            // example, 0x00000078_0000002D gives 120 and 45.
            val width = (layoutResult shr Int.SIZE_BITS).toInt()
            val height = (layoutResult and UInt.MAX_VALUE.toLong()).toInt()

            val maxW = if (v > 0) v else null
            val maxH = if (w > 0) w else null
            // A non-positive v or w means no bound on that side, so width 300 with v = 100 and w =
            // 250 becomes 250. If both are set and v exceeds w, coerceIn throws
            // IllegalArgumentException.
            val clampedWidth = width.coerceIn(maxW, maxH)

            val minW = if (y > 0) y else null
            val minH = if (z > 0) z else null
            val clampedHeight = height.coerceIn(minW, minH)

            var dimensionsChanged = false

            // A clamped axis is fixed to its new value while the other axis keeps its range. The
            // widget is then measured once more, so each call makes at most two measurements.
            if (clampedWidth != width) {
                measureConstraints = d_2.a(clampedWidth, clampedWidth, c_2.i(measureConstraints), c_2.g(measureConstraints))
                dimensionsChanged = true
            }
            if (clampedHeight != height) {
                measureConstraints = d_2.a(c_2.j(measureConstraints), c_2.h(measureConstraints), clampedHeight, clampedHeight)
                dimensionsChanged = true
            }

            if (dimensionsChanged) {
                measureWidget(widget, measureConstraints)
                g = false
            }
        }

        // Only widgets measured through the container branch are stored, so every other widget
        // falls back to v() and p().
        val measuredSize = measuredSizes[i0]

        args.e = measuredSize?.a_5 ?: v()
        args.f = measuredSize?.b ?: p()

        // Int.MIN_VALUE means no baseline. A baseline is read only when a stored size exists and
        // helper.g accepts the widget.
        val baseline = when {
            measuredSize == null -> Int.MIN_VALUE
            helper.g(widget) -> measuredSize.O(w1.b_2.a_5)
            else -> Int.MIN_VALUE
        }

        args.h = baseline != Int.MIN_VALUE
        args.g = baseline

        widgetSizes[id] = widgetSizes.getOrPut(id) { arrayOf<Int?>(0, 0, Int.MIN_VALUE) }.apply {
            this[0] = args.e
            this[1] = args.f
            this[2] = args.g
        }

        // True when the reported size differs from args.c or args.d, the values passed to
        // resolveDimension as vBehavior.
        args.i = args.e != args.c || args.f != args.d
    }

    fun measureWidget(widget: e_2, constraints: Long): Long {
        val container = widget.i0
        val id = widget.k

        // The m_2 test comes first, so such a widget is measured through a0 and is never cached,
        // even if its i0 is a container.
        return when {
            widget is m_2 -> {
                val widthSpec = when {
                    // These modes equal Android's MeasureSpec EXACTLY (1 shl 30) and AT_MOST
                    // (Int.MIN_VALUE), with 0 for UNSPECIFIED.
                    c_2.f(constraints) -> 1073741824
                    c_2.d(constraints) -> Int.MIN_VALUE
                    else -> 0
                }
                val heightSpec = when {
                    c_2.e(constraints) -> 1073741824
                    c_2.c(constraints) -> Int.MIN_VALUE
                    else -> 0
                }
                widget.a0(
                    widthSpec, c_2.h(constraints), heightSpec, c_2.g(constraints)
                )
                h_2.a(widget.E0, widget.F0)
            }

            container is O_2 -> {
                val measured = container.Y(constraints)
                measuredSizes[container] = measured
                h_2.a(measured.a_5, measured.b)
            }

            else -> {
                // Any other widget is logged under the tag CCL and reported as 0 by 0.
                Log.w("CCL", "Nothing to measure for widget: $id")
                h_2.a(0, 0)
            }
        }
    }

    companion object {
        /**
         * Fills out[0] and out[1] for one axis. FIXED repeats vBehavior, WRAP_CONTENT gives 0 and
         * the parent size, MATCH_PARENT gives the parent size twice, and any other value throws
         * IllegalStateException.
         */
        @JvmStatic
        fun resolveDimension(
            hBehavior: e_2.b_2,
            vBehavior: Int,
            vDimMin: Int,
            vDimMax: Int,
            hMatchConstraint: Boolean,
            vMatchConstraint: Boolean,
            parentSizeInPx: Int,
            out: IntArray,
        ) {
            fun dim(size: Int, v: Int) {
                out[0] = size; out[1] = v
            }
            when (hBehavior) {
                e_2.b_2.FIXED -> dim(vBehavior, vBehavior)
                e_2.b_2.WRAP_CONTENT -> dim(0, parentSizeInPx)
                e_2.b_2.MATCH_CONSTRAINT -> {
                    // Keep the current dimension when it is fixed or settled for this strategy; otherwise measure up to the parent size.
                    val hasFixedWidth =
                        vMatchConstraint || !(vDimMax != 1 && vDimMax != 2 || vDimMax != 2 && vDimMin == 1 && !hMatchConstraint)
                    // vMatchConstraint true or vDimMax 2 keeps vBehavior. With vDimMax 1,
                    // vBehavior is kept unless vDimMin is 1 and hMatchConstraint is false; in that
                    // case, or for any other vDimMax, the result is (0, parentSizeInPx).
                    val dimension = if (hasFixedWidth) vBehavior else 0
                    out[0] = dimension
                    out[1] = if (hasFixedWidth) vBehavior else parentSizeInPx
                }
                e_2.b_2.MATCH_PARENT -> dim(parentSizeInPx, parentSizeInPx)
                else -> error("$hBehavior is not supported")
            }
        }
    }
}
