// Stand-in: androidx.core's FontRequestWorker.TypefaceResult and its pending-replies table, which are private to
// androidx.core.provider, under the names the copy in result.listener.ListenerDelegate uses: StatusResult carries
// the result code (-3: the font failed to load); ResultCache holds the replies waiting on each request id, under
// its lock.
package status

class StatusResult(@JvmField val code: Int)

object ResultCache {
    @JvmField val lock = Any()
    @JvmField val pending = HashMap<String, Any?>()
}
