/*
 * Holds a mutable width and height, exposed as plain JVM fields, and compares and hashes instances
 * by both values.
 */
package sdk.internal.model

import kotlin.jvm.JvmField

internal class InAppDimensions(
    @JvmField var width: Int,
    @JvmField var height: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppDimensions) return false

        if (width != other.width) return false

        return height == other.height
    }

    /**
     * width and height are var, so changing either after the instance is used as a hash key
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewDimension(width=$width, height=$height)"
    }
}
