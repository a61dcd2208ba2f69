// Stand-in: foundation's ClickableKt (clickable, combinedClickable) under the minified name n1.w_2. Each member
// hands on to the real modifier; `mask` is R8's `$default` mask over the real parameters, and arguments that
// R8 fixed at their defaults are gone from the minified signatures.
package n1

import l3.ModifierJoin
import l3.r_2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object w_2 {
    /** clickable(interactionSource, indication, enabled, onClick) (bit 2 of the mask: enabled defaults to true). */
    @JvmStatic fun a(
        modifier: Modifier?, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Any?, onClick: Function0<*>, mask: Int,
    ): r_2 = ModifierJoin.wrap(modifier.orEmpty().clickable(
        interactionSource, indication, enabled = mask and 4 != 0 || enabled, role = role as? Role, onClick = { onClick() },
    ))

    /** clickable(enabled, onClickLabel, role, onClick) (bit 0 of the mask: enabled defaults to true). */
    @JvmStatic fun b(modifier: Modifier?, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().clickable(mask and 1 != 0 || enabled, onClickLabel, role as? Role) { onClick() })

    /** combinedClickable(interactionSource, indication, enabled, onClick, onLongClick) (bit 2: enabled defaults to true). */
    @JvmStatic fun c(
        modifier: Modifier?, interactionSource: MutableInteractionSource?, enabled: Boolean, indication: Indication?,
        onClick: Function0<*>, onDoubleClick: Function0<*>?, onLongClick: Function0<*>?, mask: Int,
    ): r_2 = ModifierJoin.wrap(modifier.orEmpty().combinedClickable(
        interactionSource, indication, enabled = mask and 4 != 0 || enabled,
        onLongClick = onLongClick?.let { { it() } }, onDoubleClick = onDoubleClick?.let { { it() } }, onClick = { onClick() },
    ))

    /** combinedClickable(enabled, onClick, onLongClick) (bit 0: enabled defaults to true). */
    @JvmStatic fun d(modifier: Modifier?, enabled: Boolean, onClick: Function0<*>, onLongClick: Function0<*>?, mask: Int): r_2 = ModifierJoin.wrap(
        modifier.orEmpty().combinedClickable(
            enabled = mask and 1 != 0 || enabled, onLongClick = onLongClick?.let { { it() } }, onClick = { onClick() },
        ))
}
