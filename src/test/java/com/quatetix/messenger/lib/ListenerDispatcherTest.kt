/*
 * Drives ListenerDispatcher as a Firestore snapshot listener on real document references. A call
 * watcher must add its call's id to CallNotifier.cancelledCallIds once the status leaves
 * "ringing", but not when the listen fails. A wallet watcher copies display fields into
 * AdminWalletPrefs through coroutines it launches in a supplied scope. Each test uses a
 * nanoTime-suffixed document, idles the main looper so snapshots are delivered, and removes its
 * registration at the end.
 */
package com.quatetix.messenger.lib

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.firestore.ListenerDispatcher
import app.media.CallNotifier
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import data.AdminWalletPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The Firestore view listener adapters (kinds 0/1, which every document listen goes through) and the app's
 * rules on them: a call's notification comes down once its document stops ringing, never on a listen error;
 * the wallet's display fields are stored as the document gives them.
 */
@RunWith(RobolectricTestRunner::class)
class ListenerDispatcherTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aCallsNotificationComesDownWhenItStopsRingingButNotOnAnError() {
        // The same unique id names the document and is given to the watcher, so the
        // cancelledCallIds checks concern only this call.
        val id = "lib-call-${System.nanoTime()}"
        val call = FirebaseFirestore.getInstance().collection("calls").document(id)
        call.set(mapOf("status" to "ringing"))
        val watcher = ListenerDispatcher(2, context, id)
        val registration = call.addSnapshotListener(watcher)
        // Lets the initial "ringing" snapshot arrive first; it must not cancel anything.
        ShadowLooper.idleMainLooper()
        // Calling onEvent directly with a null snapshot and an error stands for a failed listen;
        // the id must stay out of cancelledCallIds.
        watcher.onEvent(null, FirebaseFirestoreException("denied", FirebaseFirestoreException.Code.PERMISSION_DENIED))
        assertFalse(id in CallNotifier.cancelledCallIds)

        // Moving the status off "ringing" should produce a snapshot that puts the id into
        // cancelledCallIds.
        call.update("status", "ended")
        ShadowLooper.idleMainLooper()
        assertTrue(id in CallNotifier.cancelledCallIds)
        registration.remove()
    }

    @Test
    fun theWalletsDisplayFieldsAreStoredOnlyWhenPresent() {
        val wallet = FirebaseFirestore.getInstance().collection("wallets").document("lib-${System.nanoTime()}")
        val scope = CoroutineScope(Job())
        val registration = wallet.addSnapshotListener(ListenerDispatcher(3, scope, context))
        ShadowLooper.idleMainLooper()
        // The document does not exist yet, so its first snapshot must launch no coroutine in
        // scope, which the zero child count checks.
        assertEquals(0, scope.coroutineContext.job.children.count())

        // 1500 is stored as a long and read back from the prefs as the double 1500.0.
        wallet.set(mapOf("displayAvailableUsdt" to 1500L, "displayShowRealBalance" to true))
        ShadowLooper.idleMainLooper()
        // Joining scope's children waits for the launched writes, so the prefs are read only after
        // they finish.
        runBlocking { scope.coroutineContext.job.children.forEach { it.join() } }
        assertEquals(1500.0, AdminWalletPrefs.displayFallbackAmount(context), 0.0)
        assertTrue(AdminWalletPrefs.showRealFallback(context))
        registration.remove()
    }
}
