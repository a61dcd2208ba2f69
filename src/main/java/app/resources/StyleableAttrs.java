/*
 * Holds one static table of twelve int constants, shared through a public field.
 */
package app.resources;

public abstract class StyleableAttrs {
    public static final int[] ATTRS = {
        16842948, 16842987, 16842993,
        2130969038, 2130969039, 2130969040, 2130969041,
        2130969042, 2130969196,
        2130969511, 2130969584, 2130969601
    };
}
