// Stand-in: a tinting modifier node's values under the readable names package app.tint uses: Tint = one tint
// (a packed colour), TintNode = the node's tints and the tint it falls back to (its inspector text reads them).
package app.tint

class Tint(@JvmField val color: Long) {
    override fun toString() = "Tint(${androidx.compose.ui.graphics.Color(color.toULong())})"
}

class TintNode(@JvmField var tints: List<Any?>, @JvmField var fallbackTint: Tint?)
