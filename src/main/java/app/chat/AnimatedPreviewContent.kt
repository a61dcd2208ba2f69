/*
 * Holds the settings for a preview surface. Content builds a border value from a fixed 0.5f width
 * and borderColor, and nests style inside a chain of modifier calls. It then hands contentColor,
 * the border and a new PreviewBody (built from showHint, label, onClick, items and duration) to a
 * single outer call.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.preview.PreviewBody

class AnimatedPreviewContent(
    val style: a2.d_2,
    val borderColor: Long,
    val contentColor: Long,
    val showHint: Boolean,
    val label: String,
    val onClick: (Any?) -> Unit,
    val items: List<Any?>,
    val duration: Long
) {
    @Composable
    fun k1.y_2.Content() {
        // The width and borderColor are only combined into backgroundStyle, which is passed once
        // to the outer call, so changing either value changes only that border argument.
        val borderWidth = 0.5f
        val finalStrokeColor = borderColor
        val backgroundStyle: n1.t_2 = n1.m_2.a(borderWidth, finalStrokeColor)

        // The nested arguments are evaluated innermost first: the constant-based call, then the 1f
        // call, then style, then the 254 call. A new PreviewBody is constructed each time Content
        // runs.
        u2.r7_2.a(
            t1.d2_2.f(
                a2.e_2.a(
                    t1.d2_2.d(
                        t1.d_2.B(
                            l3.o_2.a,
                            0f,
                            6,
                            0f,
                            0f,
                            13
                        ),
                        1f
                    ),
                    style
                ),
                254
            ),
            c2.g_2.a(22),
            contentColor,
            0L,
            0,
            8,
            backgroundStyle,
            f3.t_2.d(
                -193355378,
                PreviewBody(
                    showHint,
                    label,
                    onClick,
                    items,
                    duration
                ),
                currentComposer
            )
        )
    }
}
