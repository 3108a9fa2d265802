package hashing

/**
 * Mixes one 64-bit block before it joins the hash state: multiply, rotate, multiply.
 */
internal object HashMixer {
    fun mix(k: Long, c1: Long, r: Int, c2: Long): Long = java.lang.Long.rotateLeft(k * c1, r) * c2
}
