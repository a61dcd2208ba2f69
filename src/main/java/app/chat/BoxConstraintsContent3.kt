/*
 * Draws a bottom bar as one row of three blurred glass controls: a 48dp circle holding an action
 * icon, a stretching pill holding a count label, and a pill holding toggle actions. The three
 * controls share the same colours, blur radius, noise factor and stacked-dependent value. All
 * callbacks and flags are passed straight into the content classes that each control wraps.
 */
package app.chat

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.avatar.HazeChildContent
import hh.LayoutScope

/**
 * Every field is captured once at construction and read on each composition. The invoke scope
 * parameter is not read, so layout does not depend on the box constraints.
 */
private class BoxConstraintsContent3(
    private val stacked: Boolean,
    private val theme: LayoutScope,
    private val lightColor: Color,
    private val darkColor: Color,
    private val onTap: () -> Unit,
    private val weight: Color,
    private val count: Int,
    private val enabled: Boolean,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val visible: Boolean,
    private val onThird: () -> Unit,
    private val onFourth: () -> Unit,
    private val expanded: Boolean,
    private val onFifth: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The navigation bar insets are padded first, so the row sits above the system navigation
        // bar. The 10dp/5dp padding then applies inside that area.
        Row(
            Modifier.fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fifth positional argument is 2.dp when stacked is true and 3.dp otherwise. The
            // same choice is repeated for all three controls so they stay identical.
            HazeChildContent(
                theme, stacked, CircleShape, Modifier.size(48.dp),
                if (stacked) 2.dp else 3.dp, lightColor, darkColor,
                blurRadius = 26.dp, noiseFactor = 0.02f
            ) {
                // Passes the colour's packed value, converted to Long, together with the constant
                // 4. The instance is built and invoked in the same expression.
                ActionIconContent(onTap, weight.value.toLong(), 4)()
            }
            Spacer(Modifier.width(7.dp))
            // weight(1f) lets this pill take all width left after the fixed 48dp circle, the right
            // pill's content width and the two 7dp spacers. A 999dp corner radius is more than
            // half the 48dp height, so the ends come out fully round.
            HazeChildContent(
                theme, stacked, RoundedCornerShape(999.dp), Modifier.height(48.dp).weight(1f),
                if (stacked) 2.dp else 3.dp, lightColor, darkColor,
                blurRadius = 26.dp, noiseFactor = 0.02f
            ) {
                // The label gets the same colour that the icon receives as a Long.
                CountLabelContent(count, weight)()
            }
            Spacer(Modifier.width(7.dp))
            HazeChildContent(
                theme, stacked, RoundedCornerShape(999.dp), Modifier.height(48.dp),
                if (stacked) 2.dp else 3.dp, lightColor, darkColor,
                blurRadius = 26.dp, noiseFactor = 0.02f
            ) {
                // This pill has a fixed height but no width modifier, so its width follows
                // whatever ToggleActionsContent draws.
                ToggleActionsContent(enabled, onFirst, onSecond, visible, onThird, onFourth, expanded, onFifth, weight)()
            }
        }
    }
}
