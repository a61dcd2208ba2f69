// Stand-in glue: the join between the real Compose runtime and lowered (minified) code. Entry points that
// every layer uses; see stubs/README.md.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package x2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer

object ComposeBridge {
    /** The composer as the minified x2.s_2: itself if it is one, else a wrapper of it. */
    @JvmStatic
    fun wrap(composer: Composer): s_2 = composer as? s_2 ?: ComposerWrapper(composer)

    /** The real composer behind [composer] (unwraps a ComposerWrapper). */
    @JvmStatic
    fun unwrap(composer: Composer): Composer = (composer as? ComposerWrapper)?.real ?: composer

    /**
     * Runs a Kotlin @Composable from lowered code, inside a replace group keyed by the lambda's class so
     * that its slots stay in place. Of the caller's [changed] only the force bit is handed on: the other
     * bits describe the caller's parameters, not the lambda's (it has none).
     */
    @JvmStatic
    fun call(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        composer.startReplaceGroup(content.javaClass.name.hashCode())
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed and 1)
        composer.endReplaceGroup()
    }

    /** Runs lowered code (a Function2 taking the minified composer and $changed) from Kotlin @Composable code. */
    @Composable
    @JvmStatic
    fun Lowered(content: Function2<s_2, Int, Unit>) {
        val composer = currentComposer
        content.invoke(wrap(composer), 0)
    }

    /**
     * A lowered composable lambda (block taking its parameters, then the minified composer and $changed)
     * as the real lambda type that Kotlin @Composable code calls: the composer argument is wrapped.
     */
    @JvmStatic
    fun composable(block: Any): LoweredBlock = block as? LoweredBlock ?: LoweredBlock(block)

    /**
     * CompositionLocalProvider(values, content) from lowered code: provides the values around content
     * (a real composable lambda, an f3.s_2, or a lowered Function2 taking x2.s_2 and $changed).
     */
    @JvmStatic
    fun provide(values: Array<out ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        composer.startProviders(values)
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Int, Any?>).invoke(wrap(composer), (changed shr 3) and 14)
        composer.endProviders()
    }

    /** rememberCompositionContext() from lowered code: the runtime's own buildContext(). */
    @JvmStatic
    fun rememberCompositionContext(composer: Composer): androidx.compose.runtime.CompositionContext =
        composer.buildContext()
}
