/*
 * Tests channel rules under Robolectric by running the app's transactions, coroutines and handlers
 * directly against the Firestore instance, then reading documents back through doc and asserting
 * on their fields. Some tests drive ChannelViewModel and idle the main looper so its reads and
 * listeners deliver into its state. The last tests open MainActivity on a channel through
 * onOwnChannelPage, find composables through the semantics tree with texts, and act on them with
 * tap. State shared across tests is the store, the signed-in FirebaseAuth user and the shared
 * preferences SettingsStore writes; emptyStore resets the first two around every test.
 */
package com.quatetix.messenger.channels

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.channel3.ChannelLinkTransaction
import app.channel3.ChannelViewModel
import app.channel3.JoinChannelCoroutine
import app.channel3.ReactionTransaction
import app.chat.ChannelCreateTransaction
import app.chat.ChannelBatchUpdater
import app.chat.ChannelDeleteJob
import app.chat.ChannelItem
import app.chat.ChannelJoinHandler
import app.chat.ChatActionRunner
import app.chat.HomeChatThread
import app.chat.PendingChannelDeleteUndo
import app.chat.ReactionSender
import app.chat.SelectionCollector
import app.chat.UndoChannelDeletionAction
import app.emoji.AnimatedSticker
import app.emoji.ChannelReaction
import app.emoji.Post
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Channel rules: the three-channel limit and link documents, link moves, post reactions, joining. */
@RunWith(RobolectricTestRunner::class)
class ChannelsRulesTest {
    /**
     * One instance per test object, used by every helper; emptyStore empties it before and after
     * each test.
     */
    private val db = FirebaseFirestore.getInstance()

    @Before
    @After
    fun emptyStore() {
        // Drops stored documents, so put and doc see only what the current test wrote.
        db.clearPersistence()
        // Tests that need a user sign in themselves; all the others run with none signed in.
        FirebaseAuth.getInstance().signOut()
        // A dispatch a test left posted (the shell tests', this class's undo jobs) would keep the channel page's effects from running.
        runDroppedComposeDispatch()
    }

    /**
     * Shared preferences written through this context are not cleared by emptyStore, so tests that
     * read a preference flag set it themselves first.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Reads result at once, with no await: a task's result is only there once the task has
     * completed, and these helpers depend on that having happened by the time they read it.
     */
    private fun doc(path: String) = db.document(path).get().result
    /**
     * set without merge replaces the whole document, so a second put on the same path drops every
     * field it does not name.
     */
    private fun put(path: String, data: Map<String, Any?>) = db.document(path).set(data).result

    /**
     * Runs a creation for owner own. The task's result is the new channel id, and a refusal comes
     * back as its exception with a user-facing message. The eighth argument carries the photo, as
     * aNewChannelsPhotoShowsOnItsInfoPage passes one there.
     */
    private fun create(channelId: String, slug: String) = db.runTransaction(
        ChannelCreateTransaction(
            db.document("users/own"), db.document("public_channel_links/$slug"), null, "own", db.document("channels/$channelId"),
            "News", "Daily news", "", slug, "", true, db,
        ),
    )

    /** A broadcast text typed while no join runs is kept as the admin's draft (ChannelJoinHandler mode 0). */
    @Test
    fun aTextTypedWhileNoJoinRunsIsSavedAsTheAdminsDraft() {
        // Starts as null, so the assertion below can only pass if the handler wrote the typed
        // text.
        val typed = x2.MutableStateJoin<Any?>(null)
        // The fifth state's value, own, becomes the suffix of the preference key the draft is
        // saved under.
        ChannelJoinHandler(app, x2.MutableStateJoin<Any?>(false), x2.MutableStateJoin<Any?>(null), typed, x2.MutableStateJoin<Any?>("own"), 0)("Hello")
        assertEquals("Hello", typed.value)
        // The draft lives in the quatetix_fast_prefs file under channel_broadcast_draft_ followed
        // by the uid, so it outlives the state object.
        assertEquals("Hello", app.getSharedPreferences("quatetix_fast_prefs", 0).getString("channel_broadcast_draft_own", null))
    }

    @Test
    fun ownerMayHoldThreeLiveChannelsAndPublicLinksAreUnique() {
        // The list holds c2 twice and a blank id. Only distinct live channels count toward the
        // limit: c1, c2 and c3 make three.
        put("users/own", mapOf("name" to "Own", "channelIds" to listOf("c1", "c2", "c3", "c2", "")))
        listOf("c1", "c2", "c3").forEach { put("channels/$it", mapOf("ownerId" to "own")) }

        // Three live channels owned by own, so the fourth is refused inside the transaction.
        val refused = create("c4", "news")
        assertEquals("Free accounts can create up to 3 channels", refused.exception?.message)
        // A refused creation writes neither the channel nor its link document.
        assertFalse(doc("channels/c4").exists())
        assertFalse(doc("public_channel_links/news").exists())

        // A deleted channel no longer counts, and its id leaves the owner's list.
        db.document("channels/c2").delete()
        // Once c2 is deleted only c1 and c3 are live, which is two, so the creation passes and
        // returns the id.
        assertEquals("c4", create("c4", "news").result)
        // The list is rebuilt: the deleted c2, the duplicate and the blank id are dropped, and c4
        // is appended.
        assertEquals(listOf("c1", "c3", "c4"), doc("users/own").get("channelIds"))
        // The user document is updated, not replaced: fields other than channelIds survive.
        assertEquals("Own", doc("users/own").getString("name"))
        assertEquals("c4", doc("public_channel_links/news").getString("channelId"))
        // The creator counts as the channel's first subscriber.
        assertEquals(1L, doc("channels/c4").getLong("subscriberCount"))

        // The same public link cannot be taken by the next channel.
        db.document("channels/c3").delete()
        // After c3 is deleted the owner has two live channels, so the limit passes; this refusal
        // comes only from the existing news link. Its message has no final period.
        assertEquals("That public link is already taken", create("c5", "news").exception?.message)
        assertFalse(doc("channels/c5").exists())
    }

    @Test
    fun goingPrivateMovesTheLinkAndAnotherChannelsSlugIsRefused() {
        // The stored slug carries spaces and slashes, yet news's link document is found and
        // removed below, so the slug is trimmed of both before lookup.
        put("channels/ch", mapOf("ownerId" to "own", "publicSlug" to " /news/ ", "subscriberCount" to 7L))
        put("public_channel_links/news", mapOf("channelId" to "ch", "ownerId" to "own"))
        put("public_channel_links/taken", mapOf("channelId" to "other", "ownerId" to "someone"))
        val vm = ChannelViewModel()
        // Arguments in order: whether the channel goes public, the invite code, and the public
        // slug.
        fun change(isPublic: Boolean, invite: String?, slug: String?) = db.f(
            cf.q0_2.b, ChannelLinkTransaction(db.document("channels/ch"), "own", isPublic, invite, slug, "ch", "News", "bio", vm),
        )

        // Going private returns the share link built from the invite code, here ending in +inv123.
        assertEquals("https://app.example/+inv123", change(false, "inv123", null).result)
        // The old public link is deleted, and a private link document keyed by the invite code
        // points at the channel.
        assertFalse(doc("public_channel_links/news").exists())
        assertEquals("ch", doc("private_channel_links/inv123").getString("channelId"))
        val channel = doc("channels/ch")
        assertNull(channel.get("publicSlug"))
        assertEquals("inv123", channel.getString("inviteCode"))
        assertEquals(false, channel.getBoolean("isPublic"))

        // This wording ends with a period, unlike the creation refusal above; each assertion
        // checks its exact text.
        assertEquals("That public link is already taken.", change(true, null, "taken").exception?.message)
        // A refused change leaves the channel as it was, and the other channel keeps its link.
        assertEquals("inv123", doc("channels/ch").getString("inviteCode"))
        assertEquals("other", doc("public_channel_links/taken").getString("channelId"))

        // Someone else's channel: refused before any read of links.
        put("channels/ch", mapOf("ownerId" to "someone"))
        // put replaced the whole channel document, so only ownerId remains, and it names someone
        // else.
        assertEquals("Admin only.", change(false, "x", null).exception?.message)
    }

    @Test
    fun fourthReactionReplacesTheOldestAndRepeatingOneRemovesIt() {
        // Ann holds three reactions, created at 3, 1 and 2. The one at 1 has count 0, the one at 2
        // has no count at all, and Bob's a sits last.
        val post = db.document("channels/ch/posts/p1")
        put(post.path, mapOf("reactions" to listOf(
            mapOf("emoji" to "a", "byUid" to "ann", "createdAt" to 3L, "count" to 1L),
            mapOf("emoji" to "b", "byUid" to "ann", "createdAt" to 1L, "count" to 0L),
            mapOf("emoji" to "c", "byUid" to "ann", "createdAt" to 2L),
            mapOf("emoji" to "a", "byUid" to "bob", "createdAt" to 1L),
        )))
        val vm = ChannelViewModel()
        // The function's fourth argument holds the reacting uid, the fifth the emoji (as its body reads them).
        fun react(emoji: String) = db.runTransaction(ReactionTransaction(post, vm, null, "ann", emoji, false)).result

        // The emoji is trimmed before storing.
        react(" \uD83D\uDD25 ")
        fun stored() = (doc(post.path).get("reactions") as List<*>).map { (it as Map<*, *>).let { r -> "${r["byUid"]}:${r["emoji"]}:${r["count"]}" } }
        // Traced: Ann's oldest, b created at 1, gives way to the new emoji. Bob's entry moves to
        // the front, Ann's keep their stored order with the new one last, and every count reads 1,
        // including c's missing one.
        assertEquals(listOf("bob:a:1", "ann:a:1", "ann:c:1", "ann:\uD83D\uDD25:1"), stored())

        // Repeating a reaction removes Ann's a only. Bob's a with the same emoji stays.
        react("a")
        assertEquals(listOf("bob:a:1", "ann:c:1", "ann:\uD83D\uDD25:1"), stored())
    }

    @Test
    fun joiningWritesOneSubscriberEntryAndARecordedJoin() = runBlocking {
        val vm = ChannelViewModel().apply { currentChannelId.value = "ch" }
        // The username @bob with a trailing space matches the legacy entry named bob, so the name
        // is normalised before the comparison.
        put("users/bob", mapOf("username" to "@bob ", "joinedChannelIds" to listOf("ch")))
        put("channels/ch/subscribers/legacy", mapOf("uid" to "old-bob", "username" to "bob", "joinedAt" to 5L))
        val subscribers = db.collection("channels/ch/subscribers")
        // Entries are the listener's current view of subscribers: document id, uid and username,
        // matching the legacy document put above.
        val entries = arrayListOf(Triple("legacy", "old-bob", "bob"))

        // A result for an older listener generation is dropped.
        JoinChannelCoroutine(vm.subscriberListenerGeneration.get() + 1, vm, "ch", entries, "bob", subscribers).invoke(this)
        assertFalse(vm.joinedFlow.value)

        JoinChannelCoroutine(vm.subscriberListenerGeneration.get(), vm, "ch", entries, "bob", subscribers).invoke(this)
        assertTrue(vm.joinedFlow.value)
        // The matching entry (same name) is updated in place, keeping its join time; no second entry is added.
        assertFalse(doc("channels/ch/subscribers/bob").exists())
        val entry = doc("channels/ch/subscribers/legacy")
        assertEquals("bob", entry.getString("uid"))
        // The legacy entry takes Bob's uid but keeps joinedAt 5.
        assertEquals(5L, entry.getLong("joinedAt"))
        // The channel id was already in the list, so it is not added a second time.
        assertEquals(listOf("ch"), doc("users/bob").get("joinedChannelIds"))
    }

    @Test
    fun aReactionFromThePostScreenKeepsAtMostThreePerGiver() {
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "ann", null, null, null, false))
        val vm = ChannelViewModel().apply { currentChannelId.value = "ch" }
        // The local copy holds only Ann's three reactions, oldest a at 1.
        val own = listOf(ChannelReaction("a", "ann", 1L, 1), ChannelReaction("b", "ann", 2L, 1), ChannelReaction("c", "ann", 3L, 1))
        vm.postsState.value = listOf(Post(id = "p1", text = "", views = 0L, createdAt = 5L, authorRole = "admin", reactions = own))
        // Stored: someone else's reaction the local copy has not seen yet, then the giver's own.
        put("channels/ch/posts/p1", mapOf("reactions" to (listOf(ChannelReaction("x", "bob", 4L, 1)) + own).map {
            mapOf("emoji" to it.emoji, "byUid" to it.byUid, "createdAt" to it.createdAt, "count" to it.count)
        }))

        // The emoji is sent with spaces, and d is what arrives.
        ReactionSender(mutableStateOf(null), mutableStateOf(false), vm).invoke(vm.postsState.value[0], " d ")
        // Lets the write's callbacks run so the local state below reflects them.
        ShadowLooper.idleMainLooper()
        // The fourth replaces the giver's oldest, on screen and in the post, where the other giver's stays.
        assertEquals(listOf("b", "c", "d"), vm.postsState.value[0].reactions.map { it.emoji })
        // In the stored post, Bob's x, which the local copy never had, stays in front of Ann's
        // three.
        assertEquals(listOf("x", "b", "c", "d"), (doc("channels/ch/posts/p1").get("reactions") as List<*>).map { (it as Map<*, *>)["emoji"] })
    }

    @Test
    fun aSeenPostIsMarkedReadOnlyOnASettledFeedAndTheLastOneClearsTheUnreadCount() = runBlocking {
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "ann", null, null, null, false))
        val vm = ChannelViewModel().apply { currentChannelId.value = "ch"; joinedFlow.value = true }
        // Each state is handed to SelectionCollector in its constructor order; only loading
        // changes later in the test.
        fun state(value: Any?) = x2.j_2.s(value) as x2.c1_2<Any?>
        val loading = state(true)
        val posts = listOf("p1", "p2").map { Post(id = it, text = "", views = 0L, createdAt = 5L, authorRole = "admin") }
        // The feed holds two posts, p1 and p2; the value emitted below is a post position.
        val collector = SelectionCollector(state(true), loading, state(true), state(false), state(false), vm, state(posts))
        val entry = "channels/ch/subscribers/ann"

        // The feed is still loading, so nothing is written.
        collector.emit(1)
        assertFalse(doc(entry).exists())
        loading.value = false
        // Position 5 is past the two posts, so even on a settled feed nothing is written.
        collector.emit(5)
        assertFalse(doc(entry).exists())
        // p1 is marked as last seen, but it is not the last post, so unreadCount is not written.
        collector.emit(0)
        assertEquals("p1", doc(entry).getString("lastSeenPostId"))
        assertNull(doc(entry).get("unreadCount"))
        // Position 1 is the last of two posts: it is marked and the unread count is set to 0.
        collector.emit(1)
        assertEquals("p2", doc(entry).getString("lastSeenPostId"))
        assertEquals(0L, doc(entry).getLong("unreadCount"))
    }

    @Test
    fun aBatchOfChatsTakesItsArchiveAndMuteMarksThenTheSelectionClears() = runBlocking {
        // t2 is archived beforehand, so the batch has an existing mark to clear.
        SettingsStore.setArchivedChat(app, "me", "t2", true)
        val selected = mutableStateOf(setOf("t1", "t2"))
        val name = mutableStateOf("")
        val threads = arrayListOf(HomeChatThread("t1", "u1"), HomeChatThread("t2", "u2"))

        // Both selected chats are handled in one run, and run completes before the assertions read
        // the results.
        ChannelBatchUpdater(threads, "Chats", true, app, "me", false, selected, name).run()
        assertTrue(SettingsStore.isChatMuted(app, "me", "t1") && SettingsStore.isChatMuted(app, "me", "t2"))
        // t2's archive mark is cleared along with muting, leaving no archived chats.
        assertEquals(emptySet<String>(), SettingsStore.readArchivedChatIds(app, "me"))
        assertEquals(emptySet<String>(), selected.value)
        // Once the selection is emptied, name is set to the title passed in, Chats.
        assertEquals("Chats", name.value)
    }

    @Test
    fun leavingAfterTheUndoCountdownClearsTheLocalSubscribedFlag() = runTest {
        put("channels/ch/subscribers/bob", mapOf("uid" to "bob"))
        put("users/bob", mapOf("joinedChannelIds" to listOf("ch")))
        SettingsStore.saveChannelSubscribed(app, "bob", "ch", true)
        // One pending leave of channel ch, waiting on the undo countdown before anything is
        // removed.
        val pending = mutableStateOf<PendingChannelDeleteUndo?>(
            PendingChannelDeleteUndo(listOf(ChannelItem("ch", "News", "", null, 0L, null, null)), false, 7L, 5),
        )

        // Under runTest's virtual clock the countdown passes without real waiting, then the leave
        // runs.
        ChannelDeleteJob(app, pending, ChannelViewModel(), db, "bob", mutableStateOf(setOf("ch")), mutableStateOf(null)).run()
        assertFalse(doc("channels/ch/subscribers/bob").exists())
        // Loading the channel reads this flag first: the left channel no longer counts as joined.
        assertEquals(false, SettingsStore.getChannelSubscribed(app, "bob", "ch"))
    }

    @Test
    fun aNewChannelsPhotoShowsOnItsInfoPage() {
        val photo = "data:image/jpeg;base64,AAAA"
        db.runTransaction(ChannelCreateTransaction(
            db.document("users/own"), null, null, "own", db.document("channels/c1"), "News", "", photo, "", "inv1", false, db,
        )).result
        val vm = ChannelViewModel()
        vm.selectChannel("c1")
        vm.loadChannelInfo(app)
        // Lets the info read deliver before channelAvatarUrl is checked.
        ShadowLooper.idleMainLooper()
        // The creation stores the photo as avatarDataUrl; the page reads avatarUrl, then it.
        assertEquals(photo, vm.channelAvatarUrl.value)
    }

    @Test
    fun anotherChannelsInfoPageShowsNoneOfTheLastOnes() {
        put("channels/a", mapOf("ownerId" to "own", "bio" to "A's plans", "avatarUrl" to "https://img.example/a.jpg", "isPublic" to true, "publicSlug" to "aplans"))
        val vm = ChannelViewModel()
        vm.selectChannel("a")
        vm.loadChannelInfo(app)
        ShadowLooper.idleMainLooper()
        // Listed on home, removed since: its page has nothing of its own to read.
        vm.selectChannel("b")
        vm.loadChannelInfo(app)
        ShadowLooper.idleMainLooper()
        // Defaults after reading a missing channel: no photo, an empty description, no link, and
        // not public.
        assertEquals(listOf(null, "", null, false), listOf(vm.channelAvatarUrl.value, vm.channelDescription.value, vm.channelLink.value, vm.isPublic.value))
    }

    @Test
    fun anotherChannelsPageShowsNotTheLastOnesFailedPhotoUpload() {
        put("channels/a", mapOf("ownerId" to "own"))
        val vm = ChannelViewModel().apply { selectChannel("a") }
        // A 4 by 4 bitmap is enough to take the upload path.
        fun upload() = vm.uploadChannelAvatar(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).also { ShadowLooper.idleMainLooper() }
        upload()
        // The photos' folder made a file: A's next upload fails, and its page shows why.
        val folder = File(Uri.parse(vm.channelAvatarUrl.value).path!!).parentFile!!.apply { deleteRecursively(); writeText("") }
        upload()
        assertNotNull(vm.channelAvatarUploadError.value)
        // Selecting another channel must clear a's upload error.
        vm.selectChannel("b")
        // Removes the blocking file so later uploads can create the folder again.
        folder.delete()
        assertNull(vm.channelAvatarUploadError.value)
    }

    @Test
    fun aStickerPostReachesTheOpenChannelWithItsSticker() {
        put("channels/ch", mapOf("ownerId" to "own"))
        val vm = ChannelViewModel()
        vm.selectChannel("ch")
        ShadowLooper.idleMainLooper()
        // Sent after the channel opened: the post listener brings it in, with its sticker fields.
        ChatActionRunner(AnimatedSticker("fire", "Fire", 24, "\uD83D\uDD25", "stickers/fire.json"), false, vm, null).invoke()
        ShadowLooper.idleMainLooper()
        // single also proves the post is delivered once, not duplicated by the send and the
        // listener.
        val post = vm.postsState.value.single()
        assertEquals(listOf("fire", "\uD83D\uDD25", "stickers/fire.json"), listOf(post.stickerId, post.stickerEmoji, post.stickerAssetPath))
    }

    @Test
    fun theHomeListsTheOwnersChannelsLatestUpdateFirst() {
        put("channels/a", mapOf("ownerId" to "own", "name" to "Older", "updatedAt" to java.util.Date(1_000L)))
        // b's update time is later than a's.
        put("channels/b", mapOf("ownerId" to "own", "name" to "Newer", "updatedAt" to java.util.Date(2_000L)))
        val vm = ChannelViewModel()
        vm.loadUserProfile("own")
        ShadowLooper.idleMainLooper()
        // Owned channels are listed by update time, newest first: b before a.
        assertEquals(listOf("b", "a"), vm.channels.value.map { it["id"] })
    }

    @Test
    fun aChannelTheUserOnlyJoinedIsNotDeletedByThem() = runBlocking {
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "bob", null, null, null, false))
        put("channels/ch", mapOf("ownerId" to "own", "name" to "News"))
        val vm = ChannelViewModel().apply { selectChannel("ch") }
        ShadowLooper.idleMainLooper()
        // Bob's selected channel is not in his owned list: the delete is refused and the channel stays.
        assertFalse(vm.deleteChannel(app))
        assertTrue(doc("channels/ch").exists())
    }

    /**
     * Walks views depth-first. For a Compose root it first lays out, then visits the semantics
     * tree level by level and pairs each Text entry with its node. A ViewGroup recurses into its
     * children, and any other view yields nothing. The layout pass also lets callers use texts
     * just to settle a page.
     */
    private fun texts(view: View): List<Pair<String, SemanticsNode>> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Climbs from the node to the nearest ancestor, or itself, that has OnClick and invokes that
     * action. first throws if no node on the path is clickable.
     */
    private fun tap(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

    /**
     * Opens channels/ch (owned by "own", signed in) from a channel tap, as MainActivity does, and its info page from the
     * page's header when [info]; runs [check] on the page, and closes it.
     */
    private fun onOwnChannelPage(channel: Map<String, Any?>, info: Boolean = true, check: (MainActivity) -> Unit) {
        // Signs in as own before the page opens, so the page finds the user as the channel's
        // owner.
        FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "own", null, null, null, false))
        put("channels/ch", channel)
        val opened = Intent(app, MainActivity::class.java).putExtra("open_channel", true).putExtra("channelId", "ch")
        // setup drives the activity through create, start, resume and visible, so the intent's
        // channel is opened as on a real launch.
        val controller = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        // Two seconds of looper time let the page's reads and first frames settle.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        if (info) {
            // Taps the text equal to the channel's name, which is the header that opens the info
            // page.
            tap(texts(controller.get().window.decorView).first { it.first == channel["name"] }.second)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        }
        // Laid out once more, so the page's effects have run before the check reads it.
        texts(controller.get().window.decorView)
        check(controller.get())
        // Tears the activity down and signs out, then idles once more so work posted during
        // teardown runs before the next test.
        controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    @Config(qualifiers = "ar-ldrtl-w411dp-h891dp-xxhdpi")
    fun rightToLeftTheChannelPagesBackSitsAtItsStartEdge() = onOwnChannelPage(mapOf("ownerId" to "own", "name" to "News"), info = false) { activity ->
        fun nodes(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Exactly one node must carry the Back description; single fails on none or several.
        val back = nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Back") }
        // The page is laid out from the right, where the header's back sits (its ArrowBack is mirrored there).
        assertTrue(back.boundsInRoot.left > activity.window.decorView.width / 2)
    }

    @Test
    fun aChannelRemovedElsewhereShowsNoneOfItsInfoWhenItsPageReadsItAgain() {
        put("channels/a", mapOf("ownerId" to "own", "bio" to "A's plans", "isPublic" to true, "publicSlug" to "aplans", "appearanceStatusEmoji" to "\uD83D\uDD25"))
        val vm = ChannelViewModel()
        vm.selectChannel("a")
        vm.loadChannelInfo(app)
        ShadowLooper.idleMainLooper()
        // Deleted on another device; the page, shown again (reopened from the home list read before), reads it.
        db.document("channels/a").delete().result
        vm.loadChannelInfo(app)
        ShadowLooper.idleMainLooper()
        // Description, link and badge return to empty defaults, and isPublic to false, once the
        // channel is missing.
        assertEquals(listOf("", null, false, ""), listOf(vm.channelDescription.value, vm.channelLink.value, vm.isPublic.value, vm.channelBadge.value))
    }

    @Test
    fun theNextAccountsHomeShowsNoneOfTheLastAccountsProfile() {
        put("users/ann", mapOf("displayName" to "Ann", "username" to "ann"))
        val vm = ChannelViewModel()
        vm.loadUserProfile("ann")
        ShadowLooper.idleMainLooper()
        // Bob signs in after Ann (an email link: his users/{uid} is written by a sync that runs detached, not there yet).
        vm.loadUserProfile("bob")
        ShadowLooper.idleMainLooper()
        assertNull(vm.userProfile.value)
    }

    @Test
    fun aLeaveUndoneDuringItsCountdownKeepsTheChannelJoined() = runTest {
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "bob", null, null, null, false))
        put("channels/ch/subscribers/bob", mapOf("uid" to "bob"))
        put("users/bob", mapOf("joinedChannelIds" to listOf("ch")))
        SettingsStore.saveChannelSubscribed(app, "bob", "ch", true)
        val vm = ChannelViewModel().apply { appContext = app }
        val pending = mutableStateOf<PendingChannelDeleteUndo?>(
            PendingChannelDeleteUndo(listOf(ChannelItem("ch", "News", "", null, 0L, null, null)), false, 7L, 5),
        )
        val selected = mutableStateOf(setOf("ch"))
        // Launched, not awaited, so the undo can happen while the countdown is still running.
        val leave = launch { ChannelDeleteJob(app, pending, vm, db, "bob", selected, mutableStateOf(null)).run() }
        // Two seconds of virtual time: the countdown has started but has not reached the removal.
        advanceTimeBy(2_000)
        // Undo, two seconds into the leave's countdown: the user stays in the channel, on the server as on the device.
        UndoChannelDeletionAction(pending, selected, vm).invoke()
        // Waits for the leave job to finish, so the assertions see its final effect.
        leave.join()
        assertTrue(doc("channels/ch/subscribers/bob").exists())
        assertEquals(listOf("ch"), doc("users/bob").get("joinedChannelIds"))
        // The local subscribed flag stays true alongside the server entry and the joined list.
        assertEquals(true, SettingsStore.getChannelSubscribed(app, "bob", "ch"))
    }

    @Test
    fun aDescriptionLinkWithACapitalSchemeOpensNoOtherAddress() = onOwnChannelPage(
        mapOf("ownerId" to "own", "name" to "News", "bio" to "Shop: HTTPS://shop.example.com or www.example.org"),
    ) { activity ->
        // Laid out once, the page reads its channel; the description shows after the next frame.
        texts(activity.window.decorView)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Finds the description by its prefix; it fails plainly if the page never showed it.
        val shown = texts(activity.window.decorView).firstOrNull { it.first.startsWith("Shop:") } ?: error("no description")
        val description = shown.second.config[SemanticsProperties.Text].single()
        // The page's LinkifiedText opens "https://" + the text unless it starts with a lower-case scheme.
        assertEquals(listOf("https://www.example.org"), description.getStringAnnotations("URL", 0, description.length).map { it.item })
    }

    @Test
    fun aDescriptionOfTwoHundredCharactersWithEmojiIsSaved() = onOwnChannelPage(mapOf("ownerId" to "own", "name" to "News", "bio" to "Old")) { activity ->
        texts(activity.window.decorView)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The owner taps the description, types 200 characters (each a fire emoji: two UTF-16 chars) and saves.
        tap(texts(activity.window.decorView).first { it.first == "Description" }.second)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Climbs from any text in the dialog to its semantics root, so the field can then be
        // searched from there.
        val root = generateSequence(texts(dialog).first().second) { it.parent }.last()
        // Breadth-first search for the first node that accepts SetText, the description field.
        val field = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().first { SemanticsActions.SetText in it.config }
        // 200 emoji but 400 UTF-16 chars, so a limit counted in chars against 255 would refuse it.
        val fire = "\uD83D\uDD25".repeat(200)
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(fire))
        ShadowLooper.idleMainLooper()
        // Saving closes the flow; a second of looper time lets the write land before the read.
        tap(texts(dialog).first { it.first == "Save" }.second)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // 200 characters, within the 255 the page allows: saved (on failure, the dialog says what it shows).
        assertEquals(texts(dialog).map { it.first }.toString(), fire, doc("channels/ch").getString("bio"))
    }
}
