/*
 * Holds one reaction's emoji, its count and whether it is selected.
 */
package app.download

internal data class ChannelReactionSummary(
    val emoji: String,
    val count: Int,
    val selected: Boolean
)
