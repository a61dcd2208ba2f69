/*
 * Builds a post's card as a column clipped to shape, padded by contentPadding and filled with
 * backgroundColor. The column holds a box with the post bubble, followed by a footer column that
 * runs the footer content. The box reports its layout through a setter into mediaBounds, and the
 * open handler receives the same holder together with pageIndex and zoomState. The click,
 * long-click, open and overlay lambdas are cached and rebuilt only when their change keys report a
 * change.
 */
package app.download

import app.emoji.Post
import app.chat.StateSetterLambda
import bare.X2 as x2

/**
 * Invoked with the composer and an Int of change flags; all content comes from the constructor.
 */
class ScreenContent(
    @JvmField val contentPadding: t1.s1_2,
    @JvmField val shape: c2.f_2,
    @JvmField val backgroundColor: Long,
    @JvmField val footer: f3.s_2,
    @JvmField val mediaBounds: x2.c1_2,
    @JvmField val caption: String?,
    @JvmField val enabled: Boolean,
    @JvmField val post: Post,
    @JvmField val onPostClick: Function1<*, *>,
    @JvmField val onPostLongClick: Function1<*, *>,
    @JvmField val canOpen: Boolean,
    @JvmField val onClose: Function0<*>,
    @JvmField val isFullscreen: Boolean,
    @JvmField val overlayContent: Function3<*, *, *, *>,
    @JvmField val pageIndex: x2.c1_2,
    @JvmField val zoomState: x2.c1_2
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as x2.s_2
        val changed = changedArg as Int
        // With changed 2, (2 and 3) equals 2, so the second argument is false; any other value in
        // the low two bits makes it true. When composer.T returns false, composer.W() runs
        // instead.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val modifierRoot = l3.o_2.a
            val clipped = p3.g_2.c(t1.d_2.w(modifierRoot, contentPadding), shape)
            val rectangle = s3.d0_2.b
            val columnModifier = n1.m_2.g(clipped, backgroundColor, rectangle)
            val arrangement = t1.j_2.c
            val start = l3.c_2.m
            val columnPolicy = t1.x_2.a(arrangement, start, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(columnModifier, composer)
            val constructor = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = l4.i_2.e
            x2.j_2.B(localMap, setLocalMap, composer)
            val setKeyHash = l4.i_2.g
            x2.j_2.m(composer, keyHash, setKeyHash)
            val applyKeyHash = l4.i_2.h
            x2.j_2.x(applyKeyHash, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(materialized, setModifier, composer)

            // Records where the media is laid out so the fullscreen viewer can animate from it.
            var boundsSetter = composer.Q()
            val bounds = mediaBounds
            val empty = x2.o_2.a
            // Unlike the other cached lambdas, this setter has no change keys. It is built only
            // when the value read back is the x2.o_2.a marker.
            if (boundsSetter === empty) {
                boundsSetter = StateSetterLambda(bounds, 16)
                composer.n0(boundsSetter)
            }
            val boxModifier = j4.c0_2.l(modifierRoot, boundsSetter as Function1<*, *>)
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.m()
            val boxMaterialized = l3.a_2.c(boxModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            x2.j_2.B(boxLocalMap, setLocalMap, composer)
            kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
            x2.j_2.B(boxMaterialized, setModifier, composer)

            // caption must not be null: the !! throws a NullPointerException before the bubble is
            // drawn.
            val postCaption = caption!!
            val contentColor = s3.w_2.k
            val onClick = onPostClick
            val clickChanged = composer.g(onClick)
            val currentPost = post
            val clickKeysChanged = clickChanged or composer.g(currentPost)
            var clickAction = composer.Q()
            if (clickKeysChanged || clickAction === empty) {
                // PostAction gets 3 for the click and 4 for the long click. Each one is rebuilt
                // when its callback or the post changes.
                clickAction = PostAction(onClick, currentPost, 3)
                composer.n0(clickAction)
            }
            val onClickAction = clickAction as Function0<*>
            val onLongClick = onPostLongClick
            val longClickChanged = composer.g(onLongClick) or composer.g(currentPost)
            var longClickAction = composer.Q()
            if (longClickChanged || longClickAction === empty) {
                longClickAction = PostAction(onLongClick, currentPost, 4)
                composer.n0(longClickAction)
            }
            val onLongClickAction = longClickAction as Function0<*>
            val openAllowed = canOpen
            val openAllowedChanged = composer.h(openAllowed)
            val close = onClose
            // The open handler also captures bounds, pageIndex and zoomState, but only
            // openAllowed, onClose and the post are its change keys.
            val openChanged = openAllowedChanged or composer.g(close) or composer.g(currentPost)
            var openAction = composer.Q()
            if (openChanged || openAction === empty) {
                openAction = PostOpenHandler(openAllowed, close, currentPost, bounds, pageIndex, zoomState, 0)
                composer.n0(openAction)
            }
            val onOpen = openAction as Function1<*, *>
            val overlay = overlayContent
            val overlayChanged = composer.g(overlay) or composer.g(currentPost)
            var overlayLambda = composer.Q()
            if (overlayChanged || overlayLambda === empty) {
                // The overlay body wraps overlayContent together with the post and is rebuilt when
                // either of them changes.
                overlayLambda = PostOverlayContent(overlay, currentPost, 0)
                composer.n0(overlayLambda)
            }
            val overlayBody = overlayLambda as Function2<*, *, *>
            PostBubble(
                currentPost, postCaption, onClickAction, onLongClickAction, onOpen, enabled, isFullscreen, true,
                contentColor, overlayBody, composer, 113246208, 0
            )
            // Closes the media box; the footer column that follows is a sibling inside the outer
            // column.
            composer.q(true)

            // The footer gets its own column with the same arrangement and alignment as the outer
            // one, and a modifier from t1.d_2.A with the values 9, 5, 8 and 6.
            val footerModifier = t1.d_2.A(t1.d2_2.d(modifierRoot, 1f), 9f, 5f, 8f, 6f)
            val footerPolicy = t1.x_2.a(arrangement, start, composer, 0)
            val footerKeyHash = composer.T.hashCode()
            val footerLocalMap = composer.m()
            val footerMaterialized = l3.a_2.c(footerModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(footerPolicy, setMeasurePolicy, composer)
            x2.j_2.B(footerLocalMap, setLocalMap, composer)
            kotlin.collections.c_2.v(footerKeyHash, composer, setKeyHash, composer, applyKeyHash)
            x2.j_2.B(footerMaterialized, setModifier, composer)
            // The footer content runs inside that column with t1.z_2.a as its scope and 54 as its
            // flags.
            footer.invoke(t1.z_2.a, composer, 54)
            // The first call closes the footer column and the second closes the outer column, so
            // the three composer.q(true) calls match the three composer.g0 calls.
            composer.q(true)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
