// Stand-in: the lowered forms of Coil's AsyncImage under the facade name app.feed.AsyncImageKt that Java and lowered
// Kotlin callers call with the composer and $changed: AsyncImage / asyncImage(model, description, modifier,
// contentScale, ...) is the short form, asyncImage(..., placeholder, error, fallback, onSuccess, onError,
// contentScale, composer, changed, defaults) the full one. Both hand on to ga.q_2 (Coil's AsyncImage under its
// minified name), which runs the real composable.
package app.feed

import androidx.compose.runtime.Composer

object AsyncImageKt {
    @JvmStatic
    fun AsyncImage(model: Any?, contentDescription: String?, modifier: Any?, contentScale: Any?, composer: Composer, changed: Int) =
        ga.q_2.c(model, contentDescription, modifier, contentScale, composer, changed)

    @JvmStatic
    fun asyncImage(model: Any?, contentDescription: String?, modifier: Any?, contentScale: Any?, composer: Composer, changed: Int) =
        ga.q_2.c(model, contentDescription, modifier, contentScale, composer, changed)

    @JvmStatic
    fun asyncImage(
        model: Any?, contentDescription: String?, modifier: Any?, placeholder: Any?, error: Any?, fallback: Any?,
        onSuccess: Function1<*, *>?, onError: Function1<*, *>?, contentScale: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = ga.q_2.b(model, contentDescription, modifier, placeholder, error, fallback, onSuccess, onError, contentScale, composer, changed, defaults)
}
