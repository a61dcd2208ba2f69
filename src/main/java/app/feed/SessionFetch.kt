package app.feed

import app.session.SessionSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The read of ScopedTaskLambda kind 5 (kind 1): the session [source] answers. */
class SessionFetch(private val source: SessionSource, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = source.fetch()
}
