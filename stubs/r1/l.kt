// Stand-in: foundation's MutableInteractionSource under the minified name r1.l (and app.interaction.AnimationState, interaction.AnimationState); hands every call on to a real
// MutableInteractionSource (a new one unless one is given), so it can go to clickable, indication and so on.
package r1

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

class l(@JvmField val real: MutableInteractionSource = MutableInteractionSource()) : MutableInteractionSource by real, interaction.AnimationState {
    /** tryEmit(interaction). */
    fun a(interaction: Interaction): Boolean = real.tryEmit(interaction)

    override fun equals(other: Any?) = other is l && other.real == real
    override fun hashCode() = real.hashCode()
}
