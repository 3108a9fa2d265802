/*
 * Declares read access to a map keyed by integers whose values are booleans, ints, doubles,
 * strings or nested map buffers, iterable as key and value entries.
 */
package app.mapbuffer

interface ReadableMapBuffer : Iterable<ReadableMapBuffer.MapBufferEntry> {
    /**
     * Each entry exposes its key and reads its value through the getter matching the value's type.
     */
    public interface MapBufferEntry {
        public fun getKey(): Int
        
        public fun getDoubleValue(): Double
        
        public fun getIntValue(): Int
        
        public fun getBooleanValue(): Boolean
        
        public fun getStringValue(): String?
        
        public fun getMap(): ReadableMapBuffer?
    }

    public fun getBoolean(key: Int): Boolean

    public fun getCount(): Int

    public fun getDouble(key: Int): Double

    public fun getInt(key: Int): Int

    public fun getMap(key: Int): ReadableMapBuffer?

    public fun getString(key: Int): String?

    public fun isNull(key: Int): Boolean

    /**
     * Names the five value kinds that line up with the typed getters.
     */
    public enum class DataType {
        BOOL,
        INT,
        DOUBLE,
        STRING,
        MAP,;
    }

    public companion object {
        /**
         * Valid keys run from 0 to 65535, the span of an unsigned 16-bit number.
         */
        public final val keyRange: IntRange = 0..65535
    }
}
