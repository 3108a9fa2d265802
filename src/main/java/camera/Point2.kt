package camera

/**
 * An integer pair with value equality, a bit-mixing hash and a "(x; y)" text form.
 */
class Point2(val x: Int, val y: Int) {
    override fun equals(objectToEquate: Any?): Boolean {
        if (objectToEquate === this)
            return true
        return if (objectToEquate !is Point2)
            false
        else
            x == objectToEquate.x
                && y == objectToEquate.y

    }

    override fun hashCode(): Int {
        // y is rotated by 16 bits before the xor, so (1, 0) hashes to 1 while (0, 1) hashes to
        // 65536.
        return x xor (y shl 16 or (y ushr 16))
    }

    override fun toString(): String {
        return "($x; $y)"
    }
}
