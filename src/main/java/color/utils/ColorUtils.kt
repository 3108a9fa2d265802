/*
 * Color and layout helpers. blendColors uses the sRGB transfer function and its inverse to
 * interpolate ARGB colors in linear light. An RTL check and a converter from pixel insets to a
 * React Native map sit alongside.
 */
package color.utils

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import com.th3rdwave.safeareacontext.EdgeInsets
import kotlin.math.pow

internal object ColorUtils {

    @JvmStatic
    fun linearize(value: Float): Float {
        // Standard sRGB decoding: a linear segment up to 0.04045 and a 2.4 power curve above it.
        // For example, 0.5 becomes about 0.214.
        return if (value <= 0.04045f) {
            value / 12.92f
        } else {
            ((value + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316).toFloat()
        }
    }

    @JvmStatic
    fun encodeSrgb(value: Float): Float {
        // Inverse of linearize, so about 0.214 maps back to about 0.5.
        return if (value <= 0.0031308f) {
            value * 12.92f
        } else {
            (1.0549999475479126 * value.toDouble().pow(0.4166666567325592) - 0.054999999701976776).toFloat()
        }
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean {
        // Configuration.layoutDirection is 1 for right-to-left layout, so only that value returns
        // true.
        return context.resources.configuration.layoutDirection == 1
    }


    @JvmStatic
    fun insetsToMap(insets: EdgeInsets): WritableMap {
        val map = Arguments.createMap()
        map.putDouble("top", PixelUtil.toDIPFromPixel(insets.top).toDouble())
        map.putDouble("right", PixelUtil.toDIPFromPixel(insets.right).toDouble())
        map.putDouble("bottom", PixelUtil.toDIPFromPixel(insets.bottom).toDouble())
        map.putDouble("left", PixelUtil.toDIPFromPixel(insets.left).toDouble())
        return map
    }


    @JvmStatic
    fun blendColors(color1: Int, ratio: Float, color2: Int): Int {
        // Identical inputs are returned unchanged, which skips the float round trip.
        if (color1 == color2) return color1

        // Alpha is interpolated as it is, while each color channel is linearized first.
        val a1 = (color1 shr 24 and 0xFF) / 255.0f
        val r1 = linearize((color1 shr 16 and 0xFF) / 255.0f)
        val g1 = linearize((color1 shr 8 and 0xFF) / 255.0f)
        val b1 = linearize((color1 and 0xFF) / 255.0f)

        val a2 = (color2 shr 24 and 0xFF) / 255.0f
        val r2 = linearize((color2 shr 16 and 0xFF) / 255.0f)
        val g2 = linearize((color2 shr 8 and 0xFF) / 255.0f)
        val b2 = linearize((color2 and 0xFF) / 255.0f)

        // A ratio of 0 gives color1 and 1 gives color2. For example, opaque black and white at 0.5
        // give linear 0.5 per channel, which encodes to 188 (0xBC), not 128.
        val a = (a2 - a1) * ratio + a1
        val r = (r2 - r1) * ratio + r1
        val g = (g2 - g1) * ratio + g1
        val b = (b2 - b1) * ratio + b1

        return Math.round(a * 255.0f) shl 24 or
                (Math.round(encodeSrgb(r) * 255.0f) shl 16) or
                (Math.round(encodeSrgb(g) * 255.0f) shl 8) or
                Math.round(encodeSrgb(b) * 255.0f)
    }
}
