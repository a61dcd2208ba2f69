package app.actions

import android.net.Uri
import app.story.SelectionUpdater

/**
 * A picked media item opened from its thumbnail (UriPickAction hands it to ChatUtils2.openPickedUri):
 * [rect] (the thumbnail's bounds, null when none) and [uri] go into the same four states that
 * SelectionUpdater's Uri/Rect modes write: the rect, the uri, an empty caption and the result. Kinds 4
 * and 14 are the two calls (a photo's and a video's, as openPickedUri runs them); no file shows a step
 * that differs between them.
 */
class SelectionRectAction(
    private val rect: r3.c_2?,
    private val uri: Uri,
    private val rectState: x2.c1_2<Any?>,
    private val uriState: x2.c1_2<Any?>,
    private val captionState: x2.c1_2<Any?>,
    private val resultState: x2.c1_2<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = SelectionUpdater(rectState, uriState, captionState, resultState, 3).invoke(uri, rect)
}

/** The same action under the name the video's call uses (UriPickAction's kind 14). */
typealias AIModerationProcessor = SelectionRectAction
