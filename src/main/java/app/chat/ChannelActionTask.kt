/*
 * Runs one of four channel-screen actions chosen by the mode each constructor fixes. The actions
 * are a capture step, a chain that closes the first open piece of state, a forwarded post action,
 * and an upload check that otherwise drains the post debouncer queue. The nine stored fields are
 * shared slots whose content depends on the mode. For that reason invoke casts each one back to
 * the type the matching constructor accepted. Those casts only hold for an instance built through
 * that mode's constructor.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.channel3.ChannelViewModel
import app.emoji.Post
import app.posts.PostActions
import app.story.SyncActionCoroutine2
import java.util.ArrayDeque
import kotlinx.coroutines.launch

/** Runs one of several channel screen actions, selected by [mode]. */
class ChannelActionTask private constructor(
    @JvmField val mode: Int,
    @JvmField val owner: Any?,
    @JvmField val flag: Boolean,
    @JvmField val context: Any?,
    @JvmField val query: Any?,
    @JvmField val active: Any?,
    @JvmField val checked: Any?,
    @JvmField val expanded: Any?,
    @JvmField val showSheet: Any?
) : () -> Unit {

    constructor(
        owner: Post,
        flag: Boolean,
        context: Context,
        query: String?,
        active: MutableState<*>,
        checked: MutableState<*>,
        expanded: MutableState<*>,
        showSheet: MutableState<*>
    ) : this(2, owner, flag, context, query, active, checked, expanded, showSheet)

    /**
     * Mode 3 stores the id string in active, the Float? in checked, a Context in expanded and a
     * Uri in showSheet, and the else branch reads them back in that arrangement.
     */
    constructor(
        owner: ChannelViewModel,
        active: String,
        checked: Float?,
        expanded: Context,
        showSheet: Uri,
        context: String?,
        flag: Boolean,
        query: Post
    ) : this(3, owner, flag, context, query, active, checked, expanded, showSheet)

    constructor(
        flag: Boolean,
        owner: () -> Unit,
        active: MutableState<*>,
        checked: MutableState<*>,
        context: CameraViewState,
        query: Function1<*, *>,
        expanded: MutableState<*>,
        showSheet: MutableState<*>
    ) : this(0, owner, flag, context, query, active, checked, expanded, showSheet)

    constructor(
        flag: Boolean,
        owner: () -> Unit,
        active: MutableState<*>,
        checked: MutableState<*>,
        expanded: MutableState<*>,
        showSheet: MutableState<*>,
        context: MutableState<*>,
        query: MutableState<*>
    ) : this(1, owner, flag, context, query, active, checked, expanded, showSheet)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val data = owner as () -> Unit
                (active as MutableState<Any?>).value = null
                if (!flag) {
                    (checked as MutableState<Boolean>).value = true
                    data.invoke()
                } else {
                    ChatActions.handleCapture(
                        context as CameraViewState,
                        query as (Any?) -> Unit,
                        expanded as MutableState<Boolean>,
                        showSheet as MutableState<Any?>
                    )
                }
            }
            1 -> {
                val data = owner as () -> Unit
                val selectedItemsState = active as MutableState<Set<Any?>>
                val selectedIds = checked as MutableState<Set<Any?>>
                val isUploadingMedia = expanded as MutableState<Boolean>
                val showImagePicker = showSheet as MutableState<Any?>
                val showSaveYouTubeDialog = context as MutableState<Boolean>
                val localLanguageChecked = query as MutableState<String>
                // Only the first matching branch runs, so one call changes a single layer.
                // Clearing the selection wins over resetting isUploadingMedia, which wins over
                // closing the picker. owner runs only when none of these applied.
                if (flag) {
                    // With flag set, the selection is cleared.
                    selectedItemsState.value = emptySet()
                    selectedIds.value = emptySet()
                } else if (isUploadingMedia.value) {
                    isUploadingMedia.value = false
                } else if (showImagePicker.value != null) {
                    // Closing the picker also passes showSaveYouTubeDialog with true to
                    // ImageUtils2.setFlag and empties localLanguageChecked in the same call.
                    ImageUtils2.setFlag(showSaveYouTubeDialog, true)
                    showImagePicker.value = null
                    localLanguageChecked.value = ""
                } else {
                    data.invoke()
                }
            }
            2 -> {
                // The call passes a fixed true as the last argument and hands over the four state
                // slots in the order active, checked, expanded, showSheet.
                PostActions.performAction(
                    owner as Post,
                    flag,
                    context as Context,
                    query as String?,
                    active as MutableState<Any?>,
                    checked as MutableState<Any?>,
                    expanded as MutableState<Any?>,
                    showSheet as MutableState<Any?>,
                    true
                )
            }
            else -> {
                val vm = owner as ChannelViewModel
                val domain = active as String
                val progress = checked as Float?
                val translated = expanded as Context
                val localAudioUri = showSheet as Uri
                val localLanguage = context as String?
                val canUseDefaultOwner = query as Post
                // The upload path needs all of the following: an admin, an id that is not among
                // the cancelled uploads, and a post with that id in postsState. Every element of
                // postsState is cast to Post while searching.
                if (vm.isAdmin() && !vm.cancelledUploadIds.contains(domain) &&
                    (vm.postsState.value as Iterable<*>).any { (it as Post).id == domain }
                ) {
                    // The id is recorded in seenPostIds before the coroutine is launched. The
                    // early return skips draining the queue for this call.
                    vm.seenPostIds.add(domain)
                    vm.viewModelScope.launch(
                        block = SyncActionCoroutine2(progress, translated, localAudioUri, vm, domain, localLanguage, flag, canUseDefaultOwner, null)
                    )
                    return
                }
                // Run queued actions until one of them pauses the queue again.
                val dispatcher = vm.postDebouncer
                // draining is cleared first so that a queue left paused by an earlier run can
                // resume.
                dispatcher.draining = false
                val queue = dispatcher.pending as ArrayDeque<*>
                // isEmpty is checked before removeFirst, so an empty queue ends the loop without
                // an exception. For example, with items A (waitsForUpload false), B (true) and C
                // queued, A and B run and C stays queued.
                while (!dispatcher.draining && !queue.isEmpty()) {
                    val item = queue.removeFirst() as QueuedItem
                    // waitsForUpload is assigned before the action runs. An item that pauses still
                    // runs itself, then stops the loop, and the action may change draining again.
                    dispatcher.draining = item.waitsForUpload
                    item.action.invoke()
                }
            }
        }
    }
}
