package app.media

import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * What RemoteFetch's remote-size lookup keeps: each URL's content length once known (a URL whose
 * size could not be had is not kept, so it is asked again), and the HTTP client it asks with.
 */
object MediaCache {
    val downloads: MutableMap<String, Long> = ConcurrentHashMap()
    val httpClient: OkHttpClient by lazy { OkHttpClient() }
}
