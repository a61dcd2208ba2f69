package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * An R8 pool of AnimatedVisibility contents over a haptic feedback and a state; [kind] picks the content. Kind 17 is
 * the wallpaper pager's hint, shown while the preview is full screen ([state] holds true): a dark pill that says how
 * to leave, and a tap on it ticks and ends full screen (the top controls and the bottom panel come back).
 */
class HintContentLambda(
    @JvmField val kind: Int,
    @JvmField val haptics: a4.a_2,
    @JvmField val state: x2.d3_2<*>,
) : (k1.y_2, x2.s_2, Int) -> Unit {
    override fun invoke(scope: k1.y_2, composer: x2.s_2, changed: Int) {
        when (kind) {
            17 -> ComposeBridge.call(composer, 0) {
                Text(
                    "Tap here to leave full screen",
                    Modifier.clip(RoundedCornerShape(999.dp)).background(Color.Black.copy(alpha = 0.55f))
                        .clickable {
                            haptics.a(0)
                            @Suppress("UNCHECKED_CAST")
                            (state as x2.c1_2<Any?>).value = false
                        }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = Color.White, fontSize = 13.sp,
                )
            }
            else -> throw IllegalStateException("HintContentLambda kind $kind")
        }
    }
}
