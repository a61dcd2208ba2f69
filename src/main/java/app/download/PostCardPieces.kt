package app.download

import app.emoji.Post
import bare.X2 as x2

/** A post card's click (kind 3) or long click (kind 4): hands the post to [handler]. */
class PostAction(private val handler: Function1<*, *>, private val post: Post, private val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (handler as Function1<Any?, Any?>).invoke(post)
}

/**
 * A tap on a post card's media (kind 0): while [canOpen], the tapped page becomes [pageIndex] of the full-screen
 * viewer; otherwise [onClose] runs. The post, its recorded [bounds] and [zoomState] stay for the viewer.
 */
class PostOpenHandler(
    private val canOpen: Boolean,
    private val onClose: Function0<*>,
    private val post: Post,
    private val bounds: x2.c1_2,
    private val pageIndex: x2.c1_2,
    private val zoomState: x2.c1_2,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(page: Any?): Any? {
        if (canOpen) pageIndex.value = page else onClose.invoke()
        return Unit
    }
}

/** A post card's overlay slot (kind 0): [overlay] drawn for the post, as lowered code (composer, changed). */
class PostOverlayContent(private val overlay: Function3<*, *, *, *>, private val post: Post, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (overlay as Function3<Any?, Any?, Any?, Any?>).invoke(post, composer, changed)
}
