/*
 * Identifies what a claim covers: viewer uid, scope and destination id.
 */
package app.media

data class Destination(
    val viewerUid: String,
    val kind: NotificationScope,
    val destinationId: String
)
