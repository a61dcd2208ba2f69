/*
 * Reconciles archived chat ids with snapshots of a remote document. When archivedChatIds is a
 * list, the merged set goes to ActionCoroutine only if it differs from archivedIds, and the recent
 * and hidden sets are pruned when snapshot.d.a is false. Otherwise the locally known set is
 * written back through syncClient.g.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coroutines2.ActionCoroutine

class ArchivedChatsListener(
    private val archivedIds: x2.c1_2<Set<String>>,
    private val extraIds: x2.c1_2<Set<String>>,
    private val excludedIds: x2.c1_2<Set<String>>,
    private val scope: CoroutineScope,
    private val syncClient: cf.j_2,
    private val context: Context,
    private val userId: String,
    private val recentIds: x2.c1_2<Set<String>>,
    private val hiddenIds: x2.c1_2<Set<String>>
) : cf.l<cf.k_2> {
    override fun a(snapshot: cf.k_2?, exception: cf.x_2?) {
        // A null snapshot ends the call, and the exception argument is never read.
        if (snapshot == null) return
        val rawIds = snapshot.c("archivedChatIds")
        if (rawIds is List<*>) {
            // Non-string and blank entries are dropped, and duplicates collapse into one set.
            val serverIds = rawIds.filterIsInstance<String>().filter { it.isNotBlank() }.toSet()
            // The account's set leads, so another device's unarchive reaches this one. Example:
            // server {b}, extra {c}, excluded {b} gives {c}; nothing launches when unchanged.
            val merged = (serverIds + extraIds.value - excludedIds.value)
            if (merged != archivedIds.value) {
                scope.launch(block = ActionCoroutine(context, userId, merged, null, 22))
            }
            if (!snapshot.d.a) {
                // Recent keeps only ids absent from the server, and hidden keeps only ids present
                // on it. For example, server {a} turns recent {a,b} into {b} and hidden {a,c} into
                // {a}.
                recentIds.value = recentIds.value.filter { it !in serverIds }.toSet()
                hiddenIds.value = hiddenIds.value.filter { it in serverIds }.toSet()
            }
        } else {
            // When the field is absent or is not a list, the local union is pushed, unless it is
            // empty after blanks are filtered out.
            val toSync = (archivedIds.value + extraIds.value - excludedIds.value).filter { it.isNotBlank() }.toSet()
            if (toSync.isNotEmpty()) {
                syncClient.g(
                    mapOf(
                        "archivedChatIds" to toSync.toList(),
                        "archivedChatIdsUpdatedAt" to cf.t_2.b
                    ),
                    cf.m0.c
                )
            }
        }
    }
}
