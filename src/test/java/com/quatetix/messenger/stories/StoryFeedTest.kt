package com.quatetix.messenger.stories

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.security.MessageDigest
import androidx.test.core.app.ActivityScenario
import app.story.StoryRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The story feed on home, from MainActivity: the joined and owned channels with stories the user may see; a tap opens
 * the viewer, which records the view once and marks the story seen.
 */
@RunWith(RobolectricTestRunner::class)
class StoryFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val db = FirebaseFirestore.getInstance()
    private val day = 24L * 60 * 60 * 1000

    @Before
    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    private fun put(path: String, data: Map<String, Any?>) = db.document(path).set(data).result

    private fun story(channel: String, id: String, expiresIn: Long = day) = put(
        "channels/$channel/stories/$id",
        mapOf(
            "status" to "published", "channelId" to channel, "mediaUrl" to StoryRepository.mediaUrl(channel, id), "mimeType" to "image/jpeg",
            "createdAt" to Timestamp(Date()), "expiresAt" to Timestamp(Date(System.currentTimeMillis() + expiresIn)), "authorUid" to "owner-$channel",
        ),
    )

    /** Signs in Ann, who joined "news" and "gossip" and owns "diary". */
    private fun signedInAnn() {
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        put("users/ann", mapOf("displayName" to "Ann", "joinedChannelIds" to listOf("news", "gossip")))
        put("channels/news", mapOf("ownerId" to "bob", "name" to "News"))
        put("channels/news/subscribers/ann", mapOf("uid" to "ann"))
        put("channels/gossip", mapOf("ownerId" to "cy", "name" to "Gossip"))
        put("channels/gossip/subscribers/ann", mapOf("uid" to "ann"))
        put("channels/diary", mapOf("ownerId" to "ann", "name" to "Diary"))
    }

    /** The feed's label once it reads [expected] (the feed fills as its listeners answer), else the last one read. */
    private fun feedLabel(expected: String): String? {
        var label: String? = null
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            val nodes = compose.onAllNodesWithContentDescription("View channel stories", substring = true).fetchSemanticsNodes()
            label = nodes.singleOrNull()?.config?.get(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.single()
            if (label == expected) return label
            if (round >= 40) Thread.sleep(20)
        }
        return label
    }

    private fun assertFeed(expected: String) = assertEquals(expected, feedLabel(expected))

    /** The feed's entry of the channel [name] (home's list below names the user's channels too). */
    private fun inFeed(name: String) = compose.onNode(hasText(name) and hasAnyAncestor(hasContentDescription("View channel stories", substring = true)))

    @Test
    fun homeShowsTheJoinedAndOwnedChannelsWithStories() {
        signedInAnn()
        story("news", "n1")
        story("diary", "d1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertFeed("View channel stories. 2 channels. New stories.")
            inFeed("News").assertExists()
        }
    }

    /** A channel the user is banned from, left, or whose stories all expired is not in the feed. */
    @Test
    fun bannedLeftAndExpiredChannelsAreLeftOut() {
        signedInAnn()
        story("news", "n1")
        put("channels/news/banned_users/ann", mapOf("uid" to "ann"))
        story("gossip", "g1", expiresIn = -1000L)
        put("channels/weather", mapOf("ownerId" to "dee", "name" to "Weather"))
        story("weather", "w1")
        put("users/ann", mapOf("displayName" to "Ann", "joinedChannelIds" to listOf("news", "gossip", "weather")))
        story("diary", "d1")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertFeed("View channel stories. 1 channels. New stories.")
            listOf("News", "Gossip", "Weather").forEach { inFeed(it).assertDoesNotExist() }
        }
    }

    /** The story's media as an earlier download left it in the app's story cache. */
    private fun cachedMedia(uid: String, channel: String, id: String) {
        fun hash(value: String) = MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
        val dir = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "story_media/${hash(uid)}/${hash(channel)}/${hash(id)}")
        dir.mkdirs()
        File(dir, "media").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun advance(ms: Long) = repeat((ms / 100).toInt()) {
        compose.mainClock.advanceTimeBy(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.waitForIdle()
    }

    @Test
    fun aStoryOpenedFromTheFeedIsViewedOnceAndThenSeen() {
        signedInAnn()
        story("news", "n1")
        cachedMedia("ann", "news", "n1")
        val view = db.document("channels/news/stories/n1/views/ann")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertFeed("View channel stories. 1 channels. New stories.")
            inFeed("News").performSemanticsAction(SemanticsActions.OnClick)
            advance(1000)
            // The viewer's header: the channel and the story's age.
            compose.onNodeWithText("now").assertExists()
            // The page covers the screen: its dialog's window is not dimmed.
            assertEquals(0f, ShadowDialog.getLatestDialog().window!!.attributes.dimAmount)
            val viewedAt = view.get().result.get("viewedAt")
            assertEquals("ann", view.get().result.getString("viewerUid"))
            // An image story shows for 5 s; after the channel's last story the viewer closes.
            advance(5500)
            compose.onNodeWithText("now").assertDoesNotExist()
            assertFeed("View channel stories. 1 channels. All stories viewed.")
            inFeed("News").performSemanticsAction(SemanticsActions.OnClick)
            advance(1000)
            compose.onNodeWithText("now").assertExists()
            assertEquals(viewedAt, view.get().result.get("viewedAt"))
        }
    }
}
