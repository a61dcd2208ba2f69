package app.notices

/**
 * Where a channel's ban outcome is told (DispatchingAction kind 14 hands it to ChatLambda kind 14,
 * which reads it as its ChatCoroutineOwner).
 */
interface ChatSink {
    /** The ban ended: true when the subscriber was banned, false when it was refused or failed. */
    suspend fun onBanResult(banned: Boolean)
}
