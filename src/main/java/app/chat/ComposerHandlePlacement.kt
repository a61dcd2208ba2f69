/*
 * Value holder pairing an Offset position with a stemSide, with equality and hashing defined over
 * both fields.
 */
package app.chat

import androidx.compose.ui.geometry.Offset

class ComposerHandlePlacement(
    val position: Offset,
    val stemSide: ChannelSettings2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposerHandlePlacement) return false
        return position == other.position && stemSide == other.stemSide
    }

    override fun hashCode(): Int {
        // Equal position and stemSide always give equal hashes, which keeps hashCode consistent
        // with equals.
        val i = position.hashCode() * 31
        return stemSide.hashCode() + i
    }

    override fun toString(): String {
        return "ComposerHandlePlacement(position=" + position.toString() + ", stemSide=" + stemSide + ")"
    }
}
