/*
 * Exposes one static array of twelve integer resource identifiers, in the order they are declared.
 */
package app.resources;

public final class ThemeAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969550, 2130970033, 2130970182, 2130970199};
}
