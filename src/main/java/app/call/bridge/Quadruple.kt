/*
 * A read-only, serializable holder of four values, with the third never null; equality and hash
 * use all four.
 */
package app.call.bridge

import java.io.Serializable

class Quadruple<A, B, C, D : Any>(val first: A, val second: B, val third: D, val tag: String?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quadruple<*, *, *, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (tag != other.tag) return false
        if (third != other.third) return false
        return true
    }

    /**
     * Hashes 1, 2, a null tag and 3 give ((1*31+2)*31+0)*31+3 = 31716.
     */
    override fun hashCode(): Int {
        var result = (first?.hashCode() ?: 0) * 31
        result = (result + (second?.hashCode() ?: 0)) * 31
        result = (result + (tag?.hashCode() ?: 0)) * 31
        return third.hashCode() + result
    }

    override fun toString(): String = "($first, $second, $tag, $third)"
}
