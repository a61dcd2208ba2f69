// Stand-in: an R8-merged pool of the app's small lambdas under the minified name v1.x_2 (R8 put it in foundation's
// lazy-list package). Only the kinds app.chat.AttachmentBarContent builds are here: 8, 9 and 10 are its banners'
// slide-in offsets (slideInVertically's initialOffsetY of the full height: in from below), 11 its attach icon's
// graphicsLayer (mirrored). 27 is the chat screen body's (app.chat.ChatSelectionBottomBar) AnimatedContent transition of
// its bottom controls: fade in together with fade out. No file shows their bodies: the values are the plainest reading, a guess.
package v1

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class x_2(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        11 -> (arg as s3.r0_2).m(-1f)
        27 -> fadeIn() togetherWith fadeOut()
        else -> arg as Int
    }
}
