/*
 * Supplies the thread list's screen content as a three-argument function whose mode picks one of
 * two bodies. Mode 0 reuses or builds a back callback from onThreadAction and renders
 * AnimatedBackContainer, passing a new instance built with the mode 1 constructor as its content.
 * Mode 1 reuses or builds eight callback objects, each rebuilt only when the inputs it captures
 * report a change. It then passes them with the threads, chat data and current input text to
 * AppActions.threadListScreen. Both constructors fill the same fields, so the outer instance
 * carries everything the inner one needs.
 */
package app.chat

import android.content.Context
import app.actions.StatePairCallbacks
import app.actions.ThreadClickHandler
import app.ui.LockStateLambda as BooleanCallbacks
import app.widgets.AnimatedBack
import callbacks.CallbackAdapter as CallbackAdapters
import app.chat.StateSetter3 as StateCallbacks
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

// Mode 0 renders the animated-back container; mode 1 renders the thread list inside it. Its name carries a
// number: ThreadListContent (ThreadListContent.kt) is the thread list's LazyListScope content.
class ThreadListContent2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 1 when built by the first constructor, 0 by the second; invoke branches on it.
     */
    @JvmField val mode: Int
    @JvmField val threads: List<*>
    @JvmField val channelMode: Boolean
    @JvmField val chatId: String
    @JvmField val chatTitle: String
    @JvmField val accessState: x2.d3_2
    @JvmField val openedThread: x2.c1_2
    @JvmField val onThreadAction: Function1<*, *>
    @JvmField val onDismiss: Function0<*>
    @JvmField val onThreadSelected: Function1<*, *>
    @JvmField val scope: CoroutineScope
    @JvmField val busyState: x2.c1_2
    @JvmField val errorState: x2.c1_2
    @JvmField val noticeState: x2.c1_2
    @JvmField val context: Context
    @JvmField val firestore: FirebaseFirestore
    @JvmField val onThreadsChanged: Function1<*, *>
    @JvmField val onExit: Function1<*, *>
    @JvmField val inputTextState: x2.c1_2
    @JvmField val dialogState: x2.c1_2
    @JvmField val dialogTargetState: x2.c1_2
    @JvmField val selectionState: x2.c1_2

    /**
     * Positionally, the mode 0 branch passes its onThreadSelected into onThreadAction here,
     * onThreadsChanged into onThreadSelected, onExit into onThreadsChanged and onThreadAction into
     * onExit, while onDismiss and the other values keep their names.
     */
    constructor(
        threads: List<*>,
        channelMode: Boolean,
        chatId: String,
        chatTitle: String,
        accessState: x2.d3_2,
        openedThread: x2.c1_2,
        onThreadAction: Function1<*, *>,
        onDismiss: Function0<*>,
        onThreadSelected: Function1<*, *>,
        scope: CoroutineScope,
        busyState: x2.c1_2,
        errorState: x2.c1_2,
        noticeState: x2.c1_2,
        context: Context,
        firestore: FirebaseFirestore,
        onThreadsChanged: Function1<*, *>,
        onExit: Function1<*, *>,
        inputTextState: x2.c1_2,
        dialogState: x2.c1_2,
        dialogTargetState: x2.c1_2,
        selectionState: x2.c1_2
    ) {
        this.mode = 1
        this.threads = threads
        this.channelMode = channelMode
        this.chatId = chatId
        this.chatTitle = chatTitle
        this.accessState = accessState
        this.openedThread = openedThread
        this.onThreadAction = onThreadAction
        this.onDismiss = onDismiss
        this.onThreadSelected = onThreadSelected
        this.scope = scope
        this.busyState = busyState
        this.errorState = errorState
        this.noticeState = noticeState
        this.context = context
        this.firestore = firestore
        this.onThreadsChanged = onThreadsChanged
        this.onExit = onExit
        this.inputTextState = inputTextState
        this.dialogState = dialogState
        this.dialogTargetState = dialogTargetState
        this.selectionState = selectionState
    }

    /**
     * Builds the outer, mode 0 instance; its fields are copied into the mode 1 instance created in
     * invoke.
     */
    constructor(
        onThreadAction: Function1<*, *>,
        threads: List<*>,
        channelMode: Boolean,
        chatId: String,
        chatTitle: String,
        accessState: x2.c1_2,
        openedThread: x2.c1_2,
        onThreadSelected: Function1<*, *>,
        onDismiss: Function0<*>,
        onThreadsChanged: Function1<*, *>,
        scope: CoroutineScope,
        busyState: x2.c1_2,
        errorState: x2.c1_2,
        noticeState: x2.c1_2,
        context: Context,
        firestore: FirebaseFirestore,
        onExit: Function1<*, *>,
        inputTextState: x2.c1_2,
        dialogState: x2.c1_2,
        dialogTargetState: x2.c1_2,
        selectionState: x2.c1_2
    ) {
        this.mode = 0
        this.onThreadAction = onThreadAction
        this.threads = threads
        this.channelMode = channelMode
        this.chatId = chatId
        this.chatTitle = chatTitle
        this.accessState = accessState
        this.openedThread = openedThread
        this.onThreadSelected = onThreadSelected
        this.onDismiss = onDismiss
        this.onThreadsChanged = onThreadsChanged
        this.scope = scope
        this.busyState = busyState
        this.errorState = errorState
        this.noticeState = noticeState
        this.context = context
        this.firestore = firestore
        this.onExit = onExit
        this.inputTextState = inputTextState
        this.dialogState = dialogState
        this.dialogTargetState = dialogTargetState
        this.selectionState = selectionState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.mode) {
            0 -> {
                p1 as k1.y_2
                val composer = p2 as x2.s_2
                p3 as Int
                val onThreadAction = this.onThreadAction
                // backCallback comes from composer.Q() and is replaced by a new
                // CallbackAdapter(24, onThreadAction), stored with n0, only when g reports
                // onThreadAction changed or the read value equals x2.o_2.a.
                val actionChanged = composer.g(onThreadAction)
                var backCallback = composer.Q()
                if (actionChanged || backCallback === x2.o_2.a) {
                    backCallback = CallbackAdapters(24, onThreadAction)
                    composer.n0(backCallback)
                }
                // The inner content swaps callbacks into the mode 1 constructor's slots.
                AnimatedBack.AnimatedBackContainer(
                    backCallback as Function0<*>,
                    null,
                    false,
                    f3.t_2.d(
                        1834758291,
                        ThreadListContent2(
                            threads, channelMode, chatId, chatTitle, accessState, openedThread,
                            onThreadSelected, onDismiss, onThreadsChanged, scope, busyState, errorState,
                            noticeState, context, firestore, onExit, onThreadAction, inputTextState,
                            dialogState, dialogTargetState, selectionState
                        ),
                        composer
                    ),
                    composer,
                    3072,
                    6
                )
                return Unit
            }
            else -> {
                // p1 is used as a Function0 and forwarded unchanged to threadListScreen as
                // animatedBack.
                val animatedBack = p1 as Function0<*>
                val composer = p2 as x2.s_2
                var changedFlags = p3 as Int
                // When neither bit of 6 is set, the flags gain 4 if i(animatedBack) is true,
                // otherwise 2; e.g. p3 = 0 becomes 4 or 2, while p3 = 4 is left alone.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.i(animatedBack)) 4 else 2)
                }
                // The second argument is false only when the bits of 0x13 equal exactly 18; e.g.
                // flags 2 give 2 and true, flags 18 give false.
                if (composer.T(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val empty = x2.o_2.a
                    val selectionState = this.selectionState
                    // This and the next seven blocks share one shape: read a value with Q, build a
                    // new callback when the block's check is true or the value is the one stored
                    // in empty, store it with n0, then cast it to Function1.
                    var remembered = composer.Q()
                    if (remembered === empty) {
                        // The selection and toggle callbacks have no change check, so they are
                        // built only when the read value equals empty.
                        remembered = StateCallbacks(selectionState, 7)
                        composer.n0(remembered)
                    }
                    val selectionCallback = remembered as Function1<*, *>

                    remembered = composer.Q()
                    if (remembered === empty) {
                        remembered = StateCallbacks(selectionState, 8)
                        composer.n0(remembered)
                    }
                    val toggleCallback = remembered as Function1<*, *>

                    val channelMode = this.channelMode
                    // Rebuilt when h reports channelMode changed, since the callback captures that
                    // Boolean.
                    val modeChanged = composer.h(channelMode)
                    remembered = composer.Q()
                    if (modeChanged || remembered === empty) {
                        remembered = BooleanCallbacks(16, channelMode)
                        composer.n0(remembered)
                    }
                    val modeCallback = remembered as Function1<*, *>

                    val accessState = this.accessState
                    // Checks are joined with the non-short-circuit or, so every check call runs
                    // even when an earlier one is true; the same holds for the later combined
                    // checks, and replacing or with || would skip the remaining calls.
                    val accessChanged = composer.g(accessState) or composer.h(channelMode)
                    remembered = composer.Q()
                    if (accessChanged || remembered === empty) {
                        remembered = BooleanStateCallbacks(channelMode, accessState, 2)
                        composer.n0(remembered)
                    }
                    val accessCallback = remembered as Function1<*, *>

                    val openedThread = this.openedThread
                    val onThreadAction = this.onThreadAction
                    val onDismiss = this.onDismiss
                    val onThreadSelected = this.onThreadSelected
                    // The click handler is rebuilt when any of openedThread, onThreadAction,
                    // onDismiss or onThreadSelected reports a change; it also receives
                    // selectionState.
                    val clickChanged = composer.g(openedThread) or composer.g(onThreadAction) or
                        composer.g(onDismiss) or composer.g(onThreadSelected)
                    remembered = composer.Q()
                    if (clickChanged || remembered === empty) {
                        remembered = ThreadClickHandler(onThreadAction, openedThread, onDismiss, onThreadSelected, selectionState)
                        composer.n0(remembered)
                    }
                    val threadClickCallback = remembered as Function1<*, *>

                    val scope = this.scope
                    val busyState = this.busyState
                    val errorState = this.errorState
                    val noticeState = this.noticeState
                    val context = this.context
                    val chatId = this.chatId
                    val firestore = this.firestore
                    val threads = this.threads
                    val onThreadsChanged = this.onThreadsChanged
                    val onExit = this.onExit
                    // All eleven values the batch handler captures are checked, with i used for
                    // scope, context, firestore and threads and g or h for the rest.
                    val batchChanged = composer.i(scope) or composer.h(channelMode) or composer.g(busyState) or
                        composer.g(errorState) or composer.g(noticeState) or composer.i(context) or
                        composer.g(chatId) or composer.i(firestore) or composer.i(threads) or
                        composer.g(onThreadsChanged) or composer.g(onExit)
                    remembered = composer.Q()
                    if (batchChanged || remembered === empty) {
                        remembered = ThreadBatchActionHandler(
                            scope, threads, onThreadsChanged, onExit, chatId, firestore, channelMode,
                            busyState, errorState, noticeState, context
                        )
                        composer.n0(remembered)
                    }
                    val batchActionCallback = remembered as Function1<*, *>

                    val inputTextState = this.inputTextState
                    // Builds the mode 0 ChannelCallbacks, which turns a list of selected threads
                    // into a ThreadActionTask launch.
                    val selectedChanged = composer.g(accessState) or composer.h(channelMode) or composer.i(scope) or
                        composer.i(context) or composer.g(chatId) or composer.g(inputTextState)
                    remembered = composer.Q()
                    if (selectedChanged || remembered === empty) {
                        remembered = ChannelCallbacks(scope, channelMode, accessState, selectionState, context, chatId, inputTextState)
                        composer.n0(remembered)
                    }
                    val selectedThreadsCallback = remembered as Function1<*, *>

                    val dialogState = this.dialogState
                    val dialogTargetState = this.dialogTargetState
                    // StatePairCallbacks gets both dialog holders and is rebuilt when either
                    // holder reports a change.
                    val dialogChanged = composer.g(dialogState) or composer.g(dialogTargetState)
                    remembered = composer.Q()
                    if (dialogChanged || remembered === empty) {
                        remembered = StatePairCallbacks(dialogState, dialogTargetState, 18)
                        composer.n0(remembered)
                    }
                    val dialogCallback = remembered as Function1<*, *>

                    // Read on every pass through this branch; the value must be a non-null String
                    // or the cast throws.
                    val inputText = inputTextState.value as String
                    // The last argument keeps the flags' bits 1 to 3 (values 2, 4, 8) moved up 24
                    // places and adds 0x36000; e.g. flags 4 give 0x4000000 or 0x36000 = 0x4036000.
                    AppActions.threadListScreen(
                        threads, channelMode, chatId, chatTitle, selectionCallback, toggleCallback, modeCallback,
                        accessCallback, animatedBack, threadClickCallback, batchActionCallback,
                        selectedThreadsCallback, dialogCallback, inputText, composer,
                        ((changedFlags shl 24) and 0xe000000) or 0x36000
                    )
                } else {
                    // When T returns false, no callback is read or built and threadListScreen is
                    // not called; only W runs.
                    composer.W()
                }
                return Unit
            }
        }
    }
}
