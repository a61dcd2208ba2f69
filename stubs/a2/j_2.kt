// Stand-in: a suspend lambda pool of foundation under the minified name a2.j_2; kind 16 is the legacy text input
// adapter's stylus handwriting collector (each trigger starts handwriting on the input method manager), handed on
// to the library's own (AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1, built by reflection).
package a2

import kotlinx.coroutines.CoroutineScope

class j_2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 16) throw UnsupportedOperationException("a2.j_2($kind) is not joined")
        val real = app.reflect.LibraryPrivates.construct(
            "androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter\$startInput\$2\$1\$1",
            first, second, null,
        ) as suspend CoroutineScope.() -> Unit
        real(scope)
    }
}
