// Stand-in: Coil 2's AsyncImage composable (coil.compose.AsyncImage) under the minified name ga.q_2.
// c(model, description, modifier, contentScale) is the short form: a real composable (whose compiled form Java
// lowered callers reach) and a form taking the composer and $changed for lowered Kotlin callers. b(...) is the
// form with placeholder/error/fallback painters and success/error callbacks, called from lowered code with the
// composer; its last int is the $default mask of the full AsyncImage (bit 2 modifier, 3-5 painters, 7 onSuccess,
// 8 onError, 10 contentScale). Both lowered forms run the real AsyncImage through x2.ComposeBridge. A qa.i_2 model
// is handed on as its real ImageRequest, and the callbacks get the states as ga.i_2 (success) and ga.g_2 (error).
package ga

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import x2.ComposeBridge

object q_2 {
    /** The short form as a real composable, for Kotlin @Composable callers (and Java, in its compiled form). */
    @Composable
    @JvmStatic
    fun c(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
        AsyncImage(
            model = qa.i_2.unwrap(model),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
    }

    /** The short form for lowered Kotlin callers, which pass the composer and $changed themselves. */
    @JvmStatic
    fun c(model: Any?, contentDescription: String?, modifier: Any?, contentScale: Any?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            c(model, contentDescription, (modifier as Modifier?) ?: Modifier, (contentScale as ContentScale?) ?: ContentScale.Fit)
        }
    }

    @JvmStatic
    fun b(
        model: Any?, contentDescription: String?, modifier: Any?, placeholder: Any?, error: Any?, fallback: Any?,
        onSuccess: Function1<*, *>?, onError: Function1<*, *>?, contentScale: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val errorPainter = error as Painter?
        val fallbackPainter = if (defaults and (1 shl 5) != 0) errorPainter else fallback as Painter?
        @Suppress("UNCHECKED_CAST")
        val success = onSuccess as Function1<Any?, Any?>?
        @Suppress("UNCHECKED_CAST")
        val failure = onError as Function1<Any?, Any?>?
        ComposeBridge.call(composer, changed) {
            AsyncImage(
                model = qa.i_2.unwrap(model),
                contentDescription = contentDescription,
                modifier = (modifier as Modifier?) ?: Modifier,
                placeholder = placeholder as Painter?,
                error = errorPainter,
                fallback = fallbackPainter,
                onSuccess = success?.let { f -> { state: AsyncImagePainter.State.Success -> f(i_2(state)); Unit } },
                onError = failure?.let { f -> { state: AsyncImagePainter.State.Error -> f(g_2(state)); Unit } },
                contentScale = (contentScale as ContentScale?) ?: ContentScale.Fit,
            )
        }
    }
}
