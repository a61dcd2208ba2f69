package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The profile bar's action icon (ProfileSubTopBarContent's button): a check in [color] (packed), the save. */
@Composable
fun IconButtonContent(color: Long) = Icon(Icons.Filled.Check, contentDescription = "Save", tint = Color(color.toULong()))

/**
 * ProfileSubTopBarContent as the top bar's actions slot (ChatThreadItem): draws it in the bar's row with the
 * arguments it holds; [action] gets the three states.
 */
class ProfileSubTopBarContent(
    private val loading: Boolean, private val color: Long, private val hasAction: Boolean, private val action: Function3<*, *, *, *>,
    private val titleState: x2.c1_2<*>, private val menuState: x2.c1_2<*>, private val sheetState: x2.c1_2<*>,
) : Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) {
            scope.ProfileSubTopBarContent(
                loading, color, hasAction, action as (x2.c1_2<*>, x2.c1_2<*>, x2.c1_2<*>) -> Unit, titleState, menuState, sheetState,
            )
        }
}
