package app.chat

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The display picture's placeholder for a name (AvatarBoxContent, when there is no image): [a] the
 * background, [b] the letters drawn on it. The letters and colours are those of the chat's own avatars
 * (ChatMessageUtils' AvatarUi): the first letters of up to two words, on a colour picked by the name's hash,
 * here shaded from that colour to a darker one.
 */
object e90 {
    private val palette = longArrayOf(0xFF5B8DEF, 0xFF43A57A, 0xFFE0814E, 0xFF9B6ADE, 0xFFD9576B, 0xFF3AA6B9)

    /** The colour picked by the hash of [name]. */
    fun color(name: String): Color = Color(palette[Math.floorMod(name.hashCode(), palette.size)])

    @JvmStatic
    fun a(name: String): Brush {
        val base = color(name)
        val dark = Color(base.red * 0.7f, base.green * 0.7f, base.blue * 0.7f)
        return Brush.linearGradient(listOf(base, dark))
    }

    @JvmStatic
    fun b(name: String): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }
}
