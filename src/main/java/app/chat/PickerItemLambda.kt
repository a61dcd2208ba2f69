/*
 * Puts a picker surface into a list item. When the p2.T check passes, it builds a full-width
 * modifier passed through t1.d2_2.f with 270 and calls u2.r7_2.a with it. The content lambda there
 * is a ChannelAppearancePreview that receives every captured field in order.
 */
package app.chat

import app.state2.ReadableState
import androidx.compose.ui.unit.Density

// List item that hosts the picker surface.
class PickerItemLambda(val id: Long, val density: Density, val primaryText: String, val secondaryText: String, val pickerStyle: AnchorWidthTracker, val themeState: ChannelProfileColorSpec, val hasGenerativePromptKeyMismatch: x2.MutableState<String>, val menuExpanded: x2.MutableState<String>, val contentVisible: ReadableState<String?>, val isFile: Boolean) : (v1.c_2, x2.s_2, Int) -> Unit {
    override fun invoke(p1: v1.c_2, p2: x2.s_2, p3: Int) {
        // Bits 0 and 4 of p3 are compared with 16. For example, p3 = 16 gives false as the second
        // argument, while p3 = 17 gives 17, so true.
        if (p2.T(p3 and 1, (p3 and 0x11) != 16)) {
            val modifier = t1.d2_2.d(l3.o_2.a, 1.0f)
            val p12 = t1.d2_2.f(modifier, 270)
            // The integer argument is 3 for non-file items and 0 when isFile is set. The rest of
            // this call is the same for both.
            u2.r7_2.a(
                p12,
                c2.g_2.a(24),
                s3.w_2.k,
                0L,
                0f,
                if (!isFile) 3 else 0,
                null,
                f3.t_2.d(
                    421159425,
                    ChannelAppearancePreview(id, density, primaryText, secondaryText, pickerStyle, themeState, hasGenerativePromptKeyMismatch, menuExpanded, contentVisible, isFile),
                    p2
                ),
                p2,
                12583302,
                88
            )
        } else {
            p2.W()
        }
    }
}
