/*
 * Holds public static int arrays of attribute resource ids; only the array references are final,
 * so the elements can still be changed.
 */
package app.styleable;

public final class StyleableAttrs {

    public static final int[] cfViewAttrRes = {16842960, 2130969182, 2130969270, 2130969283,
            2130969546, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967,2130970030};
    public static final int[] logoAppAttrRes = new int[]{16842755, 16843245,2130968700,2130969844};
    public static final int[] attrDialog = new int[]{16844014, 2130968625,2130969772,2130970466};
    public static final int[] txtAttr = new int[]{2130970202};
    public static final int[] attrTheme = new int[]{16842753, 16842960,2130970064};
}
