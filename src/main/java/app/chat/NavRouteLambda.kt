/*
 * Returns a navigation value chosen by id. Ids 0 to 17 give slide-plus-fade enter or exit
 * transitions or None, ids 18 to 28 compute offsets, list keys or a fixed key from value, and
 * every other id builds a search key.
 */
package app.chat

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.text.TextBuilder
import app.ui.OffsetLambda
import app.util2.MathHelpers

/**
 * Navigation transitions, offsets and list keys shared by the home screens, picked by [id].
 */
class NavRouteLambda(private val id: Int) : (Any?) -> Any? {
    /**
     * The value argument is ignored by transition ids and cast by the others, so a wrong type
     * fails with a cast exception.
     */
    override fun invoke(value: Any?): Any? =
        when (id) {
            // Each slide lasts 180 ms; enter fades last 100 ms and exit fades 90 ms, so an exit
            // finishes its fade before the slide does.
            0 -> slideInHorizontally(tween(180), SlideOffsetLambda(11)) + fadeIn(tween(100))
            1 -> slideOutHorizontally(tween(180), OffsetLambda(9)) + fadeOut(tween(90))
            2 -> slideInHorizontally(tween(180), OffsetLambda(9)) + fadeIn(tween(100))
            3 -> slideOutHorizontally(tween(180), OffsetLambda(9)) + fadeOut(tween(90))
            4 -> slideInHorizontally(tween(180), SlideOffsetLambda(8)) + fadeIn(tween(100))
            5 -> slideOutHorizontally(tween(180), OffsetLambda(9)) + fadeOut(tween(90))
            6 -> slideInHorizontally(tween(180), SlideOffsetLambda(9)) + fadeIn(tween(100))
            7 -> slideInHorizontally(tween(180), OffsetLambda(9)) + fadeIn(tween(100))
            // Ids 8, 13 and 15 give no enter animation, and 9 and 16 give no exit animation.
            8 -> EnterTransition.None
            9 -> ExitTransition.None
            10 -> slideOutHorizontally(tween(180), OffsetLambda(9)) + fadeOut(tween(90))
            11 -> slideOutHorizontally(tween(180), SlideOffsetLambda(1)) + fadeOut(tween(90))
            12 -> slideInHorizontally(tween(180), SlideOffsetLambda(6)) + fadeIn(tween(100))
            13 -> EnterTransition.None
            14 -> slideInHorizontally(tween(180), OffsetLambda(9)) + fadeIn(tween(100))
            15 -> EnterTransition.None
            16 -> ExitTransition.None
            17 -> slideOutHorizontally(tween(180), OffsetLambda(9)) + fadeOut(tween(90))
            // Passes 2 as the first argument and the width or height value as the second.
            18 -> MathHelpers.divideInteger(2, value as Int)
            19 -> MathHelpers.divideInteger(2, value as Int)
            20 -> MathHelpers.divideInteger(3, value as Int)
            // Keys carry a prefix per list, so the same chat or channel id in two lists yields
            // different keys.
            21 -> TextBuilder.concat("direct-chat-", (value as HomeChatThread).chatId)
            22 -> TextBuilder.concat("owned-channel-", (value as OwnedChannel).id)
            23 -> TextBuilder.concat("followed-channel-", (value as OwnedChannel).id)
            24 -> MathHelpers.divideInteger(2, value as Int)
            25 -> MathHelpers.divideInteger(3, value as Int)
            26 -> (value as ThemeWallpaper).id
            27 -> "theme_wallpaper_tile"
            // Integer division truncates toward zero, so 100 gives -33 and 7 gives -2.
            28 -> -(value as Int) / 3
            else -> TextBuilder.concat("search-", (value as HomeChatThread).chatId)
        }
}
