/*
 * Robolectric tests that call the story pool's shared actions directly. Each action is built from
 * plain state holders and a trailing number, and the tests show that the number selects which
 * behavior the same class runs: ResetStateAction2 checks a channel form with 12, closes layers
 * with 3 and cancels a download with 14. Each test sets up its states, then invokes or disposes
 * the action once or more. It then asserts on those states, on Firestore documents or on the
 * latest toast. Work posted to the main looper is flushed with shadowOf(...).idle() before the
 * assertions that depend on it.
 */
package com.quatetix.messenger.storypool

import app.avatar.DisplayPictureState
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.ActionItem
import app.chat.ChannelSettingsScreen
import app.chat.InvestDepositPayment
import app.chat.Network2
import app.chat.PaymentInput
import app.functions.ApiClient
import com.google.firebase.functions.FirebaseFunctions
import app.chat.ChatMessage
import app.chat.StateSetterLambda
import app.expr.functions.Registry
import app.expr.functions.RuleResult
import app.media.DownloadState
import app.story.ActionLambda4
import app.story.ChatRuleFunction
import app.story.DisposableAction
import androidx.media3.common.Player
import app.state2.DisposableEffectScope
import app.story.ActionLambda7
import app.story.StickerMessageTask
import app.emoji.AnimatedSticker
import app.media.SoundPlayer
import app.firestore.DocumentRef
import app.firestore.CollectionRef
import kotlinx.coroutines.Job
import app.story.ActionSuspendLambda
import app.chat.UsernameStatus
import app.story.DisposeAction2
import app.saveable.RegistryEntry
import app.saveable.StateRegistry
import app.download.SharedState
import app.story.ResetStateAction2
import app.story.SyncActionCoroutine
import app.tracker.TrackerSession
import com.google.firebase.firestore.FirebaseFirestore
import app.story.WalletCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.FieldValue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import screens.WalletTransaction
import app.chat.PaymentUtils
import app.chat.parseDeposit
import java.io.File

/**
 * The story pool's shared actions: the channel form's name check, the layered close of kind 3, cancelling a
 * running download, the edited-photo fallback, and marking a cancelled deposit.
 */
@RunWith(RobolectricTestRunner::class)
class StorypoolRulesTest {
    /**
     * The Robolectric application, passed wherever an action needs a Context for toasts, files or
     * a player.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Wraps a value in the state holder that the actions read and write through .value. It is
     * returned untyped so one helper serves every value type, and tests cast .value where they
     * need a type.
     */
    private fun state(value: Any?) = x2.l1_2(value)

    @Test
    fun channelFormNeedsThreeCharactersAndDerivesAMissingHandle() {
        // "ab  " has four raw characters, yet the error shows that the check counts fewer than
        // three, so trailing spaces do not count toward the minimum.
        val name = state("ab  ")
        val error = state(null)
        val handle = state("")
        val screen = state(null)
        ResetStateAction2(name, error, handle, screen, 12).invoke()
        assertEquals("Channel name must be at least 3 characters", error.value)
        assertNull(screen.value)
        // A failed check leaves the handle empty: a handle is derived only when the name passes.
        assertEquals("", handle.value)

        // Worked example: leading, trailing and doubled spaces are dropped, and the words are
        // lowercased and joined by underscores. The handle starts "quite_long_channel" and is
        // exactly 24 characters long; the assertions pin its start and length, not its whole text.
        name.value = "  Quite  Long Channel Name For Testing  "
        ResetStateAction2(name, error, handle, screen, 12).invoke()
        assertNull(error.value)
        assertEquals(24, (handle.value as String).length)
        assertTrue((handle.value as String).startsWith("quite_long_channel"))
        // A valid name moves the form on to the ChannelSettings screen.
        assertEquals(ChannelSettingsScreen.ChannelSettings, screen.value)

        // A typed handle is kept as it is.
        handle.value = "my_handle"
        // The handle is derived only when it is empty, so a typed one survives another valid
        // submit.
        ResetStateAction2(name, error, handle, screen, 12).invoke()
        assertEquals("my_handle", handle.value)
    }

    @Test
    fun layeredCloseShutsTheFirstOpenLayerAndLeavesOnlyWhenAllAreShut() {
        // Layers a, b and c: a is already shut, so the first open layer is b.
        val a = state(false)
        val b = state(true)
        val c = state(true)
        val leave = state(false)
        val close = ResetStateAction2(a, b, c, leave, 3)
        // The first call shuts only b; c stays open and leave stays false.
        close.invoke()
        assertEquals(listOf(false, false, true, false), listOf(a.value, b.value, c.value, leave.value))
        close.invoke()
        assertEquals(listOf(false, false, false, false), listOf(a.value, b.value, c.value, leave.value))
        // Only when all three layers are shut does a call set leave, so the screen closes after
        // every layer is shut, one per call.
        close.invoke()
        assertEquals(true, leave.value)
    }

    @Test
    fun cancellingADownloadStopsTheCallAndDeletesThePartialFileOnce() {
        // The download state holds the live call and the partial file in settable references that
        // the cancel reads.
        val download = DownloadState()
        // The call is never executed; cancelling only needs the call object.
        val call = OkHttpClient().newCall(Request.Builder().url("http://localhost/file").build())
        val partial = File.createTempFile("part", ".download")
        download.call.set(call)
        download.file.set(partial)
        val dl = state(download)
        val progress = state(5L)
        val busy = state(true)
        val open = state(true)
        // Kind 14 cancels the call, deletes the partial file and resets the screen state to null,
        // 0, false and false.
        ResetStateAction2(dl, progress, busy, open, 14).invoke()
        assertTrue(call.isCanceled())
        assertFalse(partial.exists())
        assertEquals(listOf(null, 0L, false, false), listOf(dl.value, progress.value, busy.value, open.value))

        // A second cancel of the same download touches nothing but the screen state.
        val later = File.createTempFile("part", ".download")
        download.file.set(later)
        dl.value = download
        // The same DownloadState with a fresh file set into it is cancelled again. The file
        // survives, so the delete happens once per DownloadState, not once per file.
        ResetStateAction2(dl, progress, busy, open, 14).invoke()
        assertTrue(later.exists())
        // The temp file is removed by hand so it does not outlive the test.
        later.delete()
    }

    /**
     * Holds the states that handlePhotoLoadFailure takes, one holder per scenario. The reselect
     * lambda counts its calls in reselected, so a test can tell whether the user was asked to
     * choose again.
     */
    private class PhotoStates {
        val pending = mutableStateOf<Pair<Uri, Uri>?>(null)
        val failed = mutableStateOf<Uri?>(null)
        val previous = mutableStateOf<Pair<Uri, Uri>?>(null)
        var reselected = 0
        val reselect: MutableState<() -> Unit> = mutableStateOf({ reselected++ })
        val preview = mutableStateOf<String?>("preview")
        val message = mutableStateOf<String?>(null)
        val loaded = mutableStateOf<Uri?>(null)
        val editor = mutableStateOf(true)
    }

    /**
     * runBlocking makes the handler finish before the test's assertions run.
     */
    private fun handle(context: Application, replacements: MutableMap<Uri, Uri>, s: PhotoStates) = runBlocking {
        WalletCoroutine.handlePhotoLoadFailure(
            context, replacements, s.pending, s.failed, s.previous, s.reselect, s.preview, s.message, s.loaded, s.editor,
        )
    }

    @Test
    fun aFailedDrawingFallsBackToThePreviousPhotoOfTheSameOriginalOnly() {
        val original = Uri.parse("content://media/1")
        val edited = Uri.parse("file:///edit/2.png")
        val earlier = Uri.parse("file:///edit/1.png")
        val s = PhotoStates()
        // pending pairs the original with its edited drawing, failed names the edited uri that
        // would not load, and previous holds an earlier edit of the same original.
        s.pending.value = original to edited
        s.failed.value = edited
        s.previous.value = original to earlier
        val replacements = mutableMapOf<Uri, Uri>()
        // Fallback case: pending becomes (original, earlier), replacements maps the original to
        // earlier, a message is set, and no reselect happens.
        handle(app, replacements, s)
        assertEquals(original to earlier, s.pending.value)
        assertEquals(earlier, replacements[original])
        assertEquals("Could not display this drawing. The previous photo was kept.", s.message.value)
        assertEquals(0, s.reselected)

        // A previous photo of another original is no fallback: the user is asked to choose again.
        val t = PhotoStates()
        t.pending.value = original to edited
        t.failed.value = edited
        t.previous.value = Uri.parse("content://media/9") to earlier
        handle(app, mutableMapOf(), t)
        assertEquals(1, t.reselected)
        assertEquals(original to edited, t.pending.value)
        assertEquals("Could not reopen this photo. Please choose it again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCancelledDepositMarksOnlyItsOwnPayment() {
        // Builds a waiting deposit row from its id; the remaining fields are zeros and blanks,
        // which play no part here.
        fun row(id: String) = WalletTransaction(id, "deposit", "waiting", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "", id, "", "", "", "",
            "", "", "", "", "", "", "", "", "", 0L, 1L, 0L, 0, 0, false, 0L)
        val payments = listOf(row("p1"), row("p2"))
        // parseDeposit picks paymentId p2, so only the second row is marked, and 99 is stamped as
        // its update time.
        val marked = WalletCoroutine.markPaymentCancelled(PaymentUtils.parseDeposit(mapOf("paymentId" to "p2", "network" to "k2")), 99L, payments)
        // The unmatched row comes back equal to its input.
        assertEquals(payments[0], marked[0])
        assertEquals("cancelled_by_user", marked[1].status)
        assertEquals(99L, marked[1].updatedAtMillis)
    }

    @Test
    fun aMessageRowsContentTypeIsPaymentThenFileThenImage() {
        // Builds messages with only the fields that decide a row's content type filled in.
        fun message(id: String, imageUrl: String? = null, fileUrl: String? = null, paymentAmountUsdt: Double? = null) =
            ChatMessage(id, "a", "b", "hi", imageUrl = imageUrl, fileUrl = fileUrl, paymentAmountUsdt = paymentAmountUsdt,
                replyToMessageId = null, replyToSenderUid = null, replyToText = "", replyToImageUrl = null, createdAt = 1L, seenByAdmin = false)
        // Row 1 has an image and a payment, and payment wins. Row 2 has an image and a file, and
        // file wins. Row 3's image is a single space, so it counts as no image and falls to text.
        // Row 4 has an image only.
        val rows = listOf(message("1", imageUrl = "u", paymentAmountUsdt = 5.0), message("2", imageUrl = "u", fileUrl = "f"),
            message("3", imageUrl = " "), message("4", imageUrl = "u"))
        // Kind 16 wraps the rows and maps an index to its content-type key.
        val type = ChatRuleFunction(16, rows)
        assertEquals(listOf("chat-payment", "chat-file", "chat-text", "chat-image"), (0..3).map { type.invoke(it) })
    }

    @Test
    fun arrayContainsAnyFailsOnANonListAndIsUnsetOnNull() {
        // Each operand ignores its input and yields a RuleResult, flagged true, around the given
        // value.
        fun operand(value: Any?): (Any?) -> Any? = { RuleResult(FieldValue(value), true) }
        // A document that nobody wrote serves as the evaluation input, since the operands ignore
        // it.
        val document = FirebaseFirestore.getInstance().document("rules/r").get().result
        fun eval(left: Any?, right: Any?) = ChatRuleFunction(3, listOf(operand(left), operand(right))).invoke(document)
        // Kind 3 compares the left list with the right. A shared "b" gives true and an empty right
        // list gives false. A null left gives NA, and a string left gives an error result.
        assertEquals(Registry.valueTrue, eval(listOf("a", "b"), listOf("c", "b")))
        assertEquals(Registry.valueFalse, eval(listOf("a"), emptyList<Any>()))
        assertEquals(Registry.valueNA, eval(null, listOf("a")))
        assertTrue((eval("a", listOf("a")) as RuleResult).isError())
    }

    @Test
    fun aChannelFileThatCannotBeFetchedClearsItsLoadingAndToastsWhy() {
        // loading starts true; the kind-6 setter wrapping it is how the download clears it.
        val loading = state(true)
        var handedOn = false
        // Main.immediate runs the coroutine at once on the test thread up to its first suspension;
        // the idle call below flushes the rest.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // The ftp URL is refused before any fetch: the failure turns loading off, skips the
            // hand-on callback and toasts a message starting "Expected URL scheme".
            SyncActionCoroutine().downloadFile(
                app, "ftp://files/report.pdf", "report.pdf", TrackerSession { }, StateSetterLambda(loading, 6), { handedOn = true }, true,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, loading.value)
        assertFalse(handedOn)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Expected URL scheme"))
    }

    @Test
    fun aDepositNeedsAnAmountAndA10xRiskThenKeepsTheCreatedOneUnderItsNetwork() {
        var asked: Map<*, *>? = null
        // Stubs the createNowPaymentsDeposit callable: it records the request map and answers with
        // a waiting payment whose network is empty.
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") { data ->
            asked = data as Map<*, *>
            mapOf("paymentId" to "p-1", "payAddress" to "T-addr", "payAmount" to 25, "status" to "waiting", "network" to "")
        }
        // The amount "0" is checked before the risk level, so the first submit, even with Low,
        // fails on the amount.
        val busy = state(false); val amount = state("0"); val message = state(null)
        val deposits = state(emptyMap<String, Any?>()); val selected = state(null)
        val program = PaymentInput("10x_program", "10X program", "")
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Builds a fresh action for each submit over the same shared states.
        fun submit(risk: ActionItem?) = ActionLambda4(program, app, risk, scope, busy, amount, message, ApiClient.instance(), Network2.TRC20,
            deposits, selected).invoke()
        submit(ActionItem.Low)
        assertEquals("Enter deposit amount.", ShadowToast.getTextOfLatestToast())
        amount.value = "25"
        submit(null)
        assertEquals("Choose a 10X risk level.", ShadowToast.getTextOfLatestToast())
        submit(ActionItem.Low)
        shadowOf(Looper.getMainLooper()).idle()
        // The amount is sent as the double 25.0, the network comes from the Network2 argument, and
        // risk Low is sent as "15".
        assertEquals(mapOf("network" to "TRC20", "amount" to 25.0, "payingFor" to "10x_program", "riskLevel" to "15"), asked)
        // Although the reply's network is empty, the created payment is kept under the requested
        // TRC20 key, and that network becomes the selected one.
        val created = (deposits.value as Map<*, *>)["TRC20"] as InvestDepositPayment
        assertEquals("T-addr", created.payAddress)
        assertEquals(25.0, created.payAmount, 0.0)
        assertEquals("TRC20", selected.value)
        assertNull(message.value)
        assertEquals(false, busy.value)
    }

    @Test
    fun theDownloadsSharedStateIsClearedOnlyByTheOwnerThatHoldsIt() {
        // SharedState is process-wide; owner is made the holder through cachedValue, with an entry
        // in instances.
        val owner = Any()
        SharedState.cachedValue = owner
        SharedState.isEnabledState.value = true
        SharedState.instances[owner] = 1
        // A dispose from any other owner leaves the enabled flag as it is.
        DisposableAction(Any(), 14).dispose()
        assertEquals(true, SharedState.isEnabledState.value)
        // Only the holding owner clears cachedValue, turns the flag off and empties instances.
        DisposableAction(owner, 14).dispose()
        assertNull(SharedState.cachedValue)
        assertEquals(false, SharedState.isEnabledState.value)
        assertTrue(SharedState.instances.isEmpty())
    }

    @Test
    fun aLeavingKeySavesOnlyItsOwnRegistrysStateAndAnEmptyStateIsDropped() {
        // A minimal registry: live entries by key, and saved snapshots by key.
        val holder = object : StateRegistry {
            override val entries = mutableMapOf<Any?, RegistryEntry>()
            override val savedValues = mutableMapOf<Any?, Map<String, List<Any?>>>()
        }
        val old = object : RegistryEntry { override fun snapshot() = mapOf("scroll" to listOf<Any?>(3)) }
        val newer = object : RegistryEntry { override fun snapshot() = mapOf("scroll" to listOf<Any?>(7)) }
        holder.entries["page"] = newer
        // The key now maps to newer, so disposing with old saves nothing: a leaving key is saved
        // only while its entry is still the registered one.
        DisposeAction2(holder, "page", old, 1).dispose()
        assertTrue(holder.savedValues.isEmpty())
        holder.entries["page"] = newer
        // With the entries matching, newer's snapshot is stored under "page".
        DisposeAction2(holder, "page", newer, 1).dispose()
        assertEquals(listOf<Any?>(7), holder.savedValues["page"]!!["scroll"])
        // An entry whose snapshot is empty leaves no saved value under its key.
        holder.entries["page"] = object : RegistryEntry { override fun snapshot() = emptyMap<String, List<Any?>>() }
        DisposeAction2(holder, "page", holder.entries["page"], 1).dispose()
        assertFalse(holder.savedValues.containsKey("page"))
    }

    @Test
    fun aPublicLinkIsCheckedOnlyWhenPublicAndWellFormedThenTakenOrAvailable() = runBlocking {
        // The link is stored under a lowercase id, and the mixed-case "Fernwick_News" is found
        // Taken, so the check lowercases before its lookup.
        FirebaseFirestore.getInstance().document("public_channel_links/fernwick_news").set(mapOf("channelId" to "c1")).result
        val enabled = state(true)
        val link = state("Fernwick_News")
        val availability = state(null)
        // Runs the check, then reads the availability it left behind.
        suspend fun check(): Any? = ActionSuspendLambda(enabled, availability, link, null).invoke(null).let { availability.value }
        assertEquals(UsernameStatus.Taken, check())
        link.value = "fernwick_daily"
        assertEquals(UsernameStatus.Available, check())
        link.value = "1abcd"
        // A malformed link gives Invalid.
        assertEquals(UsernameStatus.Invalid, check())
        // With public links disabled, the result is Idle whatever the link is.
        enabled.value = false
        assertEquals(UsernameStatus.Idle, check())
    }

    @Test
    fun anAdminStickerShowsAtOnceThenItsWriteUpdatesTheThreadSummary() {
        val db = FirebaseFirestore.getInstance()
        val chatDoc = db.document("support_chats/ann") as DocumentRef
        val messages = state(emptyList<ChatMessage>()) as MutableState<List<ChatMessage>>
        val knownIds = j3.v_2<String>()
        // The scope's Job is cancelled before use, so nothing launched on it runs. The message and
        // thread writes asserted below therefore happen outside that scope.
        StickerMessageTask(AnimatedSticker("s1", "heart", 2, "\u2764", "stickers/heart.json"), null, chatDoc, "admin", "ann",
            db.collection("support_chats/ann/messages") as CollectionRef, app, "support_ann", knownIds, j3.y_2<String, ChatMessage>(),
            SoundPlayer(app), x2.j1_2(0L), messages, CoroutineScope(Job().apply { cancel() }), state(null), state(false), state(null),
            state(null), v1.e0_2(), state(null), state(null), com.google.firebase.auth.FirebaseAuth.getInstance()).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The sticker appears locally as exactly one message, and its id is registered in
        // knownIds.
        val sent = messages.value.single()
        assertEquals(listOf(sent.id), knownIds.toList())
        assertEquals("s1", db.document("support_chats/ann/messages/${sent.id}").get().result.getString("stickerId"))
        val thread = db.document("support_chats/ann").get().result
        // The thread summary becomes the sticker's emoji followed by " Sticker", and adminTyping
        // is reset to false.
        assertEquals("\u2764 Sticker", thread.getString("lastMessage"))
        assertEquals(false, thread.getBoolean("adminTyping"))
    }

    @Test
    fun aPickedDateIsSavedAsMonthPaddedDayAndYear() {
        var saved: String? = null
        val onSave: (String) -> Any? = { saved = it }
        // Month index 2 picks "March" from the zero-based list, day 5 is padded to "05", and the
        // year 2027 follows.
        ActionLambda7(onSave, listOf("January", "February", "March"), x2.l1_2(2) as app.state2.MutableState<*>,
            x2.l1_2(5) as app.state2.MutableState<*>, x2.l1_2(2027) as app.state2.MutableState<*>, 11).invoke()
        assertEquals("March 05, 2027", saved)
    }

    @Test
    fun anAvatarOpensItsPictureOnlyOnceLaidOutEachWithTheNextId() {
        val picture = DisplayPictureState()
        val edit = x2.l1_2(null) as app.state2.MutableState<*>
        fun open(bounds: r3.c_2) = ActionLambda7(picture, "https://pics/a.jpg", "Ann", x2.l1_2(bounds) as Any?, edit, 16).invoke()
        // The picture does not open for these first bounds; only the later, wider ones open it.
        open(r3.c_2(10f, 10f, 11f, 60f))
        assertEquals(false, picture.visible.value)
        picture.selectedId = 4L
        open(r3.c_2(10f, 10f, 60f, 60f))
        open(r3.c_2(10f, 10f, 60f, 60f))
        // After two opens the request id is 2, so each open takes the next id; the preset
        // selectedId of 4 is cleared, not used.
        assertEquals(2L, picture.request.value!!.id)
        assertEquals("Ann", picture.request.value!!.fallbackName)
        assertEquals(null, picture.selectedId)
        assertEquals(true, picture.visible.value)
    }

    @Test
    fun aPlayersEffectLeavingStopsAndReleasesThePlayer() {
        val player = player.ExoPlayerImpl.create(app)
        val listener = object : Player.Listener {}
        player.addListener(listener)
        // Kind 4 removes the listener's effect; idling the main looper for 200 ms lets the stop
        // and release work that is posted to it finish before the check.
        DisposeAction2(player, listener, DisposableEffectScope(), 4).dispose()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertTrue(player.exoPlayer.isReleased)
    }
}
