// Stand-in: Coil 2's coil.fetch.Fetcher under the minified name ka.h_2 (the ka package is Coil's fetch package in
// the minified build). Minified implementations (Java among them) implement a(continuation), the compiled form of
// suspend fetch(); their result may be a ka.m_2 (SourceResult), handed on to Coil as the real one.
package ka

import coil.fetch.FetchResult
import coil.fetch.Fetcher

interface h_2 : Fetcher {
    suspend fun a(): Any?

    override suspend fun fetch(): FetchResult? = when (val result = a()) {
        null -> null
        is m_2 -> result.real
        is FetchResult -> result
        else -> throw IllegalStateException("not a fetch result: $result")
    }
}
