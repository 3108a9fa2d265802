/*
 * Holds three fixed int arrays of attribute resource IDs: the first has five entries and the other
 * two have one each.
 */
package app.navigation2;

public final class StyleableAttrs {
    public static final int[] themeAttrs = {16842755, 2130968625, 2130969161, 2130969162, 2130970284};
    public static final int[] badgeAttrs = {2130969833};

    public static final int[] dividerAttrs = {2130969423};
}
