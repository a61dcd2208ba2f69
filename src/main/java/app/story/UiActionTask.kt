/*
 * A single click handler carries ten actions. Each public constructor fixes kind and packs its
 * arguments into four untyped slots (target, scope, arg1, arg2) plus three state holders.
 * dispatchKind casts the slots back according to kind, so each slot's type depends on which
 * constructor built the object. The meaning of flagState, doneState and jobState also changes by
 * kind: first-name text in kind 3, an in-flight guard in kind 4, a post list in kind 6. Any kind
 * outside 0 to 9 falls into the last branch and needs kind 10's slot layout.
 */
package app.story

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.holder.ActionHolder
import app.callback.ActionCallback
import app.callback.ActionCallbackImpl
import app.channel3.ChannelViewModel
import app.chat.AppActions
import app.chat.ChannelScrollPosition
import app.chat.ChatBackgroundOption
import app.chat.DispatchAction
import app.chat.FlagSetterAction
import app.chat.ListDefaults
import app.chat.ResetFlagOnComplete
import app.chat.ToastFailureListener
import app.emoji.Post
import app.moderation.BlockResultHandler
import app.signin.SignInScreens
import app.viewmodel.ChatViewModel
import app.viewmodel.SeekAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import bare.L1 as l1

// Click handler shared by several screens; [kind] selects which action runs.
class UiActionTask private constructor(
    val kind: Int,
    val target: Any?,
    val scope: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val flagState: x2.c1_2<Any?>,
    val doneState: x2.c1_2<Any?>,
    val jobState: x2.c1_2<Any?>
) : Function0<Unit> {

    /**
     * Kind 8. The animator goes to target, the scope to scope, flashOnFlag to arg1 and
     * gameSceneMode to arg2.
     */
    constructor(
        flashAnimator: a4.a_2,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        animScope: CoroutineScope,
        jobState: x2.c1_2<Any?>,
        flashOnFlag: x2.c1_2<Any?>,
        gameSceneMode: x2.c1_2<Any?>
    ) : this(8, flashAnimator, animScope, flashOnFlag, gameSceneMode, flagState, doneState, jobState)

    /**
     * Kind 1. The holder goes to target, the lifecycle to scope, fromState to arg1 and toState to
     * arg2.
     */
    constructor(
        rotationAction: ActionHolder,
        lifecycle: LifecycleOwner,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        jobState: x2.c1_2<Any?>,
        fromState: x2.c1_2<Any?>,
        toState: x2.c1_2<Any?>
    ) : this(1, rotationAction, lifecycle, fromState, toState, flagState, doneState, jobState)

    /**
     * This is the only constructor for kinds 7 and 9. The caller must supply slot types that match
     * that branch, or the casts in dispatchKind throw ClassCastException when the handler runs.
     */
    constructor(
        target: Any?,
        scope: Any?,
        flagState: x2.c1_2<Any?>,
        arg1: Any?,
        doneState: x2.c1_2<Any?>,
        jobState: x2.c1_2<Any?>,
        arg2: x2.c1_2<Any?>,
        kind: Int
    ) : this(kind, target, scope, arg1, arg2, flagState, doneState, jobState)

    /**
     * Kind 3. The arguments are reordered: animScope to target, generationState to scope,
     * onDismiss to arg1 and channelState to arg2.
     */
    constructor(
        channelState: Function0<Unit>,
        onDismiss: Function3<Any?, Any?, Any?, Unit>,
        animScope: CoroutineScope,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        jobState: x2.c1_2<Any?>,
        generationState: x2.c1_2<Any?>
    ) : this(3, animScope, generationState, onDismiss, channelState, flagState, doneState, jobState)

    /**
     * Kind 10. onCaptured goes to scope, overlayVisible to arg1 and flashTrigger to arg2.
     */
    constructor(
        animScope: CoroutineScope,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        onCaptured: Function1<Bitmap?, Unit>,
        overlayVisible: x2.h1_2,
        flashTrigger: x2.h1_2,
        jobState: x2.c1_2<Any?>
    ) : this(10, animScope, onCaptured, overlayVisible, flashTrigger, flagState, doneState, jobState)

    /**
     * Kind 2. blockedFlagState goes to arg1 and animatingState to arg2.
     */
    constructor(
        animatable: l1.c_2<*, *>,
        animScope: CoroutineScope,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        blockedFlagState: x2.h1_2,
        jobState: x2.c1_2<Any?>,
        animatingState: x2.c1_2<Any?>
    ) : this(2, animatable, animScope, blockedFlagState, animatingState, flagState, doneState, jobState)

    /**
     * Kind 0. The contact and photo uris go to arg1 and arg2.
     */
    constructor(
        focusManager: q3.l,
        actions: ActionCallback?,
        contact: Uri?,
        photo: Uri?,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        jobState: x2.c1_2<Any?>
    ) : this(0, focusManager, actions, contact, photo, flagState, doneState, jobState)

    /**
     * Kind 6. The post goes to target and the list holder to arg2.
     */
    constructor(
        post: Post,
        userId: CoroutineScope,
        flagState: x2.c1_2<Any?>,
        doneState: x2.c1_2<Any?>,
        chatPreferencesRepository: ChatViewModel,
        messages: x2.d3_2<List<*>>,
        jobState: x2.c1_2<Any?>
    ) : this(6, post, userId, chatPreferencesRepository, messages, flagState, doneState, jobState)

    /**
     * Kind 4. The user id string goes to target, adminUid to scope and the Context to arg2.
     */
    constructor(
        flagState: x2.c1_2<Any?>,
        context: String,
        adminUid: String,
        blockedRef: cf.j_2,
        doneState: x2.c1_2<Any?>,
        launchedRef: Context,
        jobState: x2.c1_2<Any?>
    ) : this(4, context, adminUid, blockedRef, launchedRef, flagState, doneState, jobState)

    /**
     * Kind 5. The scope goes to target and adminUid to arg2, which is a different layout from kind
     * 4.
     */
    constructor(
        flagState: x2.c1_2<Any?>,
        syncing: CoroutineScope,
        doneState: x2.c1_2<Any?>,
        context: Context,
        blockedRef: cf.j_2,
        adminUid: String,
        jobState: x2.c1_2<Any?>
    ) : this(5, syncing, context, blockedRef, adminUid, flagState, doneState, jobState)

    override fun invoke() = dispatchKind()

    private fun dispatchKind() {
        when (kind) {
            0 -> {
                val focusManager = target as q3.l
                val actions = scope as ActionCallback?
                val contact = arg1 as Uri?
                val photo = arg2 as Uri?
                q3.l.a(focusManager)
                // A non-null callback must be an ActionCallbackImpl, because the cast below throws
                // for any other implementation.
                if (actions != null) {
                    (actions as ActionCallbackImpl).onAction()
                }
                flagState.value = null
                doneState.value = null
                // Both uris are stored as one pair after the two states are cleared. A null
                // contact gives (null, photo).
                jobState.value = contact to photo
            }

            1 -> {
                val rotationAction = target as ActionHolder
                val lifecycle = scope as LifecycleOwner
                val fromState = arg1 as x2.c1_2<Any?>
                val toState = arg2 as x2.c1_2<Any?>
                // Kind 1 does no work itself. It packs its states into DispatchingAction with
                // variant 0 and hands that to the holder.
                rotationAction.dispatch(
                    DispatchingAction(
                        lifecycle,
                        flagState,
                        doneState,
                        jobState,
                        fromState,
                        toState,
                        0
                    )
                )
            }

            2 -> {
                val animatable = target as l1.c_2<*, *>
                val animScope = scope as CoroutineScope
                val blockedFlagState = arg1 as x2.h1_2
                val animatingState = arg2 as x2.c1_2<Any?>
                // flagState is a one-shot guard. Once it is true, later clicks do nothing in this
                // branch.
                if (!(flagState.value as Boolean)) {
                    flagState.value = true
                    doneState.value = true
                    // The animatable's current d() value is recorded as a float before the new
                    // animation job starts.
                    blockedFlagState.h((animatable.d() as Number).toFloat())
                    // Any earlier job is cancelled first, so jobState ends up holding only the
                    // newly launched FadeSequence3.
                    val previousJob = jobState.value as Job?
                    if (previousJob != null) {
                        previousJob.cancel(null)
                    }
                    jobState.value = animScope.launch(block = FadeSequence3(animatable, animatingState, null, 1))
                }
            }

            3 -> {
                val animScope = target as CoroutineScope
                val generationState = scope as x2.c1_2<Any?>
                val onDismiss = arg1 as Function3<Any?, Any?, Any?, Unit>
                val channelState = arg2 as Function0<Unit>
                // In this branch flagState and doneState hold the first-name and last-name text.
                // The collapsed strings are both validated and passed on.
                val userUid = SignInScreens.collapseWhitespace(flagState.value as String)
                val viewModel = SignInScreens.collapseWhitespace(doneState.value as String)
                // The first name needs at least two characters, but the last name only needs to be
                // non-blank. A first name of "J" gets the first-name message even when the last
                // name is also empty.
                val error = if (userUid.length < 2) {
                    "Enter your first name."
                } else if (viewModel.isBlank()) {
                    "Enter your last name."
                } else {
                    null
                }
                if (error != null) {
                    // On error only the message is stored and nothing is launched. On success,
                    // jobState goes to CoroutineTasks3 instead.
                    jobState.value = error
                } else {
                    animScope.launch(
                        block = CoroutineTasks3(generationState, jobState, onDismiss, userUid, viewModel, channelState, null)
                    )
                }
            }

            4 -> {
                val context = target as String
                val adminUid = scope as String
                val blockedRef = arg1 as cf.j_2
                val launchedRef = arg2 as Context
                val currentBlocked = flagState.value as Boolean
                val newBlocked = !currentBlocked
                // doneState is the in-flight guard. It is set before the write, so repeated clicks
                // are ignored while the write runs, and it is passed to the completion listener
                // below.
                if (!(doneState.value as Boolean)) {
                    doneState.value = true
                    val timestamp = cf.t_2.b

                    // Blocking writes the full record. Unblocking writes blocked=false, cf.t_2.a
                    // for both blockedAt and blockedBy, and a new updatedAt.
                    val data = if (!currentBlocked) {
                        mapOf(
                            "userUid" to context,
                            "adminUid" to adminUid,
                            "blocked" to true,
                            "blockedAt" to timestamp,
                            "blockedBy" to adminUid,
                            "updatedAt" to timestamp
                        )
                    } else {
                        val removedField = cf.t_2.a
                        mapOf(
                            "blocked" to false,
                            "blockedAt" to removedField,
                            "blockedBy" to removedField,
                            "updatedAt" to timestamp
                        )
                    }

                    // The handler gets the inverted value, so it reports the state being written
                    // rather than the state read.
                    val onBlocked = BlockResultHandler(newBlocked, launchedRef, flagState, jobState)
                    blockedRef.g(data, cf.m0.c)
                        .addOnSuccessListener(com.google.firebase.storage.i_2(onBlocked, 9))
                        .addOnFailureListener(ToastFailureListener(launchedRef, 1))
                        .addOnCompleteListener(ResetFlagOnComplete(doneState, 2))
                }
            }

            // Uses the same in-flight guard as kind 4, but the write runs inside
            // SyncActionCoroutine2, which receives the inverted flag, doneState and jobState.
            5 -> {
                val syncing = target as CoroutineScope
                val context = scope as Context
                val blockedRef = arg1 as cf.j_2
                val adminUid = arg2 as String
                val action = !(flagState.value as Boolean)
                if (!(doneState.value as Boolean)) {
                    // The guard is set before launch, so a second click made before the coroutine
                    // runs is ignored.
                    doneState.value = true
                    syncing.launch(
                        block = SyncActionCoroutine2(context, blockedRef, action, adminUid, doneState, jobState, null)
                    )
                }
            }

            6 -> {
                val channelId = (target as Post).id
                val userId = scope as CoroutineScope
                val chatPreferencesRepository = arg1 as ChatViewModel
                val messages = arg2 as x2.d3_2<List<*>>
                // flagState holds the post list here. The lookup is by id, and -1 means the post
                // is absent.
                val messageIndex = (flagState.value as List<Post>).indexOfFirst { post ->
                    post.id == channelId
                }
                // When the post is absent, the seek and the doneState update are skipped, but the
                // counter step below still runs.
                if (messageIndex != -1) {
                    doneState.value = channelId
                    userId.launch(block = SeekAction(chatPreferencesRepository, messageIndex, null, 2))
                }
                if ((messages.value as List<*>).size > 1) {
                    // The counter wraps at the list size: with three messages, 2 becomes 0. With
                    // zero or one message it is left unchanged.
                    jobState.value = ((jobState.value as Number).toInt() + 1) % (messages.value as List<*>).size
                }
            }

            7 -> {
                val chatPreferencesRepository = target as ChannelViewModel
                val messages = scope as x2.d3_2<List<Post>>
                val userId = arg1 as ChatViewModel
                val sendingState = arg2 as x2.c1_2<Any?>
                // Kind 7 unpins the ids of every post in the list.
                chatPreferencesRepository.unpinMessages(messages.value.map { post: Post -> post.id })
                // A saved scroll position is used if one is present, otherwise the default from
                // ListDefaults. flagState is then cleared, so a saved position is used only once.
                jobState.value = (flagState.value as ChannelScrollPosition?)
                    ?: ListDefaults.initialPosition(userId, doneState)
                flagState.value = null
                sendingState.value = false
            }

            8 -> {
                val flashAnimator = target as a4.a_2
                val animScope = scope as CoroutineScope
                val flashOnFlag = arg1 as x2.c1_2<Any?>
                val gameSceneMode = arg2 as x2.c1_2<Any?>
                // If flagState is true, this click only runs a(9) and clears the flag. Otherwise
                // FlagSetterAction is started through launchGuarded.
                if (flagState.value as Boolean) {
                    flashAnimator.a(9)
                    flagState.value = false
                } else {
                    val launch = FlagSetterAction(doneState, 14)
                    AppActions.launchGuarded(animScope, jobState, flashOnFlag, gameSceneMode, launch)
                }
            }

            9 -> {
                val flashAnimator = target as a4.a_2
                val mode = scope as ChatBackgroundOption
                val animScope = arg1 as CoroutineScope
                val rotationAction = arg2 as x2.c1_2<Any?>
                flashAnimator.a(0)
                val dispatch = DispatchAction(6, mode, flagState)
                AppActions.launchGuarded(animScope, doneState, jobState, rotationAction, dispatch)
            }

            else -> {
                val animScope = target as CoroutineScope
                val onCaptured = scope as Function1<Bitmap?, Unit>
                val overlayVisible = arg1 as x2.h1_2
                val flashTrigger = arg2 as x2.h1_2
                // This branch handles kind 10 and any unknown kind. A null frame does nothing.
                // doneState is set true before the launch.
                val frame = flagState.value as Bitmap?
                if (frame != null) {
                    doneState.value = true
                    animScope.launch(
                        block = ChatTaskLambda(onCaptured, frame, overlayVisible, flashTrigger, jobState, doneState, 18) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
