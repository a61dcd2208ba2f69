/*
 * Holds two Robolectric tests. The first signs in a user, saves contact p1 and invokes
 * LaunchAction2 with a dialog flag and a selection. It checks that the flag drops at once, then
 * joins the launched work before it verifies the deleted entry, the cleared selection and the
 * toast. The second test connects a PredictiveBackCallback to an OnBackPressedDispatcher through
 * CallbackRouter and records each progress value its collector sees.
 */
package com.quatetix.messenger.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.dispatch3.CipherParamsBuilder
import app.emoji.ContactRepository
import app.navigation.BackPressCallback
import app.navigation.CallbackRouter
import app.navigation2.LaunchAction2
import app.prefs.PredictiveBackCallback
import app.prefs.PredictiveBackHandlerInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Home rules: the contact delete a confirmation launches (LaunchAction2, AppTaskContinuation case 14). */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = FirebaseFirestore.getInstance()

    @Before
    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    @Test
    fun confirmedContactDeleteRemovesItAndClearsTheSelection() = runBlocking {
        FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "own", null, null, null, false))
        ContactRepository.saveContact("p1", "Zoe", "zoe", null, "", null)
        val dialogShown = x2.MutableStateJoin(true)
        val selected = x2.MutableStateJoin<Any?>("p1")
        // The runBlocking scope is passed in, so the work it launches becomes a child of that
        // scope.
        LaunchAction2(this, dialogShown, "p1", app, selected).invoke()
        // The dialog closes before the delete runs.
        assertFalse(dialogShown.value)
        // Without joining every child job, the assertions below would run before the delete
        // finishes.
        coroutineContext[Job]!!.children.forEach { it.join() }
        assertFalse(db.document("user_contacts/own/entries/p1").get().result.exists())
        assertNull(selected.value)
        assertEquals("Contact deleted.", ShadowToast.getTextOfLatestToast())
    }

    /** A predictive back gesture's progress reaches the back handler's progress flow, as its start does. */
    @Test
    fun aBackGesturesProgressReachesTheProgressFlow() {
        val dispatcher = androidx.activity.OnBackPressedDispatcher()
        val info = PredictiveBackHandlerInfo(this, 0L)
        val handler = PredictiveBackCallback(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined), info)
        val seen = mutableListOf<Float>()
        // The collector appends each back event's progress, so the list shows exactly what reached
        // the flow.
        handler.collector = { flow -> flow.collect { seen += it.progress } }
        handler.b = BackPressCallback(handler, info).apply { setEnabled(true) }
        CallbackRouter(CipherParamsBuilder(dispatcher), null).addCallback(handler)
        // A start at 0 and a progress at 0.5 are followed by completion. The expected list of [0,
        // 0.5] shows that the start's progress is delivered and that completion adds no value.
        dispatcher.dispatchOnBackStarted(androidx.activity.BackEventCompat(10f, 400f, 0f, androidx.activity.BackEventCompat.EDGE_LEFT))
        dispatcher.dispatchOnBackProgressed(androidx.activity.BackEventCompat(10f, 400f, 0.5f, androidx.activity.BackEventCompat.EDGE_LEFT))
        dispatcher.onBackPressed()
        assertEquals(listOf(0f, 0.5f), seen)
    }
}
