/*
 * Checks StoryRepository and its helper classes directly, without UI, against Firestore with a
 * signed-in account. reset runs both before and after each test, signing out and clearing
 * Firestore. signedIn signs an account in and then builds a repository, and refusal runs a suspend
 * call to completion and returns its exception message, or null when it succeeds, so refusals are
 * compared as texts. story builds a ChannelStory in channel "ch" whose media URL comes from
 * StoryRepository.mediaUrl and which by default expires a day ahead.
 */
package com.quatetix.messenger.stories

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.story.CacheIdentity
import app.story.CacheManager
import app.story.ChannelStory
import app.story.ChannelStoryGroup
import app.story.IndexedAction
import app.story.IdentityState
import app.story.StoryChannel
import app.story.StoryMediaComposition
import app.story.StoryPublishCoroutine
import app.story.StoryRepository
import app.story.TransformCodec
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest
import java.util.Date

/**
 * Channel stories: the feed's channels, who may hide or delete, view records, a story no longer available ends its
 * playback, the record parser, transforms.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = FirebaseFirestore.getInstance()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private val day = 24L * 60 * 60 * 1000

    @Before
    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    /**
     * The repository is built after sign-in; the test on hiding shows it refuses to act once
     * another account signs in.
     */
    private fun signedIn(uid: String): StoryRepository {
        FirebaseAuth.getInstance().signIn(FirebaseUser(uid, "password", uid, "$uid@example.org", null, null, false))
        return StoryRepository(app)
    }

    private fun put(path: String, data: Map<String, Any?>) = db.document(path).set(data).result
    private fun doc(path: String) = db.document(path).get().result
    /**
     * runBlocking rethrows the block's exception, and runCatching turns it into a message; a block
     * that completes yields null.
     */
    private fun refusal(block: suspend () -> Unit) = runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    /**
     * Defaults give an unexpired image story in "ch" by the author "own"; tests override the id,
     * the author or the expiry.
     */
    private fun story(id: String = "s1", author: String = "own", expiresAt: Long = System.currentTimeMillis() + day) =
        ChannelStory(id, "ch", StoryRepository.mediaUrl("ch", id), "key", "image/jpeg", "", 0L, expiresAt, 0L, 0, 0, 10L, null, author)

    @Test
    fun feedListsGivenValidChannelsThenOwnedOnesOnce() {
        put("channels/mine", mapOf("ownerId" to "own", "name" to "Mine"))
        put("channels/theirs", mapOf("ownerId" to "bob", "name" to "Theirs"))
        val repo = signedIn("own")
        // The feed producer asks off the main thread (the owned-channel lookup blocks).
        fun feed(vararg given: StoryChannel) = runBlocking(Dispatchers.IO) { repo.getStoryChannels(given.toList()) }
        // The given "theirs" comes first with canPost false, the "bad/id" entry is left out, and
        // the owned "mine" is added after it with canPost true.
        val listed = feed(StoryChannel("theirs", "Theirs", null), StoryChannel("bad/id", "Bad", null))
        assertEquals(listOf("theirs" to false, "mine" to true), listed.map { it.id to it.canPost })
        // An owned channel the caller already lists appears once, as the caller's copy.
        assertEquals(listOf("Mine (given)"), feed(StoryChannel("mine", "Mine (given)", null)).map { it.name })
    }

    @Test
    fun onlyTheOwnerHidesViewersAndOnlyAdminsDelete() {
        put("channels/ch", mapOf("ownerId" to "own"))
        put("channels/ch/stories/s1", mapOf("status" to "published"))
        val owner = signedIn("own")
        // The owner's hide writes a document keyed by the viewer's uid.
        runBlocking { owner.hideStory("ch", "viewer1") }
        assertEquals("viewer1", doc("channels/ch/story_hidden_viewers/viewer1").getString("viewerUid"))
        // Hiding one's own uid is refused as an invalid viewer.
        assertEquals("Invalid story viewer.", refusal { owner.hideStory("ch", "own") })

        val bob = signedIn("bob")
        // The owner's repository no longer acts once another account is signed in.
        assertEquals("Sign in again to use channel stories.", refusal { owner.hideStory("ch", "viewer2") })
        // A non-owner is refused before anything is written, and the story record survives the
        // refused delete below.
        assertEquals("Only this channel's owner can publish stories.", refusal { bob.hideStory("ch", "viewer2") })
        assertEquals("Only this channel's admins can manage stories.", refusal { bob.deleteStory(story()) })
        assertTrue(doc("channels/ch/stories/s1").exists())
        // Once the account is banned from the channel, the delete is refused with a different
        // message.
        put("channels/ch/banned_users/bob", mapOf("uid" to "bob"))
        assertEquals("This channel is unavailable.", refusal { bob.deleteStory(story()) })
    }

    @Test
    fun viewIsRecordedOnceAndNeverForTheAuthorOrAnExpiredStory() {
        val bob = signedIn("bob")
        runBlocking { bob.markStoryViewed(story()) }
        assertEquals("bob", doc("channels/ch/stories/s1/views/bob").getString("viewerUid"))
        // A view record already exists with viewedAt 5; the repeat view below leaves it at 5
        // rather than overwriting it.
        put("channels/ch/stories/s2/views/bob", mapOf("viewerUid" to "bob", "viewedAt" to 5L))
        runBlocking { bob.markStoryViewed(story("s2")) }
        assertEquals(5L, doc("channels/ch/stories/s2/views/bob").getLong("viewedAt"))

        runBlocking {
            // Neither the author's own view nor a view of a story expired 1 ms ago is recorded.
            bob.markStoryViewed(story("s3", author = "bob"))
            bob.markStoryViewed(story("s4", expiresAt = System.currentTimeMillis() - 1))
        }
        assertFalse(doc("channels/ch/stories/s3/views/bob").exists())
        assertFalse(doc("channels/ch/stories/s4/views/bob").exists())
    }

    @Test
    fun aStoryNoLongerAvailableEndsItsPlayback() {
        val bob = signedIn("bob")
        // Hex SHA-256 of an id, the form the cache key and path segments use.
        fun hash(id: String) = MessageDigest.getInstance("SHA-256").digest(id.toByteArray()).joinToString("") { "%02x".format(it) }
        val expiresAt = System.currentTimeMillis() + day
        // The key joins a fixed prefix, the hashes of the viewer, channel, story and "media", and
        // the expiry, separated by "|".
        val key = listOf("story-media-v1", hash("bob"), hash("ch"), hash("gone"), hash("media"), expiresAt.toString()).joinToString("|")
        // The player holds a lease on the story's cached media; the record is gone from the server.
        val lease = IdentityState(CacheIdentity(expiresAt, key, hash("bob"), hash("ch"), hash("gone")))
        // CacheManager.states outlives the test, so the finally block removes the entry even when
        // an assertion fails.
        CacheManager.states[key] = lease
        // The copy of its media an earlier run of the app downloaded: no download has run in this one.
        val kept = java.io.File(app.cacheDir, "story_media/${hash("bob")}/${hash("ch")}/${hash("gone")}/media")
        kept.parentFile!!.mkdirs()
        kept.writeText("jpeg")
        try {
            // The record is absent, so resolving its media is refused; the lease is then
            // initialized and the kept file deleted.
            assertEquals("This story is no longer available.", refusal { bob.resolveStoryMedia(StoryRepository.mediaUrl("ch", "gone")) })
            assertTrue(lease.initialized)
            assertFalse(kept.exists())
        } finally {
            CacheManager.states.remove(key)
        }
    }

    @Test
    fun aRecordIdHeldByAnotherStoryIsNotOverwritten() {
        val own = signedIn("own")
        put("channels/ch/stories/s1", mapOf("id" to "s1", "channelId" to "ch", "authorUid" to "bob", "mediaKey" to "other", "status" to "published"))
        // The publish step reports its progress through these flags, which the test reads
        // afterwards.
        val started = kotlin.jvm.internal.Ref.BooleanRef()
        val committed = kotlin.jvm.internal.Ref.BooleanRef()
        val incomplete = kotlin.jvm.internal.Ref.BooleanRef()
        val record = db.collection("channels/ch/stories").document("s1")
        // The record id s1 is already held by another author with a different mediaKey.
        val publish = StoryPublishCoroutine(started, own, committed, incomplete, record, story(), mapOf("id" to "s1", "authorUid" to "own"))
        assertEquals("A different story already uses this identifier.", refusal { publish.invoke(kotlinx.coroutines.GlobalScope) })
        // The publish started but did not commit, and the stored record still names its first
        // author.
        assertTrue(started.element)
        assertFalse(committed.element)
        assertEquals("bob", doc("channels/ch/stories/s1").getString("authorUid"))
    }

    @Test
    fun onlyAPublishedRecordWithItsOwnMediaAddressParses() {
        // The width of 5 000 000 000 exceeds Int, and expiresAt is 1 000 ms after the epoch, which
        // parsing still accepts.
        val record = mapOf(
            "status" to "published", "channelId" to "ch", "mediaUrl" to StoryRepository.mediaUrl("ch", "s1"), "mimeType" to "video/mp4",
            "expiresAt" to Timestamp(Date(1_000L)), "width" to 5_000_000_000L, "authorUid" to "own",
        )
        // The changes override the record's keys before it is written and parsed as channel "ch".
        fun parse(changes: Map<String, Any?>): ChannelStory? {
            put("channels/ch/stories/s1", record + changes)
            return StoryRepository.parseStory(doc("channels/ch/stories/s1"), "ch")
        }
        val parsed = parse(emptyMap())!!
        assertEquals(1_000L, parsed.expiresAtMillis)
        // The oversized width comes back as Int.MAX_VALUE instead of failing the parse.
        assertEquals(Int.MAX_VALUE, parsed.width)
        assertNull(parse(mapOf("status" to "draft")))
        assertNull(parse(mapOf("channelId" to "other")))
        assertNull(parse(mapOf("mediaUrl" to "https://elsewhere.example/channels/ch/stories/s1/media")))
        assertNull(parse(mapOf("mimeType" to "application/pdf")))
    }

    @Test
    fun transformsOutsideTheirRangeAreRejectedNotClamped() {
        // Each value sits on an edge its range still accepts: scale 6, rotation -180, aspectRatio
        // 0.25.
        val ok = StoryMediaComposition(6f, -180f, 2f, -2f, 0.25f)
        val map = TransformCodec.transformToMap(ok)!!
        assertEquals(listOf("scale", "rotation", "offsetX", "offsetY", "aspectRatio"), map.keys.toList())
        assertEquals(ok, TransformCodec.parseTransform(map))
        // Just past the edge (6.01) and NaN both give null rather than a clamped map.
        assertNull(TransformCodec.transformToMap(StoryMediaComposition(6.01f, 0f, 0f, 0f, 1f)))
        assertNull(TransformCodec.transformToMap(StoryMediaComposition(1f, Float.NaN, 0f, 0f, 1f)))
        // An extra key, a missing key and aspectRatio 4.5 all fail the parse.
        assertNull(TransformCodec.parseTransform(map + ("extra" to 1.0)))
        assertNull(TransformCodec.parseTransform(map - "aspectRatio"))
        assertNull(TransformCodec.parseTransform(map + ("aspectRatio" to 4.5)))
        // A whole-number Long 6 for scale parses to the same transform as the float.
        assertEquals(ok, TransformCodec.parseTransform(map + ("scale" to 6L)))
    }

    @Test
    fun aGroupPageOpensItsFirstUnseenStoryAndPagingPastTheLastEnds() {
        // Builds a group whose stories carry the given ids, with seen naming the ones already
        // viewed.
        fun group(channel: String, seen: Set<String>, vararg ids: String) =
            ChannelStoryGroup(StoryChannel(channel, channel, null), ids.map { story(it) }, seen)
        val groups = arrayListOf(group("a", setOf("a1"), "a1", "a2"), group("b", setOf("b1"), "b1"))
        val activeGroup = x2.l1_2(null)
        val activeStory = x2.l1_2(null)
        var ended = 0
        val page = IndexedAction(groups, 0, activeGroup, activeStory) { ended++ }
        // Page 0 opens a2, since a1 is already seen.
        page.invoke(0)
        assertEquals("a" to "a2", activeGroup.value to activeStory.value)
        // On page 1, where the only story b1 is seen, that story opens.
        page.invoke(1)
        assertEquals("b" to "b1", activeGroup.value to activeStory.value)
        // Page 2 lies past the last group, so the end callback runs once.
        page.invoke(2)
        assertEquals(1, ended)
    }
}
