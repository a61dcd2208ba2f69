/*
 * Restores a list's scroll position once, after posts exist and before loadingFlow turns true. The
 * saved ChannelScrollPosition comes from ComponentRegistry, or from cachedEntry when the registry
 * has none. That position is resolved to an index in the current posts and applied through
 * ChatUtils2.applyScrollTarget or repository.l, and the outcome is written to the
 * current-position, selection and spacing holders. The class keeps no state of its own; everything
 * is read from and written to the holders passed in. Setting loadingFlow and registering the key
 * at the end stop any later call for the same key.
 */
package app.chat

import app.emoji.Post
import v1.e0_2
import app.state2.c1_2
import app.state2.i1_2

class PostLoader(
    private val postKey: String?,
    private val delayMillis: Long,
    private val key: String,
    private val cachedEntry: ChannelScrollPosition?,
    private val repository: e0_2,
    private val postsFlow: c1_2<List<Post>>,
    private val loadingFlow: c1_2<Boolean>,
    private val blockedFlow: c1_2<Boolean>,
    private val pendingFlow: c1_2<String?>,
    private val retryFlow: c1_2<Boolean>,
    private val selectedIdFlow: c1_2<String?>,
    private val scrollFlow: c1_2<Any?>,
    private val stateFlow: c1_2<Any?>,
    private val pausedFlow: c1_2<Boolean>,
    private val resumedFlow: c1_2<Boolean>,
    private val currentPostId: c1_2<String?>,
    private val currentIndex: c1_2<Int>,
    private val currentProgress: c1_2<Int?>,
    private val scrollingFlag: c1_2<Boolean>,
    private val visibleFlag: c1_2<Boolean>,
    private val alphaFlow: c1_2<Float>,
    private val selectedEntryFlow: c1_2<ChannelScrollPosition?>,
    private val hasItemsFlow: c1_2<Boolean>,
    private val spacingState: i1_2,
    private val listSizeState: i1_2
) {
    /**
     * Every early return happens before any holder is written, so the call can be repeated until
     * all the guards pass.
     */
    suspend fun load() {
        if (postsFlow.value.isEmpty()) return
        if (loadingFlow.value) return
        if (blockedFlow.value) return
        // A non-blank postKey combined with a nonzero delay skips restoration entirely.
        if (!postKey.isNullOrBlank() && delayMillis != 0L) return

        // A registry value that is not a ChannelScrollPosition makes this cast throw.
        val entry = ComponentRegistry.registeredItems[key] as ChannelScrollPosition? ?: cachedEntry
        val snapshot = postsFlow.value
        // Prefer the saved post id; fall back to the saved index while it is still in range.
        val indexFound = entry?.let { anchor ->
            anchor.postId?.let { id -> snapshot.indexOfFirst { it.id == id } }?.takeIf { it != -1 }
                ?: anchor.index.takeIf { it in 0 until snapshot.size }
        }
        // The saved position counts as "at the bottom" when it is within the last few posts.
        val parked = entry != null && (entry.atLatest || (indexFound != null && indexFound >= maxOf(snapshot.lastIndex - 8, 0)))
        // With 20 posts the parked threshold is index 11 (19 − 8), so a saved index from 11 to 19
        // counts as parked. A pending value blocks the restore unless retryFlow is set or the
        // entry is parked.
        if (pendingFlow.value != null && !retryFlow.value && !parked) return

        val latestId = snapshot.lastOrNull()?.id
        val selectedId = selectedIdFlow.value
        // When the entry is not parked, the selection counts as stale unless it equals the last
        // post's id.
        val selectedIsStale = !parked && (latestId == null || selectedId != latestId)
        // True only when nothing is saved, nothing is selected, and this key has never completed a
        // load.
        val initialLoad = entry == null &&
            selectedId == null &&
            !ComponentRegistry.registeredKeys.contains(key)

        val resolvedId: String?
        val resolvedOffset: Int
        val persisted: ChannelScrollPosition?
        val atLatest: Boolean

        // An entry that is atLatest but not exact is handled like a missing entry, so it can end
        // at the bottom. Other entries are restored directly in the else branch.
        if (entry == null || (entry.atLatest && !entry.exact)) {
            when {
                // The saved spot is restored, but the reported atLatest is false. The persisted
                // copy stays atLatest if the entry was, or if the clamped index is the last one.
                selectedIsStale && !initialLoad && entry != null -> {
                    val index = entry.postId?.let { id -> snapshot.indexOfFirst { it.id == id } }
                        ?.takeIf { it != -1 } ?: entry.index
                    // The index is clamped into the list; for example, saved index 30 with 25
                    // posts becomes 24.
                    val safeIndex = index.coerceIn(0, snapshot.lastIndex)
                    val resolvedPostId = snapshot.getOrNull(safeIndex)?.id ?: entry.postId
                    val restored = entry.copy(index = safeIndex, postId = resolvedPostId)
                    ChatUtils2.applyScrollTarget(repository, postsFlow, scrollFlow, stateFlow, restored)
                    // Ids are read from postsFlow again after applyScrollTarget rather than from
                    // snapshot, so they match the list as it stands after that call.
                    val latestSnapshot = postsFlow.value
                    resolvedId = latestSnapshot.getOrNull(safeIndex)?.id ?: entry.postId
                    resolvedOffset = entry.offset
                    persisted = entry.copy(index = safeIndex, postId = resolvedId, atLatest = entry.atLatest || safeIndex == latestSnapshot.lastIndex, exact = false)
                    atLatest = false
                }
                selectedIsStale && !initialLoad && selectedId != null -> {
                    // An unknown selected id falls back to the last index.
                    val index = snapshot.indexOfFirst { it.id == selectedId }.let { if (it == -1) snapshot.lastIndex else it }
                    repository.l(index, 0)
                    val latestSnapshot = postsFlow.value
                    resolvedId = latestSnapshot.getOrNull(index)?.id ?: selectedIdFlow.value
                    resolvedOffset = 0
                    persisted = null
                    atLatest = index == latestSnapshot.lastIndex
                }
                else -> {
                    // This covers a first load, or a selection that already equals the latest
                    // post: repository.l gets the last index and 0, and the result reports
                    // atLatest.
                    repository.l(snapshot.lastIndex, 0)
                    resolvedId = postsFlow.value.lastOrNull()?.id
                    resolvedOffset = 0
                    persisted = null
                    atLatest = true
                }
            }
        } else {
            val index = entry.postId?.let { id -> snapshot.indexOfFirst { it.id == id } }
                ?.takeIf { it != -1 } ?: entry.index
            val safeIndex = index.coerceIn(0, snapshot.lastIndex)
            val resolvedPostId = snapshot.getOrNull(safeIndex)?.id ?: entry.postId
            val restored = entry.copy(index = safeIndex, postId = resolvedPostId)
            ChatUtils2.applyScrollTarget(repository, postsFlow, scrollFlow, stateFlow, restored)
            resolvedId = postsFlow.value.getOrNull(safeIndex)?.id ?: entry.postId
            resolvedOffset = entry.offset
            // Explicit entries are restored as saved, and the persisted copy always has exact set
            // to false.
            persisted = entry.copy(index = safeIndex, postId = resolvedId, exact = false)
            atLatest = false
        }

        // While paused and not resumed, the current values reset to null, 0, null and false, and
        // visibleFlag and alphaFlow keep their previous values.
        if (pausedFlow.value && !resumedFlow.value) {
            currentPostId.value = null
            currentIndex.value = 0
            currentProgress.value = null
            scrollingFlag.value = false
        } else {
            currentPostId.value = resolvedId
            currentIndex.value = resolvedOffset
            currentProgress.value = persisted?.bottomBarOffsetPx
            scrollingFlag.value = atLatest
            visibleFlag.value = true
            alphaFlow.value = 0.68f
        }

        // Registering the key makes initialLoad false on later calls, and setting loadingFlow to
        // true trips the guard at the top of load.
        ComponentRegistry.registeredKeys.add(key)
        selectedEntryFlow.value = persisted
        // True when a position was persisted or the list is at the latest post. setSpacing then
        // receives 10, otherwise 0.
        hasItemsFlow.value = persisted != null || atLatest
        ChatUtils2.setSpacing(if (hasItemsFlow.value) 10 else 0, spacingState)
        loadingFlow.value = true
        listSizeState.h(postsFlow.value.size)
    }
}
