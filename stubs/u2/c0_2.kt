// Stand-in: material3's BottomSheetDefaults under the minified name u2.c0_2 (a, the instance lowered code
// calls through). a(modifier, width, height, shape, color, composer, $changed, $default) = DragHandle;
// a defaulted parameter takes the real default. Hands on to androidx.compose.material3.BottomSheetDefaults.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package u2

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.tokens.SheetBottomTokens
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

class c0_2 private constructor() {
    fun a(modifier: Any?, width: Float, height: Float, shape: Any?, color: Long, composer: Composer, changed: Int, defaults: Int) =
        real(composer) {
            BottomSheetDefaults.DragHandle(
                modifier = modifier(modifier, defaults.dflt(0)),
                width = if (defaults.dflt(1)) SheetBottomTokens.DockedDragHandleWidth else dp(width),
                height = if (defaults.dflt(2)) SheetBottomTokens.DockedDragHandleHeight else dp(height),
                shape = (if (defaults.dflt(3)) null else shape as? Shape) ?: MaterialTheme.shapes.extraLarge,
                color = if (defaults.dflt(4)) MaterialTheme.colorScheme.onSurfaceVariant else color(color),
            )
        }

    companion object {
        @JvmField val a = c0_2()
    }
}
