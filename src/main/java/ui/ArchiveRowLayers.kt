package ui

/**
 * The archive row's layers (app.chat.ArchiveToggleContent), both reading the row's horizontal offset
 * in [offset]: kind 10 moves the row by it; kind 9 moves the action background with the row's end
 * edge, so that it comes in from the end as the row is swiped towards the start.
 */
class OffsetLayerBlock(private val offset: x2.h1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        layer.y(if (kind == 9) layer.size.width + offset.g() else offset.g())
        return Unit
    }
}

/**
 * The archive action's icon and label layer (kind 3): it grows and fades in with the share of
 * [distance] (the swipe that archives) that the row has moved by [offset], full at the distance.
 */
class ScaledLayerBlock(private val distance: Float, private val offset: x2.h1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val layer = scope as s3.r0_2
        val share = if (distance > 0f) (kotlin.math.abs(offset.g()) / distance).coerceIn(0f, 1f) else 1f
        layer.m(share)
        layer.n(share)
        layer.c(share)
        return Unit
    }
}

/** onSizeChanged of the archive row (kind 3): keeps the row's measured width in [width]. */
class SizeRecorder(private val kind: Int, private val width: x2.i1_2) : (Any?) -> Any? {
    override fun invoke(size: Any?): Any? {
        width.h(((size as i5.l).a shr 32).toInt())
        return Unit
    }
}
