package app.media

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient

/**
 * The shared HTTP client of the push and fetch jobs, and the limit on how many of them talk to the
 * network at once (each job acquires a permit before its request and releases it after).
 */
object HttpClients {
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    val fetchLimiter = Semaphore(4)
}
