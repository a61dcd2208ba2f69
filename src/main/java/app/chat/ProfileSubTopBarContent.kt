/*
 * Shows a small progress indicator in the given color while loading. Otherwise, if hasAction is
 * set, it shows an icon button that calls action with the three states, and nothing when neither
 * holds. Loading takes precedence over the button.
 */
package app.chat

import androidx.compose.runtime.Composable
import components.ButtonComposables
import components.DividerComponents
import layout.TopBarScope
import layout.size
import state.MutableState
import androidx.compose.ui.Modifier

@Composable
fun TopBarScope.ProfileSubTopBarContent(
    loading: Boolean,
    color: Long,
    hasAction: Boolean,
    action: (MutableState<*>, MutableState<*>, MutableState<*>) -> Unit,
    titleState: MutableState<*>,
    menuState: MutableState<*>,
    sheetState: MutableState<*>,
) {
    if (loading) {
        DividerComponents.progressIndicator(
            modifier = Modifier.size(22),
            color = color,
            strokeWidth = 2,
        )
    } else if (hasAction) {
        ButtonComposables.iconButton(
            onClick = { action(titleState, menuState, sheetState) }
        ) {
            IconButtonContent(color)
        }
    }
}
