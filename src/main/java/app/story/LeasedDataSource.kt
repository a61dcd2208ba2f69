/*
 * Wraps an upstream source so that every open and read is checked against a cache lease. open
 * registers the instance in CacheManager.waiters under the lease and sets the lease key on the
 * request, read re-checks access around each upstream read, and close unregisters it. On any
 * failure the error goes to CacheManager.handleHttpError, the source is closed, and the original
 * exception is rethrown.
 */
package app.story

import android.net.Uri
import m7.DataSource
import m7.DataSpec
import m7.TransferListener
import n7.e_2

/**
 * Data source bound to one URI and one cache lease. While open it is registered with
 * [CacheManager] under its lease, and every request carries the lease's cache key.
 */
class LeasedDataSource(
    upstream: e_2,
    private val lease: CacheLease,
    private val uri: Uri
) : DataSource {
    private val upstream: DataSource = upstream
    private val lock = Any()
    /**
     * Starts true, so read before open throws storyUnavailable and close before open does nothing.
     */
    private var closed = true

    override fun open(dataSpec: DataSpec): Long {
        synchronized(lock) {
            if (dataSpec.uri != uri) throw CacheManager.storyUnavailable()
            // Registration happens only after the access check passes, inside the same monitor, so
            // a source whose check failed is never added to waiters.
            synchronized(CacheManager.monitor) {
                CacheManager.checkAccess(lease)
                CacheManager.waiters.getOrPut(lease) { mutableSetOf() }.add(this)
                closed = false
            }
            return try {
                val key = lease.identity.key
                val leasedSpec = dataSpec.buildUpon().setKey(key).build()
                val length = upstream.open(leasedSpec)
                // Access is checked again after upstream.open returns, so a lease that lost access
                // during the open still fails here.
                CacheManager.checkAccess(lease)
                length
            } catch (error: Exception) {
                CacheManager.handleHttpError(lease, error)
                // close() re-enters lock, which JVM monitors allow; runCatching stops a close
                // failure from replacing the original error.
                runCatching { close() }
                throw error
            }
        }
    }

    override fun getUri(): Uri? = upstream.uri

    override fun close() {
        synchronized(lock) {
            if (closed) return
            closed = true
            try {
                upstream.close()
            } finally {
                // Runs in finally so the source is unregistered even if upstream.close throws; an
                // emptied set is removed so waiters keeps no entry for a lease without open
                // sources.
                synchronized(CacheManager.monitor) {
                    CacheManager.waiters[lease]?.let { waiters ->
                        waiters.remove(this)
                        if (waiters.isEmpty()) CacheManager.waiters.remove(lease)
                    }
                }
            }
        }
    }

    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        synchronized(lock) {
            if (closed) throw CacheManager.storyUnavailable()
            return try {
                CacheManager.checkAccess(lease)
                upstream.read(target, offset, length).also { CacheManager.checkAccess(lease) }
            } catch (error: Exception) {
                CacheManager.handleHttpError(lease, error)
                runCatching { close() }
                throw error
            }
        }
    }

    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return upstream.responseHeaders
    }
}
