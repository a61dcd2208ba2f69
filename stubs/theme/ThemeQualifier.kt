// Stand-in: material3's TypographyKeyTokens (an internal enum) under the name theme.ThemeQualifier, as
// theme.ThemeDefaults names it; each entry hands on to the token of the same name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package theme

import androidx.compose.material3.tokens.TypographyKeyTokens

enum class ThemeQualifier {
    TitleLarge;

    /** The material3 typography token this entry names. */
    internal val token: TypographyKeyTokens get() = TypographyKeyTokens.valueOf(name)
}
