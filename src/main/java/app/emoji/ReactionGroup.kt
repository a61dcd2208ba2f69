/*
 * Holds one emoji's reaction totals, its earliest creation time and first index.
 */
package app.emoji

data class ReactionGroup(
    val emoji: String,
    val actualCount: Long,
    val realReactionEntries: Long,
    val earliestCreatedAt: Long,
    val firstIndex: Int
)
