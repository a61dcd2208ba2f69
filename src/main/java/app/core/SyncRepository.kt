package app.core

/**
 * A repository that resolves one request at a time (the story viewers' fetch: each pending view is fetched
 * on its own, and the results are awaited together).
 */
interface SyncRepository {
    suspend fun fetch(request: SyncRequest): Any?

    companion object {
        @JvmStatic suspend fun fetch(repository: SyncRepository, request: SyncRequest): Any? = repository.fetch(request)
    }
}

/** What a [SyncRepository] is asked to resolve. */
typealias SyncRequest = Any

/** A session that a periodic sweep prunes and then refreshes, both under [SessionRegistry.lock]. */
interface Session {
    fun prune()
    fun refresh()
}

object SessionRegistry {
    @JvmField val lock = Any()

    @JvmStatic fun prune(session: Session) = session.prune()

    @JvmStatic fun refresh(session: Session) = session.refresh()
}
