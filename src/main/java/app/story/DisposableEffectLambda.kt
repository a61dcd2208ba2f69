/*
 * Implements many callbacks in one function object: invoke switches on id, and the five slots are
 * cast to whatever that case needs. The secondary constructors take the same values in other
 * parameter orders and place each one in its slot by name. Some cases register something (a
 * Firestore snapshot listener, a broadcast receiver, a lifecycle observer or a result
 * registration) and return an object built from that registration. Other cases update state
 * holders or lists and return Unit, and case 4 returns a Boolean. Any id outside 0 to 16 falls
 * through to the tap handler at the end.
 */
package app.story

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.channel3.ChannelViewModel
import com.google.firebase.firestore.FirebaseFirestore
import app.call.ConferenceInvitee
import app.call.ConferenceParticipant
import app.call.ConferenceState
import app.chat.ListItemGetter2 as ItemKeys
import app.call.ItemListContent
import app.chat.ListItemGetter as ItemListContentK
import app.call.ComposeLambda as ParticipantItemContent
import app.call.UidPropertyRef as ParticipantKeyFunction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.chat.PeriodicRefresher as ChatMessageHandler
import app.chat.findUrlAt
import app.chat.ChatMessageUtils
import app.chat.CleanupDisposable
import app.chat.DisposeTask
import app.chat.DoodleOverlayKt
import app.chat.HomeChatThread
import app.chat.InvestPurposeAmountRule
import app.chat.JobDisposer
import screens.LatestPostReceiver
import app.chat.LifecycleEventHandler
import app.chat.LifecycleRefreshObserver
import app.chat.NoOpDisposable
import app.chat.SnapshotCallback
import screens.TextElement
import app.lock.WalletListeners
import androidx.lifecycle.a
import androidx.lifecycle.m
import androidx.lifecycle.t
import androidx.lifecycle.u
import b5.b
import b5.v
import d2.d
import h.c
import m2.a
import m2.c
import m2.d
import m2.e
import m2.e0
import m2.f
import m2.f0
import m2.g
import m2.h
import m2.i
import p1.e
import p1.i
import s3.a
import s3.b
import s3.c
import s3.d
import s3.e
import s3.f
import s3.g
import s3.h
import s3.j
import s3.k
import s3.l
import s3.m
import w4.c

/** Shared callback body; [id] selects the case, the five slots hold what that case captured. */
class DisposableEffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val id: Int,
) : Function1<Any?, Any?> {

    /**
     * Wallet-listener constructor with id fixed at 9. The scope goes into the second slot and the
     * user-id state into the third, which is the order case 9 reads them in.
     */
    constructor(
        walletsRef: FirebaseFirestore,
        userIdState: x2.c1_2<String?>,
        subscriptionActiveState: x2.c1_2<Boolean>,
        scope: CoroutineScope,
        context: Context
    ) : this(walletsRef, scope, userIdState, subscriptionActiveState, context, 9) {
    }

    /**
     * Takes the state holder as its fifth argument but stores it in the third slot. Passing named
     * arguments to the primary constructor moves each value into its slot.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        fifth: Any?,
        third: x2.c1_2<*>,
        id: Int
    ) : this(first, second, third, fourth, fifth, id) {
    }

    /**
     * The fifth argument lands in the fifth slot, and the two state holders move to the third and
     * fourth slots.
     */
    constructor(
        first: Any?,
        second: Any?,
        fifth: Any?,
        third: x2.c1_2<*>,
        fourth: x2.c1_2<*>,
        id: Int
    ) : this(first, second, third, fourth, fifth, id) {
    }

    /**
     * The slots are again placed by name, so the third parameter goes into the second slot and the
     * second parameter into the third.
     */
    constructor(
        first: Any?,
        third: x2.c1_2<*>,
        second: Any?,
        fourth: x2.c1_2<*>,
        fifth: x2.i1_2,
        id: Int
    ) : this(first, second, third, fourth, fifth, id) {
    }

    /**
     * Builds the id 13 thread-opening callback. The Function0 goes into the second slot, which is
     * where case 13 casts it back from.
     */
    constructor(
        first: Function1<Any?, Any?>,
        third: x2.c1_2<*>,
        second: Function0<Any?>,
        fifth: Function1<Any?, Any?>,
        fourth: x2.c1_2<*>
    ) : this(first, second, third, fourth, fifth, 13) {
    }

    override fun invoke(input: Any?): Any? {
        when (this.id) {
            0 -> {
                // Acts only while nothing is recorded in the third-slot state and the pending
                // channel has this channel's id. For example, with no current value, a pending id
                // of "c1" and chan.id "c1" listed among the posting channels, the state receives
                // "c1" and the subscription flag receives input. Once set, later calls fail the
                // null check and do nothing.
                val chan = this.first as StoryChannel
                val state = this.second as ChannelInfo
                val currentState = this.third as x2.c1_2<String?>
                val pendingId = this.fourth as x2.c1_2<StoryChannel?>
                val subscriptionActiveState = this.fifth as x2.c1_2<Boolean>
                input as Boolean
                // The safe call means a null pending channel never matches.
                if (currentState.value == null && pendingId.value?.id == chan.id) {
                    val myChannelIds = state.postingChannels.value as List<StoryChannel>
                    // The channel must also appear among the posting channels, matched by id only.
                    if (myChannelIds.any { channel -> channel.id == chan.id }) {
                        subscriptionActiveState.value = input
                        currentState.value = chan.id
                    }
                }
                return Unit
            }
            1 -> {
                val box = this.first as m2.i_2
                val cardModifier = this.second as b5.u_2
                val uid = this.third as b5.c0_2
                val contentState = this.fourth as d2.i1_2
                val sentState = this.fifth as s3.s_2?
                val layout = input as l4.n0_2
                layout.b()
                val arc = layout.a
                // When the width read from the box is 0, nothing is drawn. The call still returns
                // Unit after calling b on the layout.
                val width = box.c.g()
                if (width != 0.0f) {
                    val ownerId = uid.b
                    // The upper 32 bits of uid.b become the index passed to cardModifier.v.
                    val collabIdx = (ownerId shr 32).toInt()
                    val canvas = cardModifier.v(collabIdx)
                    val snake = contentState.d()
                    val campfireW = snake?.a
                    // When contentState.d() or its a is null, a zero rectangle is used, so the
                    // segment is drawn at the clamped left edge.
                    val styleKey = if (campfireW != null) campfireW.c(canvas) else r3.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    val edgeW = layout.h0(d2.u1_2.a)
                    // The stroke is floored to whole pixels, with a minimum of 1. For example, 2.7
                    // becomes 2 and 0.4 becomes 1.
                    val strokePx = kotlin.math.floor(edgeW.toDouble()).toFloat().coerceAtLeast(1f)
                    val half = strokePx / 2
                    // Reinterprets the upper 32 bits of arc.d() as a float, which is the limit the
                    // line position is clamped to.
                    val targetWidth = Float.fromBits((arc.d() shr 32).toInt())
                    // Keeps the whole stroke inside 0..targetWidth. With strokePx 2, half 1 and
                    // targetWidth 100, an x of 99.6 becomes 99 and an x of -3 becomes 1.
                    val center = (styleKey.a + half).coerceAtMost(targetWidth - half).coerceAtLeast(half)
                    // Odd stroke widths are centred on a pixel, even ones on a pixel boundary.
                    val startXY = if (strokePx.toInt() % 2 == 1) kotlin.math.floor(center.toDouble()).toFloat() + 0.5f
                                  else kotlin.math.round(center.toDouble()).toFloat()
                    // Packs x into the high 32 bits and y into the low 32 bits as raw float bits.
                    // Masking the low word stops the sign bit of y from spreading into x.
                    val startPos = (startXY.toRawBits().toLong() shl 32) or (styleKey.b.toRawBits().toLong() and 0xffffffffL)
                    // Uses the same x as the start point, so the segment is vertical and runs from
                    // styleKey.b to styleKey.d.
                    val endPos = (startXY.toRawBits().toLong() shl 32) or (styleKey.d.toRawBits().toLong() and 0xffffffffL)
                    val dc = arc.a.c
                    // The pen is created once, passed 1 through m, and stored back in arc.d, so
                    // later draws reuse it.
                    val strokeArcPen = arc.d ?: s3.d0_2.g().also { pen -> pen.m(1); arc.d = pen }
                    val paint: Paint = strokeArcPen.a
                    // When sentState is present it receives the width, the size value and the pen.
                    // Otherwise c is called with the width only when paint alpha divided by 255
                    // differs from it.
                    if (sentState != null) {
                        sentState.a(width, arc.d(), strokeArcPen)
                    } else if (paint.alpha / 255.0f != width) {
                        strokeArcPen.c(width)
                    }
                    // Each check compares the pen's current value with the target first, so calls
                    // happen only when something differs.
                    if (strokeArcPen.d != null) strokeArcPen.f(null)
                    if (strokeArcPen.b != 3) strokeArcPen.d(3)
                    if (paint.strokeWidth != strokePx) strokeArcPen.l(strokePx)
                    if (paint.strokeMiter != 4.0f) paint.strokeMiter = 4.0f
                    if (strokeArcPen.a() != 0) strokeArcPen.j(0)
                    if (strokeArcPen.b() != 0) strokeArcPen.k(0)
                    if (strokeArcPen.e != null) strokeArcPen.h(null)
                    if (!paint.isFilterBitmap) strokeArcPen.g(1)
                    // The packed start and end positions are passed to d together with the
                    // configured pen.
                    dc.d(startPos, endPos, strokeArcPen)
                }
                return Unit
            }
            2 -> {
                val holder = this.first as e.a_2
                val registry = this.second as h.e_2
                val key = this.fourth as String
                val contract = this.fifth as androidx.activity.result.contract.ActivityResultContract<*, *>
                val resultState = this.third as x2.c1_2<Any?>
                input as x2.k0_2
                // The registry result is kept in holder.a, and the returned DisposableAction wraps
                // that same holder, so it can reach the registration later.
                holder.a = registry.c(
                    key, contract, EffectCallback(resultState)
                )
                return DisposableAction(holder, 2)
            }
            3 -> {
                val ref = this.first as b5.c0_2
                val titleForm = this.second as m2.b_2
                val canPost = this.third as b5.o_2
                val commentBoxState = this.fourth as ContinuationLambda
                val editEntity = this.fifth as Function1<Any?, Any?>
                val viewState = input as m2.u_2
                // Fields e, f and g all come from titleForm.a, and all three become null when it
                // is null.
                val commenterId = titleForm.a
                viewState.h = ref
                viewState.i = canPost
                viewState.c = commentBoxState
                viewState.d = editEntity
                viewState.e = commenterId?.e0
                viewState.f = commenterId?.f0
                // The looked-up node is cast with as?, so a result of another type is stored as
                // null.
                viewState.g = commenterId?.let { node -> l4.o_2.e(node, m4.q1_2.s) as m4.g3_2? }
                return Unit
            }
            4 -> {
                val chatState = this.first as p1.y1_2
                val back = this.second as Ref.ObjectRef<Any?>
                val sentState = this.third as Ref.FloatRef
                val saverSource = this.fourth as p1.g3_2
                val updated = this.fifth as Ref.BooleanRef
                val v = input as Float
                // Computes a value from chatState.e and returns true only when it is non-null.
                // When it is null, none of the refs change.
                val available = p1.y1_2.e(chatState.e)
                if (available != null) {
                    chatState.f(available)
                    // The merged result replaces back's element before the float ref is recomputed
                    // from it, so the float always reflects the latest merge.
                    val merged = (back.element as p1.r1_2).a(available)
                    back.element = merged
                    sentState.element = saverSource.i(saverSource.e(merged.a))
                    // The Boolean ref holds the negated check on the difference between the new
                    // float and v.
                    updated.element = !p1.q1_2.a(sentState.element - v)
                }
                return available != null
            }
            5 -> {
                val missList = this.first as List<ConferenceParticipant>
                val excludes = this.second as List<ConferenceInvitee>
                val myUid = this.third as String
                val requested = this.fourth as ConferenceState
                val onRemove = this.fifth as Function1<Any?, Any?>
                val scope = input as v1.j_2
                // Drops the current user from the participant list.
                val filtered = missList.filter { it.uid != myUid }
                val keyProvider = ParticipantKeyFunction.INSTANCE
                // Items in this block get keys from the participant key function wrapped over the
                // same filtered list, so keys line up with indices.
                val contentKey24 = if (keyProvider != null) ItemKeys(keyProvider, filtered, 1) else null
                scope.r(
                    filtered.size,
                    contentKey24,
                    ItemListContentK(2, filtered),
                    f3.s_2(ParticipantItemContent(filtered, requested, onRemove, 1), true, 802480018)
                )
                // The invitee block skips anyone already in the unfiltered participant list. For
                // example, participants A, B and me with invitees B, C and me show A and B first,
                // then only C.
                val invitedUids = missList.map { it.uid }.toSet()
                val withoutInvited = excludes.filter { it.uid !in invitedUids }
                val keyProvider24 = t1.q_2(28)
                val contentKey21 = ItemListContentK(3, withoutInvited)
                val contentKey22 = ItemListContent(2, withoutInvited)
                scope.r(
                    withoutInvited.size,
                    MultiActionCallback(6, keyProvider24, withoutInvited),
                    contentKey21,
                    f3.s_2(contentKey22, true, 802480018)
                )
                return Unit
            }
            6 -> {
                val budgetTitleId = this.first as androidx.lifecycle.x_2
                val resolved = this.second as String
                val participants = this.third as String
                val tickerViewModel = this.fourth as String
                val quest = this.fifth as cf.j_2
                // A main-looper handler and one shared isUpdating flag go to the updater, the
                // observer and the first call, so all three see the same flag.
                val mainHandler = Handler(Looper.getMainLooper())
                val isUpdating = Ref.BooleanRef()
                val periodicUpdater = ChatMessageHandler(isUpdating, mainHandler, resolved, participants, tickerViewModel, quest)
                val periodicObserver = LifecycleRefreshObserver(
                    isUpdating, mainHandler, periodicUpdater, resolved, participants, tickerViewModel, quest
                )
                // The observer is added before the first call, and the call is passed the result
                // of checking the current state against RESUMED.
                budgetTitleId.m().t(periodicObserver)
                ChatMessageUtils.setTypingWithTimeout(
                    isUpdating,
                    mainHandler,
                    periodicUpdater,
                    resolved,
                    participants,
                    tickerViewModel,
                    quest,
                    budgetTitleId.m().u().a(androidx.lifecycle.p_2.RESUMED)
                )
                // The cleanup object receives the lifecycle owner, the observer, the handler and
                // the updater, so it has everything that was registered or scheduled here.
                return CleanupDisposable(
                    budgetTitleId,
                    periodicObserver,
                    mainHandler,
                    periodicUpdater,
                    resolved,
                    participants,
                    tickerViewModel,
                    quest
                )
            }
            7 -> {
                val vfPlayer = this.first as FirebaseFirestore
                val chatState = this.second as String
                val onRetry = this.third as x2.c1_2<Any?>
                val sentId = this.fourth as x2.c1_2<Any?>
                val context = this.fifth as Context
                // Listens to the users document with this id using the EXCLUDE option. The
                // returned registration is wrapped in JobDisposer tagged 0.
                val listener = vfPlayer.b("users").n(chatState).a(
                    cf.c0_2.EXCLUDE,
                    SnapshotListener(1, chatState, context, onRetry, sentId)
                )
                return JobDisposer(listener, 0)
            }
            8 -> {
                val db = this.first as FirebaseFirestore
                val taskTitle = this.second as String
                val endDate = this.third as x2.c1_2<Any?>
                val missed = this.fourth as String
                val context = this.fifth as Context
                // Same users-document listener as case 7, but with the slots passed in another
                // order and JobDisposer tagged 2.
                val listener = db.b("users").n(taskTitle).a(
                    cf.c0_2.EXCLUDE,
                    SnapshotListener(2, taskTitle, missed, context, endDate)
                )
                return JobDisposer(listener, 2)
            }
            9 -> {
                val db = this.first as FirebaseFirestore
                val userIdState = this.third as x2.c1_2<String?>
                val subscriptionActiveState = this.fourth as x2.c1_2<Boolean>
                val scope = this.second as CoroutineScope
                val context = this.fifth as Context
                // A null user id becomes an empty string and therefore counts as blank.
                val uid = userIdState.value.orEmpty()
                // A listener is attached only when the subscription flag is true and the id is not
                // blank. Otherwise the returned NoOpDisposable registers nothing.
                return if (subscriptionActiveState.value && uid.isNotBlank()) {
                    val reg = db.b("wallets").n(uid).a(cf.c0_2.EXCLUDE, cf.h_2(3, scope, context))
                    JobDisposer(reg, 5)
                } else {
                    NoOpDisposable(3)
                }
            }
            10 -> {
                val appContext = this.first as Context
                val scope = this.second as CoroutineScope
                val openState = this.third as x2.c1_2<Any?>
                val listState = this.fourth as v1.e0_2
                val viewModel = this.fifth as ChannelViewModel
                val receiver = LatestPostReceiver(scope, openState, listState, viewModel)
                val filter = IntentFilter("ACTION_OPEN_LATEST_POST")
                // From API 33, registerReceiver accepts an export flag. RECEIVER_NOT_EXPORTED
                // limits this receiver to broadcasts from the app itself, while older versions use
                // the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    appContext.registerReceiver(receiver, filter)
                }
                // The returned DisposeAction holds the same context and receiver instance that
                // were registered.
                return DisposeAction(26, appContext, receiver)
            }
            11 -> {
                val submitState = this.first as androidx.lifecycle.x_2
                val retrySubmit = this.second as x2.i1_2
                val timeoutJob = this.third as x2.c1_2<Boolean>
                val snackbarState = this.fourth as x2.c1_2<Boolean>
                val retryPay = this.fifth as x2.i1_2
                val observer = LifecycleEventHandler(timeoutJob, retrySubmit, snackbarState, retryPay)
                // Adds the lifecycle observer, and calls pb.a_2.t with retrySubmit right away when
                // the check against RESUMED passes at registration time.
                submitState.m().t(observer)
                if (submitState.m().u().a(androidx.lifecycle.p_2.RESUMED)) {
                    pb.a_2.t(1, retrySubmit)
                }
                return DisposeTask(1, submitState, observer)
            }
            12 -> {
                val card = this.first as String
                val cardRequiresCVV = this.second as List<Any?>
                val db = this.fifth as FirebaseFirestore
                val paymentOption = this.third as x2.c1_2<Any?>
                val requestCVV = this.fourth as x2.c1_2<Any?>
                // A blank card or an empty id list starts no queries and returns NoOpDisposable.
                return if (card.isNotBlank() && cardRequiresCVV.isNotEmpty()) {
                    val targetRingGoodness = ArrayList<cf.i_2>()
                    // Ids are queried in groups of at most 10, one listener per group. For
                    // example, 23 ids give queries of 10, 10 and 3, and every registration is
                    // collected into the list wrapped by DisposableAction.
                    for (st in cardRequiresCVV.chunked(10)) {
                        val moneyRef = db.b("users")
                        targetRingGoodness.add(moneyRef.i(cf.u_2(cf.n_2.c, ef.i_2.IN, st)).a(SnapshotCallback(paymentOption, requestCVV, 1)))
                    }
                    DisposableAction(targetRingGoodness, 12)
                } else {
                    NoOpDisposable(9)
                }
            }
            13 -> {
                val updateBio = this.first as Function1<Any?, Any?>
                val cardId = this.third as x2.c1_2<Any?>
                val saver = this.second as Function0<Any?>
                val updateRef = this.fifth as Function1<Any?, Any?>
                val takeState = this.fourth as x2.c1_2<Any?>
                val chatItem = input as HomeChatThread
                // The captured state is cleared before the tapped thread is opened.
                clearState(updateBio, cardId)
                openThread(saver, updateRef, takeState, chatItem)
                return Unit
            }
            14 -> {
                val rule = this.first as InvestPurposeAmountRule
                val haptic = this.second as a4.a_2
                val expiringId = this.third as x2.c1_2<Int>
                val current = this.fourth as String
                val onChange = this.fifth as Function1<Any?, Any?>
                // The amount is resolved from the float's string form.
                val x = rule.resolveAmount((input as Float).toString())

                // Haptic feedback fires only when the resolved value differs from the stored one,
                // so repeated calls with the same amount stay silent.
                if (x != expiringId.value) {
                    expiringId.value = x
                    haptic.a(9)
                }
                // onChange runs only when the string form differs from current, which avoids
                // callbacks that would change nothing.
                if (x.toString() != current) {
                    onChange.invoke(x.toString())
                }
                return Unit
            }
            15 -> {
                val uid = this.first as String
                val listState = this.second as v1.e0_2
                val onUserDataLoaded = this.third as x2.c1_2<Any?>
                val content = this.fourth as x2.c1_2<Any?>
                val posts = this.fifth as x2.c1_2<Any?>
                // Only builds WalletListeners from the captured values; nothing is registered in
                // this method.
                return WalletListeners(uid, listState, onUserDataLoaded, content, posts)
            }
            16 -> {
                val texts = this.first as x2.i1_2
                val list = this.second as j3.v_2<Any?>
                val textId = this.third as x2.c1_2<Any?>
                val textColor = this.fourth as x2.c1_2<Any?>
                val textSize = this.fifth as x2.i1_2
                val newSize = input as Int
                // The new size is passed to texts.h and textId is reset before the list is
                // checked.
                texts.h(newSize)
                DoodleOverlayKt.resetState(textId)
                // The selected element is resized only when the textColor state is unset. An
                // out-of-range index or an element that is not a TextElement leaves the list
                // unchanged.
                if (!DoodleOverlayKt.isStateSet(textColor)) {
                    val x = textSize.g()
                    val element = list.getOrNull(x) as? TextElement
                    if (element != null) {
                        list[x] = element.copy(size = newSize)
                    }
                }
                return Unit
            }
        }
        // Runs for every id outside 0 to 16. It calls haptic.a(0), then looks for a URL at
        // position.a in the text.
        val haptic = this.first as a4.a_2
        val context = this.second as Context
        val loadState = this.third as x2.c1_2<Any?>
        val onClick = this.fourth as Function0<Any?>
        val text = this.fifth as w4.g_2
        val position = input as r3.b_2
        haptic.a(0)
        // A URL that is found is copied to the clipboard with a short toast. A tap that misses
        // every URL runs onClick instead, so the two actions never both happen.
        val link = ChatMessageUtils.findUrlAt(text, loadState, position.a)?.first as String?
        if (link != null) {
            val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Link", link))
            Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
        } else {
            onClick.invoke()
        }
        return Unit
    }
}
