/*
 * Runs one of two coroutine bodies chosen by phase, both working on shared MutableState holders.
 * The State-based constructor sets phase 0. That body clears done and switches loading off when
 * the source state or any of the items, seen or pending checks reports true. The upload-based
 * constructor sets phase 1. That body adds a row for the upload to items unless its id is already
 * present, records the id, raises loading to the upload's start time, dedupes and sorts the list,
 * and then sets pending and done.
 */
package app.chat

import util.SelectorComparator
import app.state2.LongStateHolder
import app.state2.MutableState
import app.state2.State
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class ItemListUpdater private constructor(
    private val phase: Int,
    private val source: Any?,
    private val items: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    private val seenIds: MutableState<Any?>,
    private val pending: MutableState<Any?>,
    private val done: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * loading must really be a LongStateHolder, because the upload branch casts it back to read
     * and write its long value.
     */
    constructor(
        upload: PersistentSavedUpload?,
        items: MutableState<Any?>,
        loading: LongStateHolder,
        seenIds: MutableState<Any?>,
        pending: MutableState<Any?>,
        done: MutableState<Any?>,
    ) : this(1, upload, items, loading as MutableState<Any?>, seenIds, pending, done)

    /**
     * Here loading is the last argument, yet it lands in the same field as in the other
     * constructor.
     */
    constructor(
        state: State<*>,
        items: MutableState<Any?>,
        seenIds: MutableState<Any?>,
        pending: MutableState<Any?>,
        done: MutableState<Any?>,
        loading: MutableState<Any?>,
    ) : this(0, state, items, loading, seenIds, pending, done)

    @Suppress("UNUSED_VARIABLE")
    override suspend fun invoke(scope: CoroutineScope) {
        when (phase) {
            // One true check is enough; when all are false, no state is touched.
            0 -> if (ChatUtils2.isStateTrue(source as State<*>) ||
                ChatUtils2.isItemsFlagged(items) ||
                ChatUtils2.isSeenFlagged(seenIds) ||
                ChatUtils2.isPendingFlagged(pending)
            ) {
                done.value = null
                ChatUtils2.setFlag(loading, false)
            }
            else -> {
                // A null upload leaves every state untouched.
                val upload = source as PersistentSavedUpload? ?: return
                val uploadCache = ImageUtils2.uploadCache
                val existing = items.value as List<SavedMessageRow>
                val alreadyAdded = existing.any { it.id == upload.documentId }
                // An upload whose documentId is already in items is skipped entirely, so running
                // again for the same upload adds it only once.
                if (alreadyAdded) return
                val added = SavedMessageRow(
                    id = upload.documentId,
                    text = upload.caption,
                    localFileUri = upload.localUri?.toString() ?: "",
                    fileName = upload.fileName,
                    mimeType = upload.mimeType,
                    imageAspectRatio = upload.imageAspectRatio,
                    uploading = !upload.completed,
                    uploadProgress = upload.progress,
                    createdAtMillis = upload.startedAtMillis,
                )
                val loadingState = loading as LongStateHolder
                // Loading holds the largest start time seen, so an older upload never lowers it.
                loadingState.longValue = maxOf(loadingState.longValue, upload.startedAtMillis)
                seenIds.value = (seenIds.value as Set<String>) + upload.documentId
                val merged = (items.value as List<SavedMessageRow>) + added
                // Dedupes by id, keeping the first occurrence, so existing rows win over the new
                // one; ids [a, b] plus a give [a, b].
                val unique = HashSet<String>()
                val distinct = ArrayList<SavedMessageRow>()
                for (row in merged) {
                    if (unique.add(row.id)) distinct.add(row)
                }
                // Sorting runs after deduping, so the stored list is both unique and ordered.
                items.value = distinct.sortedWith(SelectorComparator(SortKeySelector(22), 11))
                ImageUtils2.setFlag(pending, true)
                done.value = true
            }
        }
    }
}
