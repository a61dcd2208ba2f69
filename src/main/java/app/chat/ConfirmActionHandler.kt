/*
 * Turns one no-argument click callback into two separate behaviours, chosen by the constructor
 * that built it. The first constructor stores the arguments of a chat deletion coroutine. The
 * second stores the composer, selection and doodle states of the thread screen. Both constructors
 * pack their values into the same shared `Any?` fields, and `invoke` casts them back according to
 * `i`, so each field must be read as the type its constructor stored. The handler itself never
 * changes after construction; every effect goes through the `MutableState` objects it holds, which
 * the screen shares.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.firestore.DocumentRef
import app.firestore.UsersCollection
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.DoodleOverlayKt.beginDoodling
import app.chat.DoodleOverlayKt.isDoodling
import app.chat.DoodleOverlayKt.writeBoolState

/**
 * Click handler shared by the chat thread screen. Kind 0 launches the chat deletion once,
 * guarded by the deleting flag; kind 1 resets or confirms the state of the message composer.
 */
internal class ConfirmActionHandler : () -> Unit {
    /**
     * Layout discriminator: the first constructor sets 0 and the second sets 1, and `invoke`
     * treats any value other than 0 as the second layout.
     */
    private val i: Int
    /**
     * Each `Any?` field holds a different type depending on `i`; its name pairs the role under the
     * first constructor with the role under the second, and `invoke` casts it to match.
     */
    private val scopeOrItems: Any?
    private val contextOrKeyboard: Any?
    private val uidOrFocusManager: Any?
    private val busy: MutableState<Boolean>
    /**
     * Under the first layout it is only handed on as the last argument of `deleteChatCoroutine`;
     * under the second it is the editing state that `invoke` reads and clears.
     */
    private val flag: MutableState<Boolean>
    private val titleOrComposer: Any?
    private val instrumentOrConfirm: Any?
    private val scopeNameOrIndex: Any?
    private val animationKeyOrSelection: Any?
    private val alertOrPending: Any?
    private val deactivateOrDoodling: Any?
    private val usersOrDoodleLock: Any?
    private val action: () -> Unit
    private val dbOrDoodleState: Any?
    private val requestOrDoodleExtra: Any?

    constructor(
        uiDispatcherScope: CoroutineScope,
        deletingState: MutableState<Boolean>,
        context: Context,
        currentUid: String,
        metaTitle: String,
        payInstrumentId: String,
        onExitChatThread: () -> Unit,
        usersRef: UsersCollection,
        db: FirebaseFirestore,
        scope: String,
        payRequestRef: DocumentRef,
        deletionAnimationKey: String,
        showToastNoCallAlert: String,
        onRequestDeactivate: String,
        cancelOrderState: MutableState<Boolean>,
    ) {
        // Deletion layout: several fields are filled in a different order than the parameters
        // arrive, and the casts in `invoke` rely on exactly this mapping.
        i = 0
        scopeOrItems = uiDispatcherScope
        busy = deletingState
        contextOrKeyboard = context
        uidOrFocusManager = currentUid
        titleOrComposer = metaTitle
        instrumentOrConfirm = payInstrumentId
        action = onExitChatThread
        usersOrDoodleLock = usersRef
        dbOrDoodleState = db
        scopeNameOrIndex = scope
        requestOrDoodleExtra = payRequestRef
        animationKeyOrSelection = deletionAnimationKey
        alertOrPending = showToastNoCallAlert
        deactivateOrDoodling = onRequestDeactivate
        flag = cancelOrderState
    }

    /**
     * Composer layout: `busy` receives `requestConfirmDelete`, so while a delete confirmation is
     * pending every click is ignored.
     */
    constructor(
        selectedMessageIds: SnapshotStateList<*>,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        requestConfirmDelete: MutableState<Boolean>,
        editing: MutableState<Boolean>,
        composer: MutableState<String>,
        confirmState: MutableState<Boolean>,
        selectedIndex: MutableIntState,
        selection: MutableState<Boolean>,
        pending: MutableState<Boolean>,
        doodling: MutableState<Boolean>,
        doodleLock: MutableState<Boolean>,
        onConfirmDelete: () -> Unit,
        doodleState: MutableState<Boolean>,
        doodleExtra: MutableState<Boolean>,
    ) {
        i = 1
        scopeOrItems = selectedMessageIds
        contextOrKeyboard = keyboardController
        uidOrFocusManager = focusManager
        busy = requestConfirmDelete
        flag = editing
        titleOrComposer = composer
        instrumentOrConfirm = confirmState
        scopeNameOrIndex = selectedIndex
        animationKeyOrSelection = selection
        alertOrPending = pending
        deactivateOrDoodling = doodling
        usersOrDoodleLock = doodleLock
        action = onConfirmDelete
        dbOrDoodleState = doodleState
        requestOrDoodleExtra = doodleExtra
    }

    /**
     * The casts to generic `MutableState` types are unchecked, so a wrong element type would fail
     * only when a value is read, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Deletion branch.
        if (i == 0) {
            val deleting = busy
            // Checking the flag and then setting it means repeated taps start at most one
            // coroutine while it stays true; the flag is also passed into `deleteChatCoroutine`,
            // so any reset happens there.
            if (!deleting.value) {
                deleting.value = true
                val lifecycleScope = scopeOrItems as CoroutineScope
                lifecycleScope.launch {
                    // The arguments must follow `deleteChatCoroutine`'s parameter order, not the
                    // field order; for example `action` comes before the users collection.
                    deleteChatCoroutine(
                        contextOrKeyboard as Context,
                        uidOrFocusManager as String,
                        titleOrComposer as String,
                        instrumentOrConfirm as String,
                        action,
                        usersOrDoodleLock as UsersCollection,
                        dbOrDoodleState as FirebaseFirestore,
                        scopeNameOrIndex as String,
                        requestOrDoodleExtra as DocumentRef,
                        animationKeyOrSelection as String,
                        alertOrPending as String,
                        deactivateOrDoodling as String,
                        deleting,
                        flag,
                    )
                }
            }
            // Returning here keeps the deletion layout away from the casts below, which would
            // throw `ClassCastException` on its values.
            return
        }
        val selectedMessageIds = scopeOrItems as SnapshotStateList<*>
        val keyboardController = contextOrKeyboard as SoftwareKeyboardController?
        val focusManager = uidOrFocusManager as FocusManager
        val composer = titleOrComposer as MutableState<String>
        val confirmState = instrumentOrConfirm as MutableState<Boolean>
        val selectedIndex = scopeNameOrIndex as MutableIntState
        val selection = animationKeyOrSelection as MutableState<Boolean>
        val pending = alertOrPending as MutableState<Boolean>
        val doodling = deactivateOrDoodling as MutableState<Boolean>
        val doodleLock = usersOrDoodleLock as MutableState<Boolean>
        val doodleState = dbOrDoodleState as MutableState<Boolean>
        val doodleExtra = requestOrDoodleExtra as MutableState<Boolean>
        val requestConfirmDelete = busy

        // A pending delete confirmation blocks every other branch.
        if (requestConfirmDelete.value) return

        val editing = flag
        // While text editing is active and there is non-blank text or a selected message, the
        // keyboard is hidden, focus is forcibly cleared and confirmation is requested. For
        // example, editing with a composer of only "  " and no selection falls through to the
        // reset branch.
        if (isTextEditing(editing) && (composer.value.isNotBlank() || selectedMessageIds.isNotEmpty())) {
            keyboardController?.hide()
            focusManager.clearFocus(true)
            writeBoolState(confirmState, true)
        } else if (editing.value) {
            // Discard path: the edit flag, the composer text and the selected index (-1 for none)
            // are all reset, along with the selection and pending states, before the keyboard and
            // focus are released.
            editing.value = false
            composer.value = ""
            selectedIndex.intValue = -1
            clearSelection(selection)
            clearPending(pending)
            keyboardController?.hide()
            focusManager.clearFocus(true)
        } else if (!isDoodling(doodling) && !doodleLock.value && !isDoodling(doodling) && !doodleLock.value) {
            // With messages selected the click asks for confirmation; with none it starts
            // doodling.
            if (selectedMessageIds.isNotEmpty()) {
                writeBoolState(confirmState, true)
            } else {
                // `beginDoodling` also receives `action` and the delete-request and confirm
                // states, so it can drive those states itself.
                beginDoodling(
                    action,
                    keyboardController,
                    focusManager,
                    doodling,
                    doodleLock,
                    requestConfirmDelete,
                    confirmState,
                    doodleState,
                    doodleExtra,
                )
            }
        }
    }
}
