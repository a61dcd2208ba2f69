package app.internal

import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of a DisposableEffect that changed nothing, so there is nothing to undo (InsetsEffectLambda
 * returns it when no Activity window is found). [kind] is the number R8 gave this body among the lambdas it
 * merged; it does not change the behaviour.
 */
class NoopDisposable(@Suppress("unused") private val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
