// Stand-in: a cache that app.tasks.ActionRunnable's kind 5 clears.
package app.cache

fun interface ClearableCache {
    fun clear()
}
