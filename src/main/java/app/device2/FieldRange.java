/*
 * Immutable record of a name, a description and a Kotlin IntRange, all set once by the
 * constructor.
 */
package app.device2;

import kotlin.ranges.IntRange;

public final class FieldRange {
    public final String name;
    public final String description;
    public final IntRange range;

    public FieldRange(String str, String str2, IntRange cVar) {
        this.name = str;
        this.description = str2;
        this.range = cVar;
    }
}
