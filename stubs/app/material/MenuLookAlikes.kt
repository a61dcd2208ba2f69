// Stand-in: readable look-alikes of material3's HorizontalDivider (Divider) and DropdownMenuItem
// (MenuItemButton) under package app.material, top-level functions that Kotlin callers call with named
// lowered arguments (composer, $changed, $default as changed1); they hand on to the u2 joins.
@file:JvmName("MenuLookAlikes")

package app.material

import androidx.compose.runtime.Composer

/** material3 HorizontalDivider(modifier, thickness, color) */
fun Divider(modifier: Any?, alpha: Number, color: Long, composer: Composer, changed: Int, changed1: Int) =
    u2.c5_2.f(modifier, alpha, color, composer, changed, changed1)

/** material3 DropdownMenuItem(text, onClick, modifier, leadingIcon, enabled, ..) */
fun MenuItemButton(
    composable: Any?, onClick: Any?, modifier: Any?, ripplePositioning: Any?, isEnabled: Boolean, properties: Any?,
    interactionSource: Any?, composer: Composer, changed: Int, changed1: Int,
) = u2.q_2.b(composable, onClick, modifier, ripplePositioning, isEnabled, properties, interactionSource, composer, changed, changed1)
