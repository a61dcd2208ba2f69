package app.chat

/**
 * The disposable a DisposableEffect returns when it registered nothing (a blank key, an inactive
 * screen): disposing it does nothing. [kind] only tells apart the effects that share this class,
 * as the kinds of JobDisposer and DisposableWrapper do.
 */
class NoOpDisposable(@JvmField val kind: Int) : x2.j0_2 {
    override fun dispose() = Unit
}
