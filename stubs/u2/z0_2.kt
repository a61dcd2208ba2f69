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
     * Lowered code passes a colour role as R8's unboxed ColorSchemeKeyTokens: its ordinal + 1 (0 stands
     * for null). ListItemDefaults' container colour, for one, arrives as 35: Surface, ordinal 34 in the
     * material3 1.4 enum (with the "Fixed" roles).
     */
    private fun token(key: Int) = ColorSchemeKeyTokens.entries[key - 1]

    /** The unboxed int of a colour role, as the minified token holders (w2.*) give it. */
    internal fun key(token: ColorSchemeKeyTokens): Int = token.ordinal + 1

    /** ColorScheme.fromToken(token), as a packed Color. */
    @JvmStatic
    fun c(scheme: x0_2, token: Int): Long = scheme.scheme.fromToken(token(token)).value.toLong()

    /** The colour of [token] in MaterialTheme.colorScheme (ColorSchemeKeyTokens.value), as a packed Color. */
    @JvmStatic
    fun d(token: Int, composer: Composer): Long = c(c5_2.n(composer), token)
}
