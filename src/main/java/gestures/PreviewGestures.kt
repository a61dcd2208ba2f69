package gestures

import android.net.Uri
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The media preview's layer moved sideways by the swipe's drag ([offset], in px). */
class FloatLayerBlock(private val offset: x2.h1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(layer: Any?): Any? {
        (layer as GraphicsLayerScope).translationX = offset.g()
        return Unit
    }
}

/**
 * The crop editor's result over the media preview (uri, width over height): the cropped file ([result], and as the
 * page's edit [pageEdit]), its ratio ([ratio], [storedRatio], which the preview's frame prefers, and [aspectRatio]).
 */
class EditResultHandler(
    private val result: x2.c1_2<*>, private val ratio: x2.c1_2<*>, private val storedRatio: x2.c1_2<*>,
    private val pageEdit: x2.c1_2<*>, private val aspectRatio: x2.h1_2,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uri: Any?, widthOverHeight: Any?): Any? {
        (result as x2.c1_2<Any?>).value = uri
        (pageEdit as x2.c1_2<Any?>).value = uri
        val value = (widthOverHeight as? Number)?.toFloat()
        if (value != null) {
            (ratio as x2.c1_2<Any?>).value = value
            (storedRatio as x2.c1_2<Any?>).value = value
            aspectRatio.h(value)
        }
        return Unit
    }
}

/**
 * The doodle editor's edited photo over the media preview: it is shown in the preview from now on ([edited]), the
 * editor closes ([open] false) and [onEdited] gets it.
 */
@Suppress("UNUSED_PARAMETER")
class ResultCallback(
    private val kind: Int, private val onEdited: Function1<*, *>, private val open: x2.c1_2<*>,
    private val edited: x2.c1_2<*>, private val ratio: x2.c1_2<*>,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uri: Any?): Any? {
        (edited as x2.c1_2<Any?>).value = uri as Uri?
        (open as x2.c1_2<Any?>).value = false
        (onEdited as (Any?) -> Any?).invoke(uri)
        return Unit
    }
}

/** The doodle editor's previous (kind 29): the editor closes ([open] false) and the preview goes back to the original. */
class StateAction(private val open: x2.c1_2<*>, private val edited: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (open as x2.c1_2<Any?>).value = false
        (edited as x2.c1_2<Any?>).value = null
    }
}
