package app.session

/** Where ScopedTaskLambda kind 5 reads a session from (SessionFetch kind 1), within its 20 s. */
interface SessionSource {
    suspend fun fetch(): SessionInfo
}

/** A session as SessionSource answers it. */
interface SessionInfo
