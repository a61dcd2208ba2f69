/*
 * Holds six fixed arrays of attribute ids, grouped by use; only the array references are final, so
 * any caller can still change an element in place.
 */
package app.attrs;

public abstract class StyleableIds {
    public static final int[] themeAttrs = { 16843173, 16843551, 16844359, 2130968624, 2130969186 };
    public static final int[] layoutAttrs = { 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090 };
    public static final int[] viewAttrs = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969081, 2130969091, 2130969092, 2130969093, 2130969807 };
    /**
     * Every id here also appears in another array: the first two are in layoutAttrs and the last
     * is in viewAttrs. An index into this array therefore differs from the same id's index in
     * those arrays.
     */
    public static final int[] textAttrs = { 2130969089, 2130969090, 2130969092 };
    public static final int[] colorAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    /**
     * The first id is the same as the first entry of themeAttrs.
     */
    public static final int[] iconAttrs = { 16843173, 16844052 };
}
