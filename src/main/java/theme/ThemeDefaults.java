/*
 * Holds fixed theme constants set once in the static initializer; ThemeSpacing truncates 18.0f to
 * the int 18, and TitleTextStyle is ThemeQualifier.TitleLarge.
 */
package theme;

public abstract class ThemeDefaults {
    public static final int ToolbarSize;
    public static final int IconPadding;

    public static final int ThemeSpacing;

    public static final ThemeQualifier TitleTextStyle;
    public static final float iconSize;

    public static final int labelSize;

    static {

        ThemeSpacing = (int) 18.0f;
        TitleTextStyle = ThemeQualifier.TitleLarge;
        labelSize = 18;

        iconSize = 64f;
        ToolbarSize = 37;
        IconPadding = 19;

    }



}
