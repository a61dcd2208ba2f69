package app.channel3

import app.model.ChannelItem
import com.google.firebase.firestore.FieldPath
import kotlinx.coroutines.tasks.await

/**
 * Loads the users/{uid} documents of one chunk of uids (Firestore takes at most 10 values in a
 * whereIn, hence loadInChunks' chunks of 10) into [entries] as ChannelItems, then lists every loaded
 * entry, in the entries' order, as the view model's items. A uid with no document keeps its entry.
 */
suspend fun loadItemsChunk(
    viewModel: ChannelViewModel,
    uids: List<String>,
    entries: LinkedHashMap<String, Any?>,
) {
    if (uids.isEmpty()) return
    val docs = viewModel.db.collection("users").whereIn(FieldPath.documentId(), uids).get().await().documents
    val loaded = synchronized(entries) {
        for (doc in docs) entries[doc.id] = ChannelItem(doc.id, doc.getString("displayName"))
        entries.values.filterIsInstance<ChannelItem>()
    }
    viewModel.items.value = loaded
}
