package app.media

/**
 * What a notification claim covers: a chat thread or a channel. ClaimRegistry matches a push
 * against the claims of that kind only, so an open chat never hides a channel post with the
 * same id.
 */
enum class NotificationScope {
    Chat,
    Channel
}
