// Stand-in: Compose ui-graphics colour constants under the readable holder ui.graphics.Color2, as the raw
// 64-bit Color values lowered code passes. textColor is White (a choice: the story screens draw their text
// white on their dark dialogs and sheets, as StoryScreenContent2's dialogs and the story list rows do).
// copy(alpha, color) is Color.copy(alpha = ..).
package ui.graphics

import androidx.compose.ui.graphics.Color
import s3.bits

object Color2 {
    @JvmField val textColor: Long = Color.White.bits()
    @JvmField val white: Long = Color.White.bits()
    @JvmField val black: Long = Color.Black.bits()
    @JvmStatic fun copy(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
    /** The scrim colour app.story.ComposableScene dims an image with (at 0.25 alpha): Black. */
    @JvmField val background: Long = Color.Black.bits()
    /** Color.copy(alpha = ..), as copy. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = s3.w_2.c(alpha, color)
}
