package app.chat

/**
 * A pool of frame callbacks selected by [kind] (R8 merged them under one name). Only the kind that
 * first-commit code constructs is here:
 * 8: scrollToChat's per-frame wait (withFrameNanos through x2.z0_2.n): it only waits for the frame and
 *    does nothing with the frame time, as IndexedLambda's frame kinds do.
 */
class PrefetchAction(private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        when (kind) {
            8 -> Unit
            else -> throw UnsupportedOperationException("PrefetchAction($kind) is not joined")
        }
    }
}
