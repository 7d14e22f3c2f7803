/*
 * Groups fixed integer arrays under descriptive names for lookup by index.
 */
package ui.styleables;

public final class StyleableIds {

    /**
     * Every array here lists its values in ascending order, and the first value, 16843173, also
     * opens layoutAttrs.
     */
    public static final int[] viewAttrs = {16843173, 16843551, 2130968630};

    public static final int[] animAttrs = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};

    public static final int[] gradientAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968998, 2130969008, 2130969009, 2130969010, 2130969610};

    public static final int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] layoutAttrs = {16843173, 16844052};
}
