package app.common

import app.story.CacheManager

/**
 * Runs under the story media cache's monitor before its matching media are evicted: an account's
 * cached stories ([key], the account's hashed id) are no longer valid from now on.
 */
class CacheKeyAction(private val key: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        CacheManager.accountTimes[key] = 0L
    }
}
