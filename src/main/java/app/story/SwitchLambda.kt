/*
 * Bundles many unrelated callbacks into one Function1 object. The kind fixed at construction picks
 * a branch of invoke, and that branch casts the four captured slots (first to fourth) and the
 * invocation argument to the types it needs. The secondary constructors only move their arguments
 * into that slot order. Branches cover sign-out and its recovery, animation and scroll frame
 * steps, lazy list content, Firestore writes and listeners, reaction updates and text input
 * filtering. The object holds no mutable fields of its own; every branch works on the captured
 * holders directly, so a slot of the wrong type fails at its cast when invoke runs, not when the
 * object is built.
 */
package app.story

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import app.auth.GoogleSignInHelper
import app.backup.E2eeSessionManager
import app.backup.IdentityRestoreTask
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import app.backup.SessionPrefStore
import app.call.ComposeLambda
import app.call.ConferenceInvitee
import app.call.ConferenceState
import app.call.InviteeIdSelector
import app.call.InviteeKey
import app.channel3.BannedChannelUser
import app.channel3.ChannelViewModel
import app.channel3.ReactionUpdater
import app.channel3.ReactionUtils
import app.channel3.RollbackListener
import app.channel3.SnapshotListener2
import app.channel3.SuccessListener
import app.chat.AttachmentMediaItem
import app.chat.ChatBanner
import app.chat.ChatMessageUtils
import app.chat.DelayedCallCoroutine
import app.chat.DisposableWrapper
import app.chat.FailureCallbackAdapter
import app.chat.ImageUtils
import app.chat.ListItemGetter
import app.chat.MappingFunction
import app.chat.NoOpDisposable
import app.chat.PipInstrument
import app.chat.SnapshotCallback
import app.chat.ViewMode
import app.chat.findUrlAt
import app.download.ChannelFileUtils
import app.coroutines2.ActionCoroutine
import app.emoji.Post
import app.ui.EffectsLambda as ToggleTask
import app.viewer.ColorValue2Holder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.g
import b5.a
import b5.b
import b5.e
import d2.b
import d2.d
import d2.e
import d2.v
import d2.w
import l1.a
import l1.b
import l1.e
import androidx.lifecycle.m
import androidx.lifecycle.t

/**
 * Lambda that dispatches on its kind.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Casts are made again on every call, so each branch reads the current contents of the
     * captured holders rather than copies taken at construction. Most branches return Unit. Kind 1
     * returns a new d2.q0_2, and kinds 5 and 22 return an object built around what they
     * registered.
     */
    override fun invoke(arg: Any?): Any? {

        // Every kind from 0 to 26 has its own branch; any other number falls through to the final
        // else.
        return when (kind) {
            // Registers effects only when disposableHandleState.b() is true. Whether or not it
            // does, the branch returns a fresh d2.q0_2.
            1 -> {
                val disposableHandleState = first as d2.i1_2
                val jobCallback = second as b5.d0_2
                val node = third as b5.c0_2
                val updateSource = fourth as b5.o_2
                if (disposableHandleState.b()) {
                    val value1 = disposableHandleState.d
                    val value2 = disposableHandleState.v
                    val value3 = disposableHandleState.w
                    // The Ref is handed to EffectsLambda while still empty and is filled only
                    // after registry.e returns, so the lambda can read the dispose action only
                    // when it runs after this branch has finished.
                    val capturedObserver = Ref.ObjectRef<Any?>()
                    val effects = EffectsLambda(value1, value2, capturedObserver, 8)
                    val registry = jobCallback.a
                    registry.e(node, updateSource, effects, value3)
                    // The same dispose action is stored in three places: jobCallback.b, the Ref
                    // captured by the effects, and disposableHandleState.e.
                    val disposeAction = b5.i0_2(jobCallback, registry)
                    jobCallback.b.set(disposeAction)
                    capturedObserver.element = disposeAction
                    disposableHandleState.e = disposeAction
                }
                d2.q0_2()
            }
            18 -> {
                val list = first as List<AttachmentMediaItem>
                val onPickMedia = second as Function1<List<Uri>, Unit>
                val onCapture = third as Function1<Any?, Unit>
                val onPickFiles = fourth as Function1<String, Unit>
                val lazyScope = arg as v1.j_2
                val mapping = MappingFunction(27)
                val size = list.size
                val key = ItemKeyLambda(26, mapping, list)
                val contentType = ListItemGetter(1, list)
                val banner = ChatBanner(list, onPickMedia, onCapture, onPickFiles, 0)
                lazyScope.r(size, key, contentType, f3.s_2(banner, true, 802480018))
                Unit
            }
            // Sign-out path. Per-user cleanup runs first, then the view model session is cleared,
            // and only then does the Google sign-out start with the onDone callback taken from the
            // argument.
            7 -> {
                val firebaseAuth = first as FirebaseAuth
                val dialogState = second as x2.c1_2<Any?>
                val channelViewModel = third as ChannelViewModel
                val context = fourth as Context
                val onDone = arg as Function0<Unit>
                // The dialog state is cleared before any cleanup, so it closes even when there is
                // no signed-in user.
                dialogState.value = null
                val firebaseUser = firebaseAuth.e()
                if (firebaseUser != null) {
                    val str = firebaseUser.b.a
                    if (str != null) {
                        // The account entry and both job maps are cleared even when the uid is
                        // blank; only the session stores below are skipped for a blank uid.
                        SecureChatRecovery.preparedAccounts.remove(str)
                        val remove = SecureChatRecovery.setupJobs.remove(str) as Job?
                        if (remove != null) {
                            remove.cancel()
                        }
                        val remove2 = SecureChatRecovery.retryJobs.remove(str) as Job?
                        if (remove2 != null) {
                            remove2.cancel()
                        }
                        if (!str.isBlank()) {
                            val signalStores = E2eeSessionManager.signalStores
                            synchronized(signalStores) {
                                signalStores.remove(str)
                            }
                            // The prefStores lock is held while the removed store's own lock is
                            // taken, so its memory cache and cached key are emptied before any
                            // other thread holding the prefStores lock can see the map again.
                            val prefStores = E2eeSessionManager.prefStores
                            synchronized(prefStores) {
                                val remove3 = prefStores.remove(str) as SessionPrefStore?
                                if (remove3 != null) {
                                    synchronized(remove3) {
                                        remove3.memoryCache.clear()
                                        remove3.cachedKey = null
                                    }
                                }
                            }
                        }
                        // The shared recovery state is reset only if it belongs to the uid being
                        // signed out, so state recorded for another uid is left alone.
                        val recoveryState = SecureChatRecovery.mutableState
                        if ((recoveryState.value as RecoveryState).uid == str) {
                            recoveryState.value = RecoveryState()
                        }
                    }
                }
                // Runs even with no current user or a null uid, so the view model session is
                // always cleared before signing out.
                channelViewModel.clearSession()
                GoogleSignInHelper.signOutAndRun(context.applicationContext, onDone)
                Unit
            }
            // Undo path for a sign-out that did not finish. It ignores the argument, reloads the
            // user's channel data, reattaches the user document listener and shows a toast.
            // Nothing happens without a current user and a non-null uid.
            6 -> {
                val firebaseAuth = second as FirebaseAuth
                val channelViewModel = third as ChannelViewModel
                val coroutineScope = first as CoroutineScope
                val context = fourth as Context
                val firebaseUser = firebaseAuth.e()
                if (firebaseUser != null) {
                    val str = firebaseUser.b.a
                    if (str != null) {
                        channelViewModel.restoreChannels(str)
                        channelViewModel.restoreMemberships(str)
                        channelViewModel.restoreInvites(str)
                        // The previous registration is released through a() and the field is
                        // nulled before a new listener is attached, so at most one registration is
                        // kept in that field.
                        val registration = channelViewModel.userRegistration
                        if (registration != null) {
                            registration.a()
                        }
                        channelViewModel.userRegistration = null
                        channelViewModel.signingOut.value = false
                        // A blank uid, or a paused user listener, leaves userRegistration null
                        // after this branch.
                        if (!str.isBlank() && !channelViewModel.userListenerPaused.value) {
                            val document = channelViewModel.usersCollection().n(str)
                            val listener = SnapshotListener2(channelViewModel, 3)
                            channelViewModel.userRegistration = document.a(cf.c0_2.EXCLUDE, listener)
                        }
                        // The identity restore runs in the caller's scope, so it is cancelled if
                        // that scope is cancelled.
                        coroutineScope.launch(block = IdentityRestoreTask(context, str, null, 1))
                        Toast.makeText(context, "Could not finish signing out. Please try again.", 0).show()
                    }
                }
                Unit
            }
            // Builds a LifecycleStateObserver from the current string state (null becomes an empty
            // string), passes it to lifecycleOwner.m().t, and returns a DisposeAction built from
            // the same owner and observer.
            5 -> {
                val lifecycleOwner = third as androidx.lifecycle.x_2
                val state = second as x2.c1_2<Any?>
                val coroutineScope = first as CoroutineScope
                val context = fourth as Context
                val observer = LifecycleStateObserver(
                    (state.value as String?) ?: "",
                    coroutineScope,
                    context,
                    1,
                )
                lifecycleOwner.m().t(observer)
                DisposeAction(21, lifecycleOwner, observer)
            }
            // Animation frame callback. It forwards the animation into value1.c through l1.e1_2.i,
            // then checks the new value against l1.c_2.a.
            2 -> {
                val value1 = first as l1.c_2
                val value2 = second as l1.k_2<Any?, Any?>
                val onUpdate = third as Function1<Any?, Any?>?
                val changed = fourth as Ref.BooleanRef
                val animation = arg as l1.i_2<Any?, Any?>
                l1.e1_2.i(animation, value1.c)
                val value3 = animation.e
                val clamped = l1.c_2.a(value1, value3.value)
                // When l1.c_2.a returns something other than the animated value, that result is
                // written to both holders, onUpdate runs, animation.a() is called and the shared
                // flag is set so the caller can see this happened. Otherwise only onUpdate runs.
                if (clamped != value3.value) {
                    value1.c.b.value = clamped
                    value2.b.value = clamped
                    if (onUpdate != null) {
                        onUpdate.invoke(value1)
                    }
                    animation.a()
                    changed.element = true
                } else if (onUpdate != null) {
                    onUpdate.invoke(value1)
                }
                Unit
            }
            // Frame-time step for a group of animation states. The argument is the frame time in
            // nanoseconds-style longs, unless valueState holds a value that overrides it.
            3 -> {
                val valueState = second as x2.c1_2<Any?>
                val transition = third as l1.h0_2
                val floatRef = fourth as Ref.FloatRef
                val coroutineScope = first as CoroutineScope
                val longValue = arg as Long
                val longValue2 = valueState.value as x2.d3_2<*>?
                val longValue3 = if (longValue2 != null) (longValue2.value as Number).toLong() else longValue
                val startTime = transition.c
                val mutableVector = transition.a
                // The start time is reset on the first frame (Long.MIN_VALUE) or whenever the
                // factor from l1.e1_2.h differs from the cached one. Every state is then flagged
                // through v so its own offset is re-based on its next step.
                if (startTime == Long.MIN_VALUE || floatRef.element != l1.e1_2.h(coroutineScope.coroutineContext)) {
                    transition.c = longValue
                    val list = mutableVector.a
                    val count = mutableVector.c
                    for (i in 0 until count) {
                        val animationState = list[i] as l1.e0_2<Any?, Any?>
                        animationState.v = true
                    }
                    floatRef.element = l1.e1_2.h(coroutineScope.coroutineContext)
                }
                val f = floatRef.element
                // A factor of exactly 0 skips timing entirely: each state jumps to e.c and stays
                // flagged, which also avoids dividing by zero below.
                if (f == 0.0f) {
                    val list2 = mutableVector.a
                    val count2 = mutableVector.c
                    for (i2 in 0 until count2) {
                        val animationState2 = list2[i2] as l1.e0_2<Any?, Any?>
                        animationState2.d.value = animationState2.e.c
                        animationState2.v = true
                    }
                } else {
                    // Elapsed play time scaled by the animation duration scale
                    val j = ((longValue3 - transition.c) / f).toLong()
                    val list3 = mutableVector.a
                    val count3 = mutableVector.c
                    var z = true
                    // Example: frame 1_000_000, start 0 and factor 2.0 give j = 500_000. A state
                    // flagged this frame stores w = 500_000 and gets play time 0; the next frame
                    // at 1_200_000 gives j = 600_000 and play time 100_000.
                    for (i3 in 0 until count3) {
                        val animationState3 = list3[i3] as l1.e0_2<Any?, Any?>
                        // States already marked finished through f are not advanced again. z stays
                        // true only if every state is finished.
                        if (!animationState3.f) {
                            animationState3.x.b.value = false
                            if (animationState3.v) {
                                animationState3.v = false
                                animationState3.w = j
                            }
                            val playTime = j - animationState3.w
                            animationState3.d.value = animationState3.e.f(playTime)
                            animationState3.f = animationState3.e.e(playTime)
                        }
                        if (!animationState3.f) {
                            z = false
                        }
                    }
                    // Set to true while any state is still running. With an empty vector z stays
                    // true, so this becomes false.
                    transition.d.value = !z
                }
                Unit
            }
            // Selects a chat target. It stores it, clears the second holder, sets the flag through
            // SliderHelper, then launches ChatTaskLambda with the same three holders so the task
            // can update them later.
            0 -> {
                val coroutineScope = first as CoroutineScope
                val mutableState = second as x2.c1_2<Any?>
                val mutableState2 = third as x2.c1_2<Any?>
                val mutableState3 = fourth as x2.c1_2<Any?>
                val viewer = arg as ChatRef
                mutableState.value = viewer
                mutableState2.value = null
                SliderHelper.setFlag(mutableState3, true)
                coroutineScope.launch(
                    block = ChatTaskLambda(viewer, mutableState, mutableState2, mutableState3, 0) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            // Passes the text on first, and starts the delayed requester call (mode 1) only while
            // the boolean holder is true.
            20 -> {
                val d = third as Function1<Any?, Unit>
                val value2 = second as x2.c1_2<Any?>
                val coroutineScope2 = first as CoroutineScope
                val requester = fourth as a2.d_2
                val value = arg as String
                d.invoke(value)
                if (value2.value as Boolean) {
                    coroutineScope2.launch(block = DelayedCallCoroutine(requester, null, 1))
                }
                Unit
            }
            // Numeric input filter. It keeps only digits and dots and cuts the result to 16
            // characters. For example "1,234.5ab" becomes "1234.5", while "1.2.3" passes unchanged
            // because repeated dots are not removed.
            21 -> {
                val mutableState = second as x2.c1_2<Any?>
                val focusedState = third as x2.c1_2<Any?>
                val coroutineScope3 = first as CoroutineScope
                val requester = fourth as a2.d_2
                val raw = arg as String
                val sb = StringBuilder()
                // Character.isDigit also accepts non-ASCII decimal digits, so those pass the
                // filter too.
                for (c in raw) {
                    if (Character.isDigit(c) || c == '.') {
                        sb.append(c)
                    }
                }
                mutableState.value = sb.toString().take(16)
                if (focusedState.value as Boolean) {
                    coroutineScope3.launch(block = DelayedCallCoroutine(requester, null, 0))
                }
                Unit
            }
            // Picking an instrument stores its symbol, empties the text holder, collapses the
            // expanded state and then passes the focus object to q3.l.a.
            16 -> {
                val focusManager = first as q3.l
                val mutableState2 = second as x2.c1_2<Any?>
                val mutableState3 = third as x2.c1_2<Any?>
                val expandedState = fourth as x2.c1_2<Any?>
                val instrument = arg as PipInstrument
                mutableState2.value = instrument.symbol
                mutableState3.value = ""
                expandedState.value = false
                q3.l.a(focusManager)
                Unit
            }
            // Tap on laid-out text. When ChatMessageUtils.findUrlAt finds a URL at the tap offset,
            // the tap handler is called with it; otherwise the miss handler runs. Both handlers
            // are read from holders at tap time, so the latest ones are used.
            9 -> {
                val layoutResult = first as w4.g_2
                val mutableState5 = second as x2.c1_2<Any?>
                val onTapState = third as x2.c1_2<Any?>
                val onMissState = fourth as x2.c1_2<Any?>
                val offset = arg as r3.b_2
                val l12 = ChatMessageUtils.findUrlAt(layoutResult, mutableState5, offset.a)
                val tapped = if (l12 != null) l12.first as String? else null
                if (tapped != null) {
                    (onTapState.value as Function1<String, Unit>).invoke(tapped)
                } else {
                    (onMissState.value as Function0<Unit>).invoke()
                }
                Unit
            }
            // The emoji goes to the first holder in PATTERN mode and to the second in every other
            // mode; the third holder is cleared either way.
            15 -> {
                val viewMode = first as ViewMode
                val mutableState6 = second as x2.c1_2<Any?>
                val mutableState7 = third as x2.c1_2<Any?>
                val mutableState8 = fourth as x2.c1_2<Any?>
                val emoji = arg as String
                if (viewMode == ViewMode.PATTERN) {
                    mutableState6.value = emoji
                } else {
                    mutableState7.value = emoji
                }
                mutableState8.value = null
                Unit
            }
            // Same tap handling as kind 9, but with ChannelFileUtils.findUrlAt and fixed callbacks
            // captured at construction instead of handlers read from holders.
            26 -> {
                val function12 = first as Function1<String, Unit>
                val layoutResult = fourth as w4.g_2
                val mutableState9 = second as x2.c1_2<Any?>
                val onMiss = third as Function0<Unit>
                val offset = arg as r3.b_2
                val o = ChannelFileUtils.findUrlAt(layoutResult, mutableState9, offset.a)
                val tapped = if (o != null) o.first as String? else null
                if (tapped != null) {
                    function12.invoke(tapped)
                } else {
                    onMiss.invoke()
                }
                Unit
            }
            // Writes the map to the document with the cf.m0.c option and ignores the invocation
            // argument. onSuccess is called through Function0Holder, and any exception goes to
            // onFailure.
            17 -> {
                val document = first as cf.j_2
                val data = second as Map<String, Any?>
                val onFailure = third as Function1<Exception, Unit>
                val onSuccess = fourth as Function0<Unit>
                val task = document.g(data, cf.m0.c)
                val successAction = Function0Holder(onSuccess, 4)
                task.addOnSuccessListener(com.google.firebase.storage.i_2(successAction, 25))
                    .addOnFailureListener(FailureCallbackAdapter(1, onFailure))
                Unit
            }
            // Fills a lazy list with the invitees whose id is not in hiddenIds. The count, keys,
            // content type and item content all come from the same filtered list, so their indices
            // match.
            8 -> {
                val hiddenIds = first as Set<*>
                val state3 = second as x2.c1_2<Any?>
                val selectionState = third as x2.c1_2<Any?>
                val conferenceState = fourth as ConferenceState
                val lazyScope = arg as v1.j_2
                val value = state3.value as List<ConferenceInvitee>
                val list4 = ArrayList<ConferenceInvitee>()
                for (invitee in value) {
                    if (!hiddenIds.contains(invitee.id)) {
                        list4.add(invitee)
                    }
                }
                val keySelector = InviteeIdSelector
                val size = list4.size
                var key: InviteeKey? = null
                if (keySelector != null) {
                    key = InviteeKey(keySelector, list4, 0)
                }
                val contentType = ListItemGetter(1, list4)
                val content = ComposeLambda(list4, conferenceState, selectionState, 0)
                lazyScope.r(size, key, contentType, f3.s_2(content, true, 802480018))
                Unit
            }
            // Picking a file closes the boolean holder, clears the second holder, stores the uri,
            // and only then passes it to the callback.
            14 -> {
                val function1 = first as Function1<Uri, Unit>
                val mutableState10 = second as x2.c1_2<Any?>
                val mutableState11 = third as x2.c1_2<Any?>
                val mutableState12 = fourth as x2.c1_2<Any?>
                val uri = arg as Uri
                mutableState10.value = false
                mutableState11.value = null
                mutableState12.value = uri
                function1.invoke(uri)
                Unit
            }
            // Graphics layer update. The one scale animatable sets both m and n, the shift value
            // goes through density.h0 before z, and the layer animatable drives k.
            19 -> {
                val scaleAnimatable = first as l1.c_2
                val density = second as i5.c_2
                val layerAnimatable = third as l1.c_2
                val shiftAnimatable = fourth as l1.c_2
                val layerScope = arg as s3.r0_2
                layerScope.m((scaleAnimatable.d() as Number).toFloat())
                layerScope.n((scaleAnimatable.d() as Number).toFloat())
                layerScope.z(density.h0((shiftAnimatable.d() as Number).toFloat()))
                layerScope.k((layerAnimatable.d() as Number).toFloat())
                layerScope.u(s3.y0.b)
                Unit
            }
            // Scroll animation step. The delta is the animated value minus what has already been
            // applied; for example, an animation at 120f with 80f applied gives 40f.
            4 -> {
                val floatRef2 = first as Ref.FloatRef
                val scrollable = second as p1.y1_2
                val scrollScope = third as p1.e3_2
                val stopCheck = fourth as ScrollTargetCheck
                val animation = arg as l1.i_2<Any?, Any?>
                val floatValue2 = (animation.e.value as Number).toFloat() - floatRef2.element
                // floatRef2 grows only after the delta has passed the scrollable check below. If
                // that check returns early, the running total keeps its old value.
                if (!p1.q1_2.a(floatValue2)) {
                    // Stop when the scrollable could not consume the whole delta
                    if (!p1.q1_2.a(floatValue2 - scrollable.c(scrollScope, floatValue2))) {
                        animation.a()
                        return Unit
                    }
                    floatRef2.element += floatValue2
                }
                // stopCheck is tested against the running total on every frame, including frames
                // where p1.q1_2.a skipped the scroll call.
                if (stopCheck.invoke(floatRef2.element) as Boolean) {
                    animation.a()
                }
                Unit
            }
            // Guard against launching twice. The busy holder is set to true before the launch, so
            // later calls do nothing while it stays true; this branch never resets it.
            24 -> {
                val coroutineScope4 = first as CoroutineScope
                val mutableState13 = second as x2.c1_2<Any?>
                val action = fourth as Function0<Unit>
                val mutableState14 = third as x2.c1_2<Any?>
                val onFinished = arg as Function0<Unit>
                if (!(mutableState13.value as Boolean)) {
                    mutableState13.value = true
                    coroutineScope4.launch(
                        block = ActionCoroutine(action, onFinished, mutableState14, null, 28),
                    )
                }
                Unit
            }
            // Measure callback that sums the item sizes of one pass and records the total. It
            // ignores the captured list's own contents except for its size.
            25 -> {
                val arrayList = first as MutableList<Int>?
                val intRef = second as Ref.IntRef
                val list5 = third as List<*>
                val lazyListState2 = fourth as w1.n_2
                val lazyListMeasureResult = arg as x1.c1_2
                val d2 = lazyListMeasureResult.e
                // When the measure result has no entries, count is 0 and a total of 0 is still
                // recorded.
                val count = if (d2 != null) d2.a() else 0
                var total = 0
                for (i in 0 until count) {
                    val orientation = lazyListState2.q
                    var packedSize = 0L
                    val part: Long
                    // Sum the main-axis size of every placeable
                    if (orientation == p1.z1_2.Vertical) {
                        val placeables = lazyListMeasureResult.e
                        if (placeables != null) {
                            packedSize = placeables.b(i)
                        }
                        // Vertical lists take the low 32 bits of each packed size, other
                        // orientations take the high 32 bits. For example, 0x00000064_000000C8
                        // gives 200 when vertical and 100 when horizontal.
                        part = packedSize and 0xffffffffL
                    } else {
                        val placeables = lazyListMeasureResult.e
                        if (placeables != null) {
                            packedSize = placeables.b(i)
                        }
                        part = packedSize shr 32
                    }
                    total += part.toInt()
                }
                if (arrayList != null) {
                    arrayList.add(total)
                }
                // The counter grows by one per call until it equals the list size, and then stays
                // there.
                if (intRef.element != list5.size) {
                    intRef.element++
                }
                Unit
            }
            // Layout size change. The packed size holds width in the high 32 bits and height in
            // the low 32 bits.
            23 -> {
                val floatState = first as x2.h1_2
                val offsetState = second as x2.c1_2<Any?>
                val floatState2 = fourth as x2.h1_2
                val bitmapState = third as x2.c1_2<Any?>
                val l5 = (arg as i5.l).a
                val width = (l5 shr 32).toInt()
                val height = (0xffffffffL and l5).toInt()
                // Uses the smaller side and at least 1. For example, 1080 by 720 gives 720f, and 0
                // by 500 gives 1f.
                floatState.h(width.coerceAtMost(height).toFloat().coerceAtLeast(1.0f))
                // The stored offset is clamped again after every size change, using both float
                // values and the current bitmap, which may be null.
                val e2 = ImageUtils.clampOffset(
                    ImageUtils.getOffset(offsetState),
                    floatState.g(),
                    floatState2.g(),
                    bitmapState.value as Bitmap?,
                )
                offsetState.value = r3.b_2(e2)
                Unit
            }
            // Reaction update. It needs a non-blank post id, a non-blank uid, a non-empty counts
            // map and canReact(). The picker holder is cleared even when the update is skipped.
            12 -> {
                val channelViewModel = first as ChannelViewModel
                val post = fourth as Post
                val uidState = second as x2.c1_2<Any?>
                val pickerState = third as x2.c1_2<Any?>
                val counts = arg as Map<String, Int>
                val postId = post.id
                val str13 = (uidState.value as String?) ?: ""
                val posts = channelViewModel.posts
                if (channelViewModel.canReact() && !postId.isBlank() && !str13.isBlank() && !counts.isEmpty()) {
                    // Trims names, drops blank ones and keeps counts within 0..999999. For
                    // example, {" like ": 3, " ": 1, "wow": 1500000} becomes {"like": 3, "wow":
                    // 999999}. If two names are equal after trimming, toMap keeps the later one.
                    val map = counts.entries.mapNotNull { (key, count) ->
                        val name = key.trim().ifBlank { null }
                        if (name != null) name to count.coerceIn(0, 999999) else null
                    }.toMap()
                    if (map.isNotEmpty()) {
                        val existing = posts.value.firstOrNull { it.id == postId }
                        // Each accepted call gets a new epoch number. The pending tracker, the
                        // success updater and the rollback listener all receive it, so they can
                        // tell this call apart from later ones on the same post.
                        channelViewModel.reactionEpoch += 1L
                        val invocationEpoch = channelViewModel.reactionEpoch
                        val reactionList = if (existing != null) existing.reactions else null
                        val reactions = ChannelViewModel.buildReactions(
                            str13,
                            map,
                            reactionList ?: emptyList(),
                        )
                        channelViewModel.trackPendingReaction(postId, str13, reactions, invocationEpoch)
                        // The local post list is updated and cached before the remote write
                        // starts. The rollback listener gets the post as it was before this change
                        // (null if it was not in the list).
                        posts.value = posts.value.map { item ->
                            if (item.id == postId) {
                                item.copy(reactions = ReactionUtils.merge(item.reactions, str13, reactions))
                            } else {
                                item
                            }
                        }
                        channelViewModel.cachePosts(posts.value)
                        val document = channelViewModel.postsCollection().n(postId)
                        // The remote write goes through firestore.f with cf.q0_2.b and a
                        // DispatchingCallback built from the post document, the uid and the
                        // cleaned map, not from the merged list.
                        val task = channelViewModel.firestore.f(
                            cf.q0_2.b,
                            DispatchingCallback(18, document, channelViewModel, str13, map),
                        )
                        task.addOnSuccessListener(
                            SuccessListener(0, ReactionUpdater(channelViewModel, postId, invocationEpoch, str13, 0)),
                        ).addOnFailureListener(
                            RollbackListener(channelViewModel, postId, invocationEpoch, existing, str13, 0),
                        )
                    }
                }
                pickerState.value = null
                Unit
            }
            // Toggles one uri in the selection. Removing is always allowed; adding a video is
            // refused once the number of selected videos reaches maxVideos.
            13 -> {
                val list8 = first as List<AttachmentMediaItem>
                val maxVideos = third as Int?
                val context = fourth as Context
                val selectedState = second as x2.c1_2<Any?>
                val uri = arg as Uri
                val list9 = selectedState.value as List<Uri>
                if (list9.any { it == uri }) {
                    selectedState.value = (selectedState.value as List<Uri>).filter { it != uri }
                } else {
                    val item = list8.firstOrNull { it.uri == uri }
                    // A uri that is not in the media list counts as not a video, both for the
                    // tapped item and for the items already selected.
                    val isVideo = item != null && item.isVideo
                    // Videos already selected
                    val videoCount = (selectedState.value as List<Uri>).count { selectedUri ->
                        val selectedItem = list8.firstOrNull { it.uri == selectedUri }
                        selectedItem != null && selectedItem.isVideo
                    }
                    // For example, with maxVideos 2 and two videos selected, tapping a third video
                    // shows the toast, while tapping an image still adds it. A null maxVideos
                    // means no limit.
                    if (isVideo && maxVideos != null && videoCount >= maxVideos) {
                        Toast.makeText(context, "You can send up to $maxVideos videos at once.", 0).show()
                    } else {
                        selectedState.value = (selectedState.value as List<Uri>) + uri
                    }
                }
                Unit
            }
            // The holder is cleared only when enabling. ToggleTask is launched for both values,
            // with the flag and the options passed in.
            10 -> {
                val coroutineScope5 = first as CoroutineScope
                val mutableState34 = second as x2.c1_2<Any?>
                val hostState = third as u2.f7_2
                val options = fourth as BannedChannelUser
                val enabled = arg as Boolean
                if (enabled) {
                    mutableState34.value = null
                }
                coroutineScope5.launch(block = ToggleTask(hostState, enabled, options, null, 3))
                Unit
            }
            // Listens to the channels whose ownerId matches, sending snapshots to the two holders.
            // A blank owner id attaches no listener and returns NoOpDisposable instead.
            22 -> {
                val ownerId = first as String
                val firebaseFirestore = fourth as FirebaseFirestore
                val mutableState35 = second as x2.c1_2<Any?>
                val mutableState36 = third as x2.c1_2<Any?>
                if (ownerId.isBlank()) {
                    NoOpDisposable(16)
                } else {
                    // The query is built with k from the owner id and the field name "ownerId".
                    // The returned registration is wrapped so it can be released later.
                    val registration = firebaseFirestore.b("channels").k(ownerId, "ownerId")
                        .a(SnapshotCallback(mutableState35, mutableState36, 0))
                    DisposableWrapper(registration, 5)
                }
            }
            // Result of leaving a channel. The busy holder is cleared in both cases; on success
            // the dialog holder is cleared and the callback runs, and on failure only a toast is
            // shown.
            11 -> {
                val function0 = first as Function0<Unit>
                val context = fourth as Context
                val mutableState37 = second as x2.c1_2<Any?>
                val dialogState = third as x2.c1_2<Any?>
                val left = arg as Boolean
                mutableState37.value = false
                if (left) {
                    dialogState.value = false
                    function0.invoke()
                } else {
                    Toast.makeText(context, "Couldn't leave channel.", 0).show()
                }
                Unit
            }
            else -> {
                // Any kind not matched above hands its four slots to ColorValue2Holder.settle and
                // ignores the argument.
                val coroutineScope6 = first as CoroutineScope
                val mutableState38 = second as x2.c1_2<Any?>
                val animatable = fourth as l1.c_2
                val mutableState39 = third as x2.c1_2<Any?>
                ColorValue2Holder.settle(coroutineScope6, mutableState38, animatable, mutableState39)
                Unit
            }
        }
    }

    /**
     * This and the following constructors only move their arguments into the primary slot order.
     * Their parameter types differ in position so that Kotlin can pick the right overload.
     */
    constructor(
        first: Any?, third: Any?,
        fourth: Any?, second: x2.c1_2<Any?>,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    constructor(
        second: Any?, third: Any?,
        first: CoroutineScope, fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    constructor(
        first: Any?, fourth: Any?,
        second: x2.c1_2<Any?>, third: x2.c1_2<Any?>,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    constructor(
        first: Any?, second: x2.c1_2<Any?>,
        fourth: Any?, third: x2.c1_2<Any?>,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    constructor(
        third: Any?, second: x2.c1_2<Any?>,
        first: CoroutineScope, fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    /**
     * Always builds kind 25; the kind parameter is accepted but ignored.
     */
    constructor(
        arrayList: ArrayList<Int>?, intRef: Ref.IntRef,
        list: List<*>, kind: Int,
        lazyListState: w1.n_2,
    ) : this(25, arrayList, intRef, list, lazyListState)

    /**
     * Fixed to kind 8: hiddenIds goes into the first slot and the invitee list holder into the
     * second, matching the casts in that branch.
     */
    constructor(
        inviteesState: x2.c1_2<Any?>, hiddenIds: Set<*>,
        conferenceState: ConferenceState, selectionState: x2.c1_2<Any?>,
    ) : this(8, hiddenIds, inviteesState, selectionState, conferenceState)

    /**
     * Fixed to kind 3: the scope goes into the first slot, ahead of the time holder, the
     * transition and the cached factor.
     */
    constructor(
        timeState: x2.c1_2<Any?>, transition: l1.h0_2,
        floatRef: Ref.FloatRef, coroutineScope: CoroutineScope,
    ) : this(3, coroutineScope, timeState, transition, floatRef)
}
