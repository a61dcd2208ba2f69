package app.chat

import android.content.Context

/**
 * What SuspendActionLambda kind 6 does with each new value its grid read gives ([items], [flag], [context] kept).
 * No caller in the build builds it and no file shows its steps, so it throws.
 */
class CollectLatestAction(private val items: List<*>, private val flag: Boolean, private val context: Context) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        throw UnsupportedOperationException("CollectLatestAction (${items.size} items, $flag) on $value in ${context.packageName}")
    }
}
