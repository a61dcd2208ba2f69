// Stand-in: material3's LocalColorScheme under the minified holder u2.z0_2 (a). Lowered code consumes it
// and reads an u2.x0_2, so this local's value is the x0_2 of the real LocalColorScheme's current value:
// whatever MaterialTheme provides, lowered code sees. c/d read a colour role by its key token.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.material3.LocalColorScheme as M3LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

object z0_2 {
    @JvmField
    val a: app.state2.CompositionLocal2<x0_2> = app.state2.CompositionLocal2(compositionLocalWithComputedDefaultOf { x0_2.of(M3LocalColorScheme.currentValue) })

    /**
     * The colour-scheme key tokens in the order of the app's material3 (1.3, before the "Fixed" roles), so that
     * the ordinal lowered code passes names the same role in this material3.
     */
    private val tokenNames = listOf(
        "Background", "Error", "ErrorContainer", "InverseOnSurface", "InversePrimary", "InverseSurface",
        "OnBackground", "OnError", "OnErrorContainer", "OnPrimary", "OnPrimaryContainer", "OnSecondary",
        "OnSecondaryContainer", "OnSurface", "OnSurfaceVariant", "OnTertiary", "OnTertiaryContainer", "Outline",
        "OutlineVariant", "Primary", "PrimaryContainer", "Scrim", "Secondary", "SecondaryContainer", "Surface",
        "SurfaceBright", "SurfaceContainer", "SurfaceContainerHigh", "SurfaceContainerHighest",
        "SurfaceContainerLow", "SurfaceContainerLowest", "SurfaceDim", "SurfaceTint", "SurfaceVariant", "Tertiary",
        "TertiaryContainer",
    )

    private fun token(ordinal: Int) = ColorSchemeKeyTokens.valueOf(tokenNames[ordinal])

    /** ColorScheme.fromToken(token), as a packed Color. */
    @JvmStatic
    fun c(scheme: x0_2, token: Int): Long = scheme.scheme.fromToken(token(token)).value.toLong()

    /** The colour of [token] in MaterialTheme.colorScheme (ColorSchemeKeyTokens.value), as a packed Color. */
    @JvmStatic
    fun d(token: Int, composer: Composer): Long = c(c5_2.n(composer), token)
}
