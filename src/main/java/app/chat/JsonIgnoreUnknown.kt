package app.chat

import androidx.compose.runtime.MutableState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

/**
 * The Saved Messages upload running for each user (keyed by uid): the upload's persisted form and
 * the job that sends it. Removing a pending row that belongs to the running upload drops both and
 * cancels the job (RemoveItemAction).
 */
object JsonIgnoreUnknown {
    @JvmField
    val pendingMap: MutableMap<String, PersistentSavedUpload> = ConcurrentHashMap()

    @JvmField
    val jobs: MutableMap<String, Job> = ConcurrentHashMap()
}

/** Sets a screen's loading flag. */
internal fun setLoading(state: MutableState<in Boolean>, loading: Boolean) {
    state.value = loading
}
