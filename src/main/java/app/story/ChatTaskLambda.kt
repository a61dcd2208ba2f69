/*
 * Runs one of twenty-five small suspend tasks for chat, calls, media and profiles, chosen by the
 * kind fixed when the object is built. Each secondary constructor spreads its arguments over six
 * untyped slots and sets or takes the kind. invoke dispatches on kind, and each task casts the
 * slots back to the types it expects, so a constructor and the task it selects must agree on slot
 * order. Most tasks write their results through the value of holders passed in; a few return a
 * value or a Result. Kinds 2, 4 and 5 need the invoke parameter to be a CoroutineScope, kind 3
 * uses it as the starting data, and the rest ignore it.
 */
package app.story

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import calls.CallLogRepository
import calls.CallManager
import calls.CallQuality
import calls.CallState
import calls.CallStatus
import calls.NetworkSnapshot
import calls.NetworkType
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.util.MyFirebaseMessagingService
import content.AttachmentInfo
import content.AvatarTransaction
import app.emoji.LinkPreview
import data.UserDirectory
import content.UserProfile
import events.ChatEventCollector
import app.session.ChatSession
import feature.PanelState
import app.signin.StartupLambda
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import progress.ProgressRelay
import screens.AnimationTrigger
import screens.IdUtils
import screens.IncomingEventCollector
import screens.MessageItem
import app.chat.MessageReaction
import screens.StoryControls
import security.SecureChats
import security.SessionKeys
import services.AppEvents
import app.media.LinkPreviewFetcher
import app.media.DirectChatFetchLambda
import services.StorageUploader
import tasks.ViewModelTask
import transfer.FileTransfers
import transfer.ProgressListener
import app.chat.ChatViewModel2 as ChatViewModel
import work.BackgroundTask
import work.ImageEncodeTask
import m9.l

/**
 * Shared coroutine body for many small chat tasks; [kind] selects which task runs.
 */
class ChatTaskLambda private constructor(
    private val kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * Slots shared by every task, with no fixed meaning. The kind 20 constructor, for example,
     * puts the file in firstArg but the attachment in sixthArg. A slot of the wrong type, or a
     * null where a task expects a non-null type, fails only when invoke runs the cast, not at
     * construction.
     */
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    private var thirdArg: Any? = null
    private var fourthArg: Any? = null
    private var fifthArg: Any? = null
    private var sixthArg: Any? = null

    /**
     * Kind 9 (loadCallLog) reads the context from thirdArg, the channel id from sixthArg and the
     * entries holder from fifthArg.
     */
    constructor(context: Context, channelId: String, entries: x2.c1_2<*>) : this(9) {
        thirdArg = context
        sixthArg = channelId
        fifthArg = entries
    }

    /**
     * Kind 6 (createSecureChat): the error holder goes to thirdArg, while dialogOpen takes
     * sixthArg, so the slots do not follow parameter order.
     */
    constructor(
        context: Context,
        chatId: String,
        busy: x2.c1_2<*>,
        input: x2.c1_2<*>,
        dialogOpen: x2.c1_2<*>,
        error: x2.c1_2<*>,
    ) : this(6) {
        firstArg = context
        secondArg = chatId
        fourthArg = busy
        fifthArg = input
        sixthArg = dialogOpen
        thirdArg = error
    }

    /**
     * Kind 20 (resolveFileName); fourthArg stays null because that task never reads it.
     */
    constructor(
        file: File?,
        path: String?,
        context: Context,
        attachment: AttachmentInfo,
        fileName: x2.c1_2<*>,
    ) : this(20) {
        firstArg = file
        secondArg = path
        thirdArg = context
        sixthArg = attachment
        fifthArg = fileName
    }

    /**
     * Fills only the last two slots. A kind whose task also reads slots one to four gets nulls
     * there, and its cast fails when it runs.
     */
    constructor(value: Any?, extra: Serializable?, kind: Int) : this(kind) {
        fifthArg = value
        sixthArg = extra
    }

    /**
     * Fills all six slots and takes the kind from the caller. It fits tasks that read every slot,
     * such as kind 1 or kind 12.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int,
    ) : this(kind) {
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    /**
     * Leaves firstArg null, so it only fits tasks that never read it, such as kinds 4, 5, 13 and
     * 14.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int,
    ) : this(kind) {
        secondArg = second
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    /**
     * Leaves the first two slots null. It fits tasks that read only slots three to six, such as
     * kinds 0, 11, 15, 19 and 23.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, kind: Int) : this(kind) {
        thirdArg = third
        fourthArg = fourth
        fifthArg = fifth
        sixthArg = sixth
    }

    /**
     * Takes the fourth and fifth values as holders and stores them after sixthArg. The order of
     * assignment has no effect, because each slot is written once.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        sixth: Any?,
        fourth: x2.c1_2<*>,
        fifth: x2.c1_2<*>,
        kind: Int,
    ) : this(kind) {
        firstArg = first
        secondArg = second
        thirdArg = third
        sixthArg = sixth
        fourthArg = fourth
        fifthArg = fifth
    }

    /**
     * Kind 8 (monitorCallNetwork) needs only the channel id, which it compares against the active
     * call.
     */
    constructor(channelId: String) : this(8) {
        sixthArg = channelId
    }

    /**
     * Kind 17 (loadUserProfile): the id goes in thirdArg, the profile holder in fifthArg and the
     * loaded flag in sixthArg.
     */
    constructor(userId: String, profile: x2.c1_2<*>, loaded: x2.c1_2<*>) : this(17) {
        thirdArg = userId
        fifthArg = profile
        sixthArg = loaded
    }

    /**
     * Kind 10 (loadLinkPreview): the loading flag goes in thirdArg and the dismissed URL in
     * fifthArg, matching the casts in that task.
     */
    constructor(
        url: String?,
        dismissedUrl: x2.c1_2<*>,
        preview: x2.c1_2<*>,
        loading: x2.c1_2<*>,
    ) : this(10) {
        secondArg = url
        fifthArg = dismissedUrl
        sixthArg = preview
        thirdArg = loading
    }

    /**
     * Kind 15 (repairPaymentDeposits): the enabled flag in fourthArg gates the whole task.
     */
    constructor(
        paymentId: String,
        viewModel: ChatViewModel,
        enabled: x2.c1_2<*>,
        functions: pf.d_2,
    ) : this(15) {
        thirdArg = paymentId
        fifthArg = viewModel
        fourthArg = enabled
        sixthArg = functions
    }

    /**
     * Kind 2 (drainChannel): the channel and three state objects are handed to each coroutine it
     * launches.
     */
    constructor(
        channel: Channel<*>,
        animatable: l1.c_2,
        firstState: x2.c1_2<*>,
        secondState: x2.c1_2<*>,
    ) : this(2) {
        thirdArg = channel
        sixthArg = animatable
        fourthArg = firstState
        fifthArg = secondState
    }

    /**
     * Kind 16 rotates the holders: parameters one to three go to slots four to six, and parameters
     * four to six go to slots one to three. collectStatusEvents reads fourth, fifth, sixth, first,
     * second, third, so the collector receives them in the order given here.
     */
    constructor(
        firstState: x2.c1_2<*>,
        secondState: x2.c1_2<*>,
        thirdState: x2.c1_2<*>,
        fourthState: x2.c1_2<*>,
        fifthState: x2.c1_2<*>,
        sixthState: x2.c1_2<*>,
    ) : this(16) {
        fourthArg = firstState
        fifthArg = secondState
        sixthArg = thirdState
        firstArg = fourthState
        secondArg = fifthState
        thirdArg = sixthState
    }

    /**
     * Kind 24 reaches uploadChannelAvatar only through the else branch of invoke, which any kind
     * outside 0 to 23 also reaches.
     */
    constructor(viewModel: ChatViewModel, channelId: String, avatar: ByteArray) : this(24) {
        fourthArg = viewModel
        fifthArg = channelId
        sixthArg = avatar
    }

    /**
     * Any kind not listed, including negatives, runs the avatar upload. The cast of param to
     * CoroutineScope for kinds 2, 4 and 5 fails if invoke is called with anything else.
     */
    override suspend fun invoke(param: Any?): Any? = when (kind) {
        0 -> loadProfile()
        1 -> resolveNotificationText()
        2 -> drainChannel(param as CoroutineScope)
        3 -> runMigrations(param)
        4 -> detectPresses(param as CoroutineScope)
        5 -> collectChatEvents(param as CoroutineScope)
        6 -> createSecureChat()
        7 -> animatePanel()
        8 -> monitorCallNetwork()
        9 -> loadCallLog()
        10 -> loadLinkPreview()
        11 -> publishSession()
        12 -> encryptAttachment()
        13 -> searchLinkPreview()
        14 -> finishProgress()
        15 -> repairPaymentDeposits()
        16 -> collectStatusEvents()
        17 -> loadUserProfile()
        18 -> encodeBitmap()
        19 -> updateReactions()
        20 -> resolveFileName()
        21 -> downloadFile()
        22 -> saveVideoToGallery()
        23 -> updateUserProfile()
        else -> uploadChannelAvatar()
    }

    /**
     * A failed fetch becomes a null profile through runCatching. The loading flag is cleared only
     * when the opened profile still has the same userId, so a stale request leaves both holders
     * untouched.
     */
    private suspend fun loadProfile(): Any? {
        val target = thirdArg as ProfileTarget
        val profile = runCatching { UserDirectory.fetchUser(target.userId) }.getOrNull()
        val current = (fourthArg as x2.c1_2<ProfileTarget?>).value
        // Ignore the result if another profile was opened meanwhile.
        if (current?.userId == target.userId) {
            (fifthArg as x2.c1_2<UserProfile?>).value = profile
            ProfileSheet.setLoading(sixthArg as x2.c1_2<Boolean>, false)
        }
        return Unit
    }

    /**
     * Limits the preview fetch to 10000 ms. A timeout or a null result returns the fallback from
     * firstArg, but exceptions other than the timeout propagate to the caller.
     */
    private suspend fun resolveNotificationText(): Any? {
        val fallback = firstArg as String
        val resolved = withTimeoutOrNull(10000L) {
            DirectChatFetchLambda(
                secondArg as MyFirebaseMessagingService,
                thirdArg as String,
                fourthArg as String,
                fallback,
                fifthArg as String,
                sixthArg as String,
            ).fetchPreviewText()
        }
        return resolved ?: fallback
    }

    /**
     * Loops until the channel is closed or the coroutine is cancelled. Each pass launches a
     * separate coroutine in the given scope, so the work for items can overlap.
     */
    private suspend fun drainChannel(scope: CoroutineScope): Any? {
        val channel = thirdArg as Channel<Any?>
        for (item in channel) {
            // Skip ahead to the newest queued item, if any.
            val latest = channel.tryReceive().getOrNull() ?: item
            scope.launch(
                block = androidx.lifecycle.o0_2(
                    latest,
                    sixthArg as l1.c_2,
                    fourthArg as x2.c1_2<*>,
                    fifthArg as x2.c1_2<*>,
                    null,
                    6,
                ),
            )
        }
        return Unit
    }

    /**
     * Folds the data through the list in fifthArg in order. For each entry where a(data) is true,
     * it first records an l6.f_2 object in the list from sixthArg and then replaces data with what
     * b returns, so later entries see earlier output. With no matching entries the initial value
     * comes back unchanged.
     */
    private suspend fun runMigrations(initial: Any?): Any? {
        var data = initial
        val cleanups = sixthArg as MutableList<Any?>
        for (migration in fifthArg as List<n6.c_2<Any?>>) {
            if (migration.a(data) as Boolean) {
                cleanups.add(l6.f_2(migration, null, 0))
                data = migration.b.invoke(
                    n6.e_2(migration.e.value as SharedPreferences, migration.f),
                    data,
                )
            }
        }
        return data
    }

    /**
     * Combines the invoke scope, the callbacks from slots three to six and a wrapper built from
     * secondArg, then returns Unit once p1.t3_2.g returns.
     */
    private suspend fun detectPresses(scope: CoroutineScope): Any? {
        val pointerScope = secondArg as f4.b0
        val pressScope = p1.d2_2(pointerScope)
        p1.t3_2.g(
            pointerScope,
            p1.o3_2(
                scope,
                thirdArg as Function3<*, *, *, *>,
                fourthArg as Function1<*, *>,
                fifthArg as Function1<*, *>,
                sixthArg as Function1<*, *>,
                pressScope,
                null,
            ),
        )
        return Unit
    }

    /**
     * collect here has return type Nothing, so this task never returns normally and ends only
     * through cancellation or an exception.
     */
    private suspend fun collectChatEvents(scope: CoroutineScope): Nothing {
        AppEvents.chatEvents.collect(
            ChatEventCollector(
                secondArg as ChatSession,
                thirdArg as ChatViewModel,
                scope,
                fourthArg as x2.c1_2<*>,
                fifthArg as FirebaseFirestore,
                sixthArg as m9.h0_2,
            ),
        )
    }

    /**
     * busy is cleared before either outcome is handled. On success the input is emptied and the
     * dialog flag set false; on failure only the error text is set, so the typed input remains.
     */
    private suspend fun createSecureChat(): Any? {
        val result = SecureChats.createChat(firstArg as Context, secondArg as String)
        val busy = fourthArg as x2.c1_2<Boolean>
        busy.value = false
        if (result.isSuccess) {
            (fifthArg as x2.c1_2<String>).value = ""
            (sixthArg as x2.c1_2<Boolean>).value = false
        } else {
            (thirdArg as x2.c1_2<String?>).value = "Could not create a new secure chat. Try again."
        }
        return Unit
    }

    /**
     * Branches on the PanelState ordinal, not on named entries, so reordering that enum changes
     * which branch each state takes. Ordinals 0, 2 and 3 call e directly with 0 or 1. Ordinals 1
     * and 4 call c with values 200 and 320 and then run a callback.
     */
    private suspend fun animatePanel(): Any? {
        val animatable = secondArg as l1.c_2
        when ((firstArg as PanelState).ordinal) {
            0 -> animatable.e(0.0f)
            1 -> {
                (thirdArg as m4.t2_2?)?.let { (it as m4.r1_2).a() }
                ((sixthArg as q3.l) as q3.o_2).b(true)
                l1.c_2.c(animatable, 1.0f, l1.d_2.l(200, 0, l1.x_2.a, 2), null, 12)
                (fourthArg as x2.c1_2<Function0<Unit>>).value.invoke()
            }
            2, 3 -> animatable.e(1.0f)
            4 -> {
                l1.c_2.c(animatable, 0.0f, l1.d_2.l(320, 0, l1.x_2.a, 2), null, 12)
                (fifthArg as x2.c1_2<Function0<Unit>>).value.invoke()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Polls every 3000 ms after an initial 3000 ms wait. It returns as soon as the call state
     * names another channel or a status other than Joining or Active, so at most one extra delay
     * passes after the call ends.
     */
    private suspend fun monitorCallNetwork(): Any? {
        val channelId = sixthArg as String
        delay(3000L)
        while (true) {
            val callState = CallManager.state
            // Poll only while this channel's call is joining or active.
            if (!(callState.value.channelId == channelId &&
                    setOf(CallStatus.Joining, CallStatus.Active).contains(callState.value.status))
            ) {
                return Unit
            }
            val connectivity = CallManager.application.getSystemService(ConnectivityManager::class.java)
            val activeNetwork = connectivity.activeNetwork
            // A missing active network or missing capabilities both give a disconnected
            // Unknown/Offline snapshot.
            val snapshot = if (activeNetwork == null) {
                NetworkSnapshot(false, NetworkType.Unknown, CallQuality.Offline)
            } else {
                val capabilities = connectivity.getNetworkCapabilities(activeNetwork)
                if (capabilities == null) {
                    NetworkSnapshot(false, NetworkType.Unknown, CallQuality.Offline)
                } else {
                    val type = when {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                        else -> NetworkType.Unknown
                    }
                    // Uses the smaller of the positive downstream and upstream values, and 5000
                    // when neither is positive. For example, 20000 down and 4000 up gives 4000,
                    // which is Fair; 0 and 0 gives 5000, which is Good.
                    val bandwidthKbps = listOf(
                        capabilities.linkDownstreamBandwidthKbps,
                        capabilities.linkUpstreamBandwidthKbps,
                    ).filter { it > 0 }.minOrNull() ?: 5000
                    val quality = when {
                        bandwidthKbps >= 15000 -> CallQuality.Excellent
                        bandwidthKbps >= 5000 -> CallQuality.Good
                        bandwidthKbps >= 1500 -> CallQuality.Fair
                        else -> CallQuality.Poor
                    }
                    NetworkSnapshot(true, type, quality)
                }
            }
            // Failures from the session become null. A missing measurement counts as Excellent, so
            // minOf then keeps the snapshot quality. minOf compares by the declaration order of
            // CallQuality.
            val measured = runCatching { CallManager.session?.measureQuality() }.getOrNull()
            val relay = runCatching { CallManager.session?.currentRelay() }.getOrNull()
            val quality = if (!snapshot.connected) {
                CallQuality.Offline
            } else {
                minOf(snapshot.quality, measured ?: CallQuality.Excellent)
            }
            val current = callState.value
            val networkType = snapshot.networkType
            // The relay falls back to the relayInfo already in the state when the session reports
            // none. The fallback reads callState.value again, not current.
            callState.value = CallState.copyOf(
                current, null, null, null, null, null, false, null, null, null, null,
                false, false, false, false, relay ?: callState.value.relayInfo, 0L, quality,
                networkType, null, 4980735,
            )
            delay(3000L)
        }
    }

    /**
     * Any failure, including a bad cast inside runCatching, stores an empty list, so the holder is
     * always assigned.
     */
    private suspend fun loadCallLog(): Any? {
        val entries = fifthArg as x2.c1_2<List<*>>
        val result = runCatching { CallLogRepository.loadEntries(thirdArg as Context, sixthArg as String) }
        entries.value = result.getOrElse { emptyList<Any?>() }
        return Unit
    }

    /**
     * A blank or null URL, or one equal to the dismissed URL, clears the preview and loading.
     * Otherwise a placeholder holding only the URL is shown while loading, and the fetch result
     * replaces it whatever its contents.
     */
    private suspend fun loadLinkPreview(): Any? {
        val loading = thirdArg as x2.c1_2<Boolean>
        val preview = sixthArg as x2.c1_2<LinkPreview?>
        val url = secondArg as String?
        if (url == null || url.isBlank()) {
            preview.value = null
            loading.value = false
            return Unit
        }
        if ((fifthArg as x2.c1_2<String?>).value == url) {
            preview.value = null
            loading.value = false
            return Unit
        }
        preview.value = LinkPreview(url, "", "", null, "")
        loading.value = true
        val fetched = LinkPreviewFetcher(url).fetch()
        preview.value = fetched
        loading.value = false
        return Unit
    }

    /**
     * The session is saved before publishing. Only publishKeys is wrapped, so an error in
     * saveSession propagates, while a publish error is returned as a failed Result<Unit>.
     */
    private suspend fun publishSession(): Any? {
        val context = thirdArg as Context
        val chatId = fourthArg as String
        SessionKeys.saveSession(context, chatId, fifthArg as String, sixthArg as String)
        return runCatching {
            SecureChats.publishKeys(context, chatId)
            Unit
        }
    }

    /**
     * Returns the encrypted payload, but passes the original bytes, not the payload, to cacheSent
     * along with the id from message.f().
     */
    private suspend fun encryptAttachment(): Any? {
        val context = firstArg as Context
        val chatId = secondArg as String
        val bytes = fourthArg as ByteArray
        val payload = SessionKeys.encrypt(context, chatId, thirdArg as String, bytes)
        val message = sixthArg as cf.j_2
        SessionKeys.cacheSent(context, chatId, fifthArg as String, message.f(), bytes)
        return payload
    }

    /**
     * Unlike kind 10, this clears the preview instead of showing a placeholder, waits 260 ms, and
     * keeps a fetched preview only when its title is not blank. If the URL was dismissed during
     * the wait or fetch, neither holder is written afterwards.
     */
    private suspend fun searchLinkPreview(): Any? {
        val dismissedUrl = fourthArg as x2.c1_2<String?>
        val url = secondArg as String?
        val preview = fifthArg as x2.c1_2<LinkPreview?>
        val loading = sixthArg as x2.c1_2<Boolean>
        if (url == null || url.isBlank()) {
            preview.value = null
            loading.value = false
            return Unit
        }
        if (dismissedUrl.value == url) {
            preview.value = null
            loading.value = false
            return Unit
        }
        preview.value = null
        loading.value = true
        val requested = url
        // Debounce before fetching.
        delay(260L)
        val fetched = LinkPreviewFetcher(requested).fetch()
        if (url == requested && dismissedUrl.value != requested) {
            preview.value = if (!fetched.title.isNullOrBlank()) fetched else null
            loading.value = false
        }
        return Unit
    }

    /**
     * Exits early when the flag in fourthArg is false or StoryControls reports the holder as
     * dismissed. The trigger fires before the progress check, so with progress at 0.9995 it fires
     * but the completion flag is not set.
     */
    private suspend fun finishProgress(): Any? {
        val closed = fifthArg as x2.c1_2<*>
        if (!(fourthArg as x2.c1_2<Boolean>).value || StoryControls.isDismissed(closed)) {
            return Unit
        }
        (secondArg as AnimationTrigger).fire()
        val progress = thirdArg as l1.c_2
        if (!((progress.d() as Number).toFloat() < 0.999f)) {
            return Unit
        }
        l1.c_2.c(progress, 1.0f, l1.d_2.l(420, 0, l1.x_2.a, 2), null, 12)
        // Dismissal is checked again after the call, because it can change while that call runs;
        // only an undismissed state sets the completion flag.
        if (StoryControls.isDismissed(closed)) {
            return Unit
        }
        (sixthArg as x2.c1_2<Boolean>).value = true
        return Unit
    }

    /**
     * Runs only when the flag is set and the id is not blank. checkPayment runs first, then the
     * callable named in the string; a failure of that call is discarded.
     */
    private suspend fun repairPaymentDeposits(): Any? {
        val paymentId = thirdArg as String
        if ((fourthArg as x2.c1_2<Boolean>).value && !paymentId.isBlank()) {
            (fifthArg as ChatViewModel).checkPayment(paymentId)
            val functions = sixthArg as pf.d_2
            runCatching { functions.b("repairNowPaymentsDeposits").K().await() }
        }
        return Unit
    }

    /**
     * Like collectChatEvents, it ends only through cancellation or an exception. The holders reach
     * the collector in the order of the kind 16 constructor's parameters.
     */
    private suspend fun collectStatusEvents(): Nothing {
        AppEvents.statusEvents.collect(
            IncomingEventCollector(
                fourthArg as x2.c1_2<*>,
                fifthArg as x2.c1_2<*>,
                sixthArg as x2.c1_2<*>,
                firstArg as x2.c1_2<*>,
                secondArg as x2.c1_2<*>,
                thirdArg as x2.c1_2<*>,
            ),
        )
    }

    /**
     * The loaded flag is set even when the fetch fails, with the profile then null, so a missing
     * profile can be told apart from one still loading.
     */
    private suspend fun loadUserProfile(): Any? {
        val profile = fifthArg as x2.c1_2<UserProfile?>
        val result = runCatching { UserDirectory.fetchUser(thirdArg as String) }
        profile.value = result.getOrNull()
        (sixthArg as x2.c1_2<Boolean>).value = true
        return Unit
    }

    /**
     * Encoding runs on Dispatchers.Default. The flag in fifthArg is cleared and the callback
     * invoked only after encoding returns, so an exception during encoding skips both.
     */
    private suspend fun encodeBitmap(): Any? {
        val bytes = withContext(
            Dispatchers.Default,
            ImageEncodeTask(
                secondArg as Bitmap,
                thirdArg as x2.h1_2,
                sixthArg as x2.h1_2,
                fourthArg as x2.c1_2<*>,
                null,
                9,
            ),
        ) as ByteArray
        (fifthArg as x2.c1_2<Boolean>).value = false
        (firstArg as (ByteArray) -> Unit).invoke(bytes)
        return Unit
    }

    /**
     * Each reaction becomes a map with emoji, byUid and createdAt, and the whole list is written
     * under reactions for the message's id. Any failure, including a cast inside runCatching,
     * shows one short toast.
     */
    private suspend fun updateReactions(): Any? {
        val result = runCatching {
            val message = (thirdArg as cf.c_2).n((fourthArg as MessageItem).id)
            val list = (fifthArg as List<MessageReaction>).map {
                mapOf(
                    "emoji" to it.emoji,
                    "byUid" to it.byUid,
                    "createdAt" to it.createdAt,
                )
            }
            message.i(list, "reactions").await()
        }
        if (result.exceptionOrNull() != null) {
            Toast.makeText(sixthArg as Context, "Could not update reaction.", Toast.LENGTH_SHORT).show()
        }
        return Unit
    }

    /**
     * Returns without changes when a file is already present or the path is blank. Otherwise the
     * lookup runs on Dispatchers.IO, and its result, which may be null, overwrites the name.
     */
    private suspend fun resolveFileName(): Any? {
        val path = secondArg as String?
        if (firstArg as File? != null || path == null || path.isBlank()) {
            return Unit
        }
        val fileName = fifthArg as x2.c1_2<String?>
        fileName.value = withContext(
            Dispatchers.IO,
            BackgroundTask(thirdArg as Context, path, sixthArg as AttachmentInfo, null),
        ) as String?
        return Unit
    }

    /**
     * The listener is built from the scope and the two holders in slots four to six. The task
     * returns whatever FileTransfers.download returns.
     */
    private suspend fun downloadFile(): Any? {
        val listener = ProgressListener(
            fourthArg as CoroutineScope,
            fifthArg as x2.j1_2,
            sixthArg as x2.j1_2,
        )
        return FileTransfers.download(firstArg as Context, secondArg as String, thirdArg as String, listener)
    }

    /**
     * On Android Q and later the entry is inserted with IS_PENDING set to 1, which hides it from
     * other apps until the copy ends, and is cleared to 0 afterwards. Success and failure are each
     * reported through StartupLambda on the main thread, with kinds 3 and 4.
     */
    private suspend fun saveVideoToGallery(): Any? {
        val ctx = fifthArg as Context
        var uri: Uri? = null
        try {
            val fileName = "Quillbay_" + System.currentTimeMillis() + ".mp4"
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Quillbay")
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            }

            val resolver = ctx.contentResolver
            val inserted = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("MediaStore insert failed")
            // uri is set only after the insert succeeds, so the catch block deletes a row only
            // when one exists.
            uri = inserted

            val outStream = resolver.openOutputStream(inserted) ?: throw IOException("OutputStream null")
            outStream.use { output ->
                val src = sixthArg as String
                val source = File(src)
                // A string that is not an existing regular file is opened as a URL; a malformed
                // URL throws here and goes to the catch block.
                val input = if (source.isFile) FileInputStream(source) else URL(src).openStream()
                input.use { it.copyTo(output) }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                resolver.update(inserted, contentValues, null, null)
            }
            withContext(Dispatchers.Main) { StartupLambda(ctx, 3).invoke(this) }
        } catch (e: Exception) {
            // Remove the half-written entry before reporting the failure.
            if (uri != null) {
                ctx.contentResolver.delete(uri, null, null)
            }
            withContext(Dispatchers.Main) { StartupLambda(ctx, 4).invoke(this) }
        }
        return Unit
    }

    /**
     * Writes username, email and lastLoginAt to the users document for uid; any failure is
     * discarded.
     */
    private suspend fun updateUserProfile(): Any? {
        val viewModel = thirdArg as ChatViewModel
        val uid = fourthArg as String
        runCatching {
            viewModel.firestore.b("users").n(uid).g(
                mapOf(
                    "username" to (fifthArg as String),
                    "email" to (sixthArg as String),
                    "lastLoginAt" to cf.t_2.b,
                ),
                cf.m0.c,
            ).await()
        }
        return Unit
    }

    /**
     * Order of steps: prepare the channel with a fresh token, upload the bytes while ProgressRelay
     * reports progress, run AvatarTransaction with the token and the URL, bump the channel
     * version, refresh the open channel, then run the follow-up task.
     */
    private suspend fun uploadChannelAvatar(): Any? {
        val viewModel = fourthArg as ChatViewModel
        val channelId = fifthArg as String
        try {
            try {
                val channel = viewModel.firestore.b("channels").n(channelId)
                val token = IdUtils.newId()
                viewModel.prepareAvatarUpload(channel, token)
                val upload = StorageUploader.upload(
                    channelId,
                    sixthArg as ByteArray,
                    "channel_avatar_" + System.currentTimeMillis() + ".png",
                    "image/png",
                    ProgressRelay(viewModel, 3, 0.toByte()),
                )
                // Progress is held at 0.95 during the transaction, so 1.0 appears only after the
                // transaction and the refresh complete.
                viewModel.uploadProgress.value = 0.95f
                viewModel.firestore.f(cf.q0_2.b, AvatarTransaction(channel, token, upload.url, 3)).await()
                viewModel.bumpChannelVersion(1L)
                // The refresh on the main thread runs only if the open channel is still the one
                // being updated.
                if (viewModel.openChannelId == channelId) {
                    withContext(Dispatchers.Main.immediate, BackgroundTask(viewModel, upload, channelId, null, 25))
                }
                viewModel.uploadProgress.value = 1.0f
                // The value 1.0 stays in the holder for 220 ms before the follow-up task runs.
                delay(220L)
                withContext(Dispatchers.Main.immediate, ViewModelTask(viewModel, null, 7))
            } catch (e: Throwable) {
                // A null or blank exception message falls back to the fixed text, which is stored
                // and passed to the follow-up on the main thread.
                val message = e.message?.takeIf { !it.isBlank() } ?: "Channel photo upload failed."
                viewModel.errorMessage.value = message
                withContext(Dispatchers.Main.immediate, androidx.lifecycle.r_2(viewModel, message, null, 17))
            }
        } finally {
            // The finally block resets the uploading flag and the progress however the task ends:
            // success, error or cancellation.
            viewModel.isUploadingAvatar.value = false
            viewModel.uploadProgress.value = null
        }
        return Unit
    }
}
