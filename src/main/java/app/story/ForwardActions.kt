/*
 * Packs six unrelated UI handlers into one no-argument function object. Each constructor stores a
 * branch number from 0 to 5, four shared state holders and up to five untyped slots, and invoke()
 * switches on that number, casts the slots back and runs the matching handler. The four named
 * holders mean different things per branch; branch 3, for example, reads loadingFlag as the
 * selected message list. Handlers work only by reading and writing holder values, showing toasts,
 * launching coroutines on the supplied scope (branches 2 and 4) or delegating to beginDoodling
 * (the last branch).
 */
package app.story

import android.content.Context
import android.widget.Toast
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.chat.CameraViewState as ChatViewState
import app.chat.ForwardRequest
import app.chat.DoodleOverlayKt.beginDoodling
import app.chat.DoodleOverlayKt.writeBoolState
import app.channel3.ChannelViewModel
import app.coroutines2.ActionCoroutine
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import j3.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m4.r1_2
import m4.t2_2
import q3.l
import q3.o_2
import update.UpdateStage as UpdateStatus
import app.state2.c1_2
import app.state2.j1_2

// Each constructor selects the action that invoke() runs.
class ForwardActions : () -> Unit {
    
    /**
     * Holder that branches 0, 1 and 4 read as a Boolean, branch 2 sets to true, branch 3 reads as
     * a List<ChatMessage> and the last branch writes false to; a cast that does not match the
     * stored value throws.
     */
    val loadingFlag: c1_2<Any?>
    val sentFlag: c1_2<Any?>
    val pendingResult: c1_2<Any?>
    val pendingState: c1_2<Any?>

    /**
     * Chooses the case in invoke(); constructors set only 0 through 5, and any other value would
     * fall to the else case.
     */
    val branch: Int
    /**
     * Slots arg1 to arg5 are typed Any?, so the casts in invoke() must match what the same
     * branch's constructor stored, or a ClassCastException is thrown when invoked.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?

    constructor(
        cameraViewState: FlagCounter,
        viewState: ChatViewState,
        loadingFlag: c1_2<Any?>,
        sentFlag: c1_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
        pendingSelection: c1_2<Any?>,
        selectionChanged: c1_2<Any?>,
        overlayActive: c1_2<Any?>,
    ) : super() {
        this.branch = 0
        // Branch 0 keeps its camera state and view state in arg1 and arg2 and the three extra
        // holders in arg3 to arg5.
        this.arg1 = cameraViewState
        this.arg2 = viewState
        this.loadingFlag = loadingFlag
        this.sentFlag = sentFlag
        this.pendingResult = pendingResult
        this.pendingState = pendingState
        this.arg3 = pendingSelection
        this.arg4 = selectionChanged
        this.arg5 = overlayActive
    }

    constructor(
        context: Context,
        loadingFlag: c1_2<Any?>,
        mediaRefreshTrigger: j1_2,
        sentFlag: c1_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
        pendingSelection: c1_2<Any?>,
        selectionChanged: c1_2<Any?>,
        overlayActive: c1_2<Any?>,
    ) : super() {
        this.branch = 1
        this.arg1 = context
        this.loadingFlag = loadingFlag
        // mediaRefreshTrigger goes to arg2, not its parameter position; branch 1 reads it back
        // from arg2.
        this.arg2 = mediaRefreshTrigger
        this.sentFlag = sentFlag
        this.pendingResult = pendingResult
        this.pendingState = pendingState
        this.arg3 = pendingSelection
        this.arg4 = selectionChanged
        this.arg5 = overlayActive
    }

    constructor(
        context: Context,
        title: String,
        scope: CoroutineScope,
        keyboard: t2_2?,
        focusManager: l,
        loadingFlag: c1_2<Any?>,
        sentFlag: c1_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
    ) : super() {
        this.branch = 2
        // focusManager and keyboard land in arg1 and arg2, the reverse of their parameter order;
        // context and title fill arg4 and arg5, and arg3 holds the scope.
        this.arg1 = focusManager
        this.arg2 = keyboard
        this.arg3 = scope
        this.loadingFlag = loadingFlag
        this.sentFlag = sentFlag
        this.arg4 = context
        this.arg5 = title
        this.pendingResult = pendingResult
        this.pendingState = pendingState
    }

    constructor(
        userId: String,
        context: Context,
        chatId: String,
        chatName: String,
        loadingFlag: c1_2<Any?>,
        sentFlag: c1_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
        pendingSelection: c1_2<Any?>,
    ) : super() {
        this.branch = 3
        this.arg1 = userId
        this.arg2 = context
        // chatId and chatName skip arg3, which takes pendingSelection last; branch 3 reads them
        // from arg4 and arg5.
        this.arg4 = chatId
        this.arg5 = chatName
        this.loadingFlag = loadingFlag
        this.sentFlag = sentFlag
        this.pendingResult = pendingResult
        this.pendingState = pendingState
        this.arg3 = pendingSelection
    }

    constructor(
        items: List<Any?>,
        target: d0_2<Any?>,
        scope: CoroutineScope,
        loadingFlag: c1_2<Any?>,
        sentFlag: c1_2<Any?>,
        selection: d0_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
        viewModel: ChannelViewModel,
    ) : super() {
        this.branch = 4
        this.arg1 = items
        this.arg2 = target
        this.arg3 = scope
        this.loadingFlag = loadingFlag
        this.sentFlag = sentFlag
        // The second list-like value sits in arg4, apart from target in arg2; branch 4 clears it
        // and fills target.
        this.arg4 = selection
        this.pendingResult = pendingResult
        this.pendingState = pendingState
        this.arg5 = viewModel
    }

    constructor(
        onDismiss: () -> Unit,
        keyboard: t2_2?,
        focusManager: l,
        loadingFlag: c1_2<Any?>,
        sentFlag: c1_2<Any?>,
        pendingResult: c1_2<Any?>,
        pendingState: c1_2<Any?>,
        pendingSelection: c1_2<Any?>,
        selectionChanged: c1_2<Any?>,
    ) : super() {
        this.branch = 5
        this.arg1 = onDismiss
        this.loadingFlag = loadingFlag
        this.arg2 = focusManager
        // keyboard is stored in arg5 and focusManager in arg2, so this order differs from the
        // constructor parameters.
        this.arg5 = keyboard
        this.sentFlag = sentFlag
        this.pendingResult = pendingResult
        this.pendingState = pendingState
        this.arg3 = pendingSelection
        this.arg4 = selectionChanged
    }

    override fun invoke() {
        when (branch) {
            0 -> {
                val cameraViewState = arg1 as FlagCounter
                val viewState = arg2 as ChatViewState
                val pendingSelection = arg3 as c1_2<Any?>
                val selectionChanged = arg4 as c1_2<Any?>
                val overlayActive = arg5 as c1_2<Any?>
                // All seven checks must pass: the camera flag set, not loading, sentFlag true, not
                // focusing, and each of the three extra holders not equal to true, so null there
                // counts as false; a null loadingFlag or sentFlag throws on the Boolean cast.
                if (cameraViewState.flag &&
                    !(loadingFlag.value as Boolean) &&
                    (sentFlag.value as Boolean) &&
                    !viewState.focusing &&
                    !isPaused(pendingResult) &&
                    !isMenuShown(pendingState) &&
                    !isInputActive(pendingSelection)
                ) {
                    // Resets the selection-changed holder before calling the function stored in
                    // overlayActive with the streaming value.
                    setPending(selectionChanged, false)
                    (overlayActive.value as (Any?) -> Any?)(viewState.streaming)
                }
            }
            1 -> {
                val context = arg1 as Context
                val mediaRefreshTrigger = arg2 as j1_2
                val pendingSelection = arg3 as c1_2<Any?>
                val selectionChanged = arg4 as c1_2<Any?>
                val overlayActive = arg5 as c1_2<Any?>
                // When loading is true nothing happens, including none of the resets below.
                if (!(loadingFlag.value as Boolean)) {
                    // Adds one to the value read through g() and writes it back through h(); e.g.
                    // 4 becomes 5.
                    mediaRefreshTrigger.h(mediaRefreshTrigger.g() + 1L)
                    val active = true
                    sentFlag.value = active
                    // Missing update info counts as not required, so the snooze check below still
                    // runs.
                    val info = pendingResult.value as AppUpdateInfo?
                    if (info == null || !info.required) {
                        // Only the Available, AwaitingPermission and Checking statuses snooze the
                        // prompt; any other status, including null, skips it.
                        if (pendingState.value as UpdateStatus? == UpdateStatus.Available ||
                            pendingState.value as UpdateStatus? == UpdateStatus.AwaitingPermission ||
                            pendingState.value as UpdateStatus? == UpdateStatus.Checking
                        ) {
                            sentFlag.value = active
                            ApkInstaller.snoozeUpdatePrompt(context)
                        }
                    }
                    // These three resets run whether or not the prompt was snoozed.
                    pendingSelection.value = null
                    selectionChanged.value = null
                    overlayActive.value = false
                }
            }
            2 -> {
                val focusManager = arg1 as l
                val keyboard = arg2 as t2_2?
                val scope = arg3 as CoroutineScope
                val context = arg4 as Context
                val title = arg5 as String
                (focusManager as o_2).b(true)
                if (keyboard != null) {
                    (keyboard as r1_2).a()
                }
                val submitting = loadingFlag
                // This handler never clears the flag; only SubmitCoroutine, which gets the same
                // holder, can.
                submitting.value = true
                val error = sentFlag
                // Clears any earlier error so a past failure is not shown during the new submit.
                error.value = null
                scope.launch(
                    block = SubmitCoroutine(
                        context,
                        title,
                        submitting,
                        pendingResult,
                        pendingState,
                        error,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val userId = arg1 as String
                val context = arg2 as Context
                val chatId = arg4 as String
                val chatName = arg5 as String
                val pendingSelection = arg3 as c1_2<Any?>
                // Copies the selection so the checks and mapping below all see the same messages
                // even if the holder changes.
                val args = (loadingFlag.value as List<ChatMessage>).toList()
                // Does nothing while sentFlag is true or nothing is selected.
                if (!(sentFlag.value as Boolean) && !args.isEmpty()) {
                    if (userId.isBlank()) {
                        // Toast duration 0 is Toast.LENGTH_SHORT; duration 1 below is
                        // Toast.LENGTH_LONG.
                        Toast.makeText(context, "Please sign in again.", 0).show()
                    } else {
                        if (!args.isEmpty()) {
                            // The first message that is not a forwardable text message stops the
                            // whole action after one toast, so the size limit and request are
                            // never reached.
                            for (msg in args) {
                                if (ChatMessageUtils.isTextMessage(msg) && ChatComposables.isForwardable(msg)) {
                                    continue
                                }
                                Toast.makeText(
                                    context,
                                    "Forward supports text messages to Saved Messages. Select only text messages.",
                                    1
                                ).show()
                                return
                            }
                        }
                        // 499 messages pass and 500 are rejected.
                        if (args.size > 499) {
                            Toast.makeText(context, "Select up to 499 text messages to forward.", 1).show()
                        } else {
                            val mapped = ArrayList<Pair<String, String>>(args.size)
                            for (msg in args) {
                                // Pairs each id with its trimmed text; a message with text "  hi "
                                // yields (id, "hi").
                                mapped.add(msg.id to msg.text.trim())
                            }
                            val request = pendingResult.value as ForwardRequest?
                            if (request == null || request.messages != mapped) {
                                pendingResult.value = ForwardRequest(mapped, chatId, chatName, userId)
                                // A new request drops any state left from the previous one.
                                pendingState.value = null
                            }
                            // Set whether or not a new request was built.
                            pendingSelection.value = true
                        }
                    }
                }
            }
            4 -> {
                val items = arg1 as List<Any?>
                val target = arg2 as d0_2<Any?>
                val scope = arg3 as CoroutineScope
                val selection = arg4 as d0_2<Any?>
                val viewModel = arg5 as ChannelViewModel
                // Runs only when loadingFlag is true and sentFlag holds a list equal to items by
                // content, so a stale or changed list does nothing.
                if (loadingFlag.value as Boolean) {
                    val pending = sentFlag
                    if (pending.value == items) {
                        // Clearing sentFlag first means a second invoke with the same items does
                        // nothing.
                        pending.value = null
                        target.addAll(items)
                        pendingResult.value = null
                        pendingState.value = null
                        // Selection is cleared after target has taken the items, and the coroutine
                        // starts last with the same items and target.
                        selection.clear()
                        scope.launch(
                            block = ActionCoroutine(
                                viewModel,
                                items,
                                target,
                                null,
                                16
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            else -> {
                val onDismiss = arg1 as () -> Unit
                val focusManager = arg2 as l
                val keyboard = arg5 as t2_2?
                val pendingSelection = arg3 as c1_2<Any?>
                val selectionChanged = arg4 as c1_2<Any?>
                val flag = loadingFlag
                // The flag is written false before beginDoodling, which receives it in the
                // argument position after pendingState.
                writeBoolState(flag, false)
                beginDoodling(
                    onDismiss,
                    keyboard,
                    focusManager,
                    sentFlag,
                    pendingResult,
                    pendingState,
                    flag,
                    pendingSelection,
                    selectionChanged
                )
            }
        }
    }
}

// The shutter's state checks (kind 0) and its pending write: Boolean flags read and written as the lowered
// code hands them on.
private fun isPaused(state: c1_2<Any?>): Boolean = state.value == true
/**
 * As with isPaused, null or any non-true value reads as false.
 */
private fun isMenuShown(state: c1_2<Any?>): Boolean = state.value == true
private fun isInputActive(state: c1_2<Any?>): Boolean = state.value == true
/**
 * Writes without comparing to the current value.
 */
private fun setPending(state: c1_2<Any?>, value: Boolean) {
    state.value = value
}
