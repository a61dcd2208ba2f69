/*
 * Holds the name and optional avatar URL used to present a subscriber.
 */
package app.channel3

internal data class SubscriberProfilePresentation(
    val displayName: String,
    val avatarUrl: String?,
)
