/*
 * Builds a validated forward request: it drops repeated recipients, keeping the first, trims
 * texts, adds a random operation id and creation time, and throws IllegalArgumentException on bad
 * input.
 */
package app.chat

import java.util.UUID

class ForwardRequest(
    messages: ArrayList<Pair<String, String>>,
    val sourceId: String,
    val sourceName: String,
    val ownerUid: String,
) {
    val operationId: String = UUID.randomUUID().toString()
    val createdAt: Long = System.currentTimeMillis()
    val messages: List<Pair<String, String>>

    init {
        // Keeps the first entry per id, then trims each text.
        val seen = hashSetOf<String>()
        val normalized = buildList {
            for ((receiverId, text) in messages) {
                // Given [(a,"x"),(a,"y")], only (a,"x") is kept.
                if (seen.add(receiverId)) add(receiverId to text)
            }
        }.map { (receiverId, text) -> receiverId to text.trim() }
        this.messages = normalized
        require(ownerUid.isNotBlank()) { "Please sign in again." }
        require(normalized.isNotEmpty() && normalized.size <= 499) { "Select between 1 and 499 text messages." }
        // Runs after trimming, so a text of spaces alone fails here.
        require(normalized.all { it.first.isNotBlank() && it.second.isNotBlank() }) { "Only text messages can be forwarded." }
        require(operationId.matches(Regex("[A-Za-z0-9-]{1,80}"))) { "Invalid forwarding operation." }
    }
}
