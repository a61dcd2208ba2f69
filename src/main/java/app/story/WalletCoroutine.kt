/*
 * Suspend routines that Compose screens launch, most of them reading and writing MutableState
 * holders passed in by the caller rather than keeping state of their own. They cover recovering
 * from a failed photo load, completing an email-link sign-in or private-chat recovery, feeding
 * debounced drawing drafts to a collector, syncing the admin wallet display through a Firebase
 * callable, resolving an image aspect ratio, and loading a file preview from cache or by fetching
 * it. Deposit cancellation calls the backend and then rewrites both transaction lists with
 * markPaymentCancelled. The invoke operator wraps cancelDeposit as a launchable block, and
 * pollUpdates repeats pollOnce every second until its coroutine is cancelled.
 */
package app.story

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.quatetix.messenger.MainActivity
import data.AdminWalletPrefs
import data.UserDirectory
import data.UserStore
import data.writeUsername
import e2ee.E2eeKeyService
import e2ee.PrivateChatRestore
import flows.mapInputFlow
import input.InputState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import login.EmailAuthPrefs
import profile.syncUserProfile
import screens.DepositRequest
import screens.id
import screens.pendingKey
import screens.DraftCollector
import screens.WalletTransaction
import screens.findCachedFile
import screens.markRatioApplied
import screens.readAspectRatio
import screens.snapshotInput
import session.SessionHandle

object WalletCoroutine {

    /**
     * Each photo pair is (original, displayed). If the displayed uri failed to load, this falls
     * back to the previous pair for the same original, or else asks the user to choose again. If
     * the displayed uri loaded, it clears the pending photo after two frames.
     */
    suspend fun <T> handlePhotoLoadFailure(
        context: Context,
        replacements: MutableMap<Uri, Uri>,
        pendingPhoto: MutableState<Pair<Uri, Uri>?>,
        failedUri: MutableState<Uri?>,
        previousPhoto: MutableState<Pair<Uri, Uri>?>,
        reselectAction: MutableState<() -> Unit>,
        preview: MutableState<T?>,
        message: MutableState<String?>,
        loadedUri: MutableState<Uri?>,
        editorVisible: MutableState<Boolean>
    ) {
        val pending = pendingPhoto.value ?: return
        if (failedUri.value == pending.second) {
            var previous = previousPhoto.value
            // A previous pair whose original differs from the pending one is discarded, so a
            // fallback never switches to another picture.
            if (previous == null || previous.first != pending.first) {
                previous = null
            }
            if (previous != null && pending.second != previous.second) {
                // Fall back to the previous photo for the same original
                if (previous.first == previous.second) {
                    // A previous pair that maps the original to itself means no replacement
                    // existed, so the entry is removed rather than stored.
                    replacements.remove(previous.first)
                } else {
                    replacements.put(previous.first, previous.second)
                }
                preview.value = null
                pendingPhoto.value = previous
                message.value = "Could not display this drawing. The previous photo was kept."
                return
            }
            // A duration of 1 is Toast.LENGTH_LONG. This runs when there is no usable previous
            // pair, or when that pair shows the same failed uri.
            Toast.makeText(context, "Could not reopen this photo. Please choose it again.", 1).show()
            reselectAction.value.invoke()
            return
        }
        // Only a successful load of the currently pending displayed uri clears state; loads of any
        // other uri are ignored.
        if (loadedUri.value != pending.second) return
        // Let two frames pass before clearing the pending photo
        withFrameNanos { }
        withFrameNanos { }
        // Recheck after the frame waits: if another photo became pending meanwhile, its state is
        // left alone.
        if (pendingPhoto.value == pending) {
            pendingPhoto.value = null
            previousPhoto.value = null
            preview.value = null
            editorVisible.value = false
        }
    }

    /**
     * Waits one second before the first pollOnce and one second after each call. The loop has no
     * exit of its own, so it ends only when the coroutine is cancelled during delay or pollOnce
     * throws.
     */
    suspend fun pollUpdates(
        source: PollSource,
        state: PollState,
        producer: ProducerScope<*>,
        extra: Any?,
        list: ArrayList<*>,
        map: LinkedHashMap<*, *>,
        firstSet: LinkedHashSet<*>,
        secondSet: LinkedHashSet<*>,
        thirdSet: LinkedHashSet<*>,
        fourthSet: LinkedHashSet<*>,
        otherMap: LinkedHashMap<*, *>
    ) {
        delay(1000L)
        while (true) {
            pollOnce(source, state, producer, extra, list, map, firstSet, secondSet, thirdSet, fourthSet, otherMap)
            delay(1000L)
        }
    }

    /**
     * The pending purpose, read from the "email_auth" preferences with "login" as the default,
     * chooses between private-chat recovery and normal sign-in. Any exception along either path
     * ends in a long toast showing its message.
     */
    suspend fun completeEmailLinkSignIn(email: String, link: String, auth: FirebaseAuth, activity: MainActivity) {
        val context: Context = activity
        try {
            val credential = EmailAuthProvider.getCredentialWithLink(email, link)
            val user = auth.currentUser
            val purpose = context.getSharedPreferences("email_auth", Context.MODE_PRIVATE)
                .getString("pending_purpose", "login") ?: "login"
            val expectedUid = context.getSharedPreferences("email_auth", Context.MODE_PRIVATE)
                .getString("pending_expected_uid", "") ?: ""
            if (purpose == "e2ee_recovery") {
                // Recovery is only allowed for the signed-in account whose uid was saved when the
                // recovery email was requested.
                if (user == null || user.uid != expectedUid) {
                    throw IllegalArgumentException("Open the recovery email from the same Corvata account.")
                }
                // Linking fails when the email is already attached; reauthenticate instead
                var linked: Result<Any?> = runCatching { user.linkWithCredential(credential).await() }
                if (linked.exceptionOrNull() != null) {
                    linked = runCatching { user.reauthenticate(credential).await() }
                }
                // Rethrows the reauthentication failure if both attempts failed, sending it to the
                // catch block.
                linked.getOrThrow()
                user.reload().await()
                // getIdToken(true) forces a fresh ID token instead of a cached one before the
                // recovery key is fetched.
                user.getIdToken(true).await()
                val recoveryKey = E2eeKeyService.fetchRecoveryKey().getOrThrow()
                PrivateChatRestore.restore(context, expectedUid, recoveryKey).getOrThrow()
                EmailAuthPrefs.clearPending(context)
                Toast.makeText(context, "Private chats restored", 1).show()
                return
            }
            // Linking keeps the anonymous account's uid, while signInWithCredential replaces the
            // current user.
            if (user != null && user.isAnonymous) {
                user.linkWithCredential(credential).await()
            } else {
                auth.signInWithCredential(credential).await()
            }
            // Reload refreshes the current user before its uid is read. A null uid shows a short
            // failure toast, and the pending state is kept.
            auth.currentUser?.reload()?.await()
            val uid = auth.currentUser?.uid
            if (uid == null) {
                Toast.makeText(context, "Login failed \u274c", 0).show()
                return
            }
            FirebaseAuth.getInstance().currentUser?.let { current ->
                val currentUid = current.uid
                val currentEmail = current.email
                if (!currentUid.isBlank()) {
                    // Profile sync runs in a separate IO scope without being awaited, so the login
                    // continues and errors there never reach the catch below.
                    CoroutineScope(Dispatchers.IO).launch { syncUserProfile(currentUid, currentEmail) }
                }
            }
            // When a username is known for this uid, it is rewritten together with the email in a
            // Firestore transaction. Because the transaction is awaited, a failure shows the error
            // toast instead of the success toast.
            val username = UserDirectory.usernameFor(uid)
            if (username != null && !username.isBlank()) {
                val document = UserStore.users.document(uid)
                UserStore.db.runTransaction { transaction ->
                    writeUsername(transaction, document, username, email)
                }.await()
            }
            // Pending email-auth state is cleared only after the sign-in path has fully succeeded.
            EmailAuthPrefs.clearPending(context)
            Toast.makeText(context, "Login successful \u2705", 0).show()
        } catch (e: Exception) {
            Toast.makeText(context, e.localizedMessage ?: "Login failed", 1).show()
        }
    }

    /**
     * Returns at once unless both keys are non-blank and both flags are true. Otherwise collect
     * suspends until the caller's coroutine is cancelled.
     */
    suspend fun collectAndSubmitDrawing(
        keyState: MutableState<String?>,
        otherKeyState: MutableState<String>,
        firstEnabled: MutableState<Boolean>,
        secondEnabled: MutableState<Boolean>,
        input: InputState,
        source: MutableState<*>,
        context: Context,
        session: SessionHandle,
        target: MutableState<*>
    ) {
        val key = keyState.value ?: return
        if (key.isBlank()) return
        val otherKey = otherKeyState.value
        if (otherKey.isBlank()) return
        if (!firstEnabled.value || !secondEnabled.value) return
        // snapshotFlow emits again whenever Compose state read inside snapshotInput changes, and
        // distinctUntilChanged drops equal consecutive snapshots.
        val changes = snapshotFlow { snapshotInput(input, source) }.distinctUntilChanged()
        // Debounce passes a value only after 260 ms without a newer one. For example, edits at 0,
        // 100 and 200 ms deliver only the last one, at about 460 ms.
        mapInputFlow(changes)
            .debounce(260L)
            .collect(DraftCollector(context, otherKey, key, session, target))
    }

    /**
     * The syncing flag keeps repeated launches from starting overlapping calls. The stored
     * fallback amount and show-real flag are sent, and whatever display values come back are saved
     * to AdminWalletPrefs.
     */
    suspend fun syncWalletDisplay(
        idState: MutableState<String?>,
        enabled: MutableState<Boolean>,
        syncing: MutableState<Boolean>,
        functions: FirebaseFunctions,
        context: Context
    ) {
        val id = idState.value ?: ""
        if (id.isBlank() || !enabled.value || syncing.value) return
        syncing.value = true
        val result = runCatching {
            functions.getHttpsCallable("syncAdminWalletDisplaySentCredits")
                .call(
                    mapOf(
                        "adminDisplayFallbackAmount" to AdminWalletPrefs.displayFallbackAmount(context),
                        "adminDisplayShowRealFallback" to AdminWalletPrefs.showRealFallback(context)
                    )
                )
                .await()
        }
        // runCatching has captured any failure, so the flag is reset whatever the outcome. A
        // failed call leaves the saved preferences unchanged.
        syncing.value = false
        val payload = result.getOrNull()?.data as? Map<*, *>
        // Any numeric type is accepted; for example, an integer 12 is saved as 12.0. A missing or
        // mistyped field is skipped.
        val available = (payload?.get("displayAvailableUsdt") as? Number)?.toDouble()
        val showReal = payload?.get("displayShowRealBalance") as? Boolean
        if (available != null) {
            AdminWalletPrefs.saveDisplayAvailable(context, available)
        }
        if (showReal != null) {
            AdminWalletPrefs.saveShowRealBalance(context, showReal)
        }
    }

    /**
     * The ratio in ratioState counts only if it was recorded for this same uri. Otherwise the
     * cached pair, then the stored pair (both matched on the uri string), and finally the image
     * itself are tried in that order.
     */
    suspend fun resolveImageRatio(
        context: Context,
        uri: Uri,
        ratioState: MutableState<Float?>,
        ratioUri: MutableState<Uri?>,
        cachedRatio: MutableState<Pair<String, Float>?>,
        storedRatio: MutableState<Pair<String, Float>?>,
        aspectRatio: MutableFloatState,
        measured: MutableState<*>
    ) {
        var ratio: Float? = ratioState.value
        if (ratioUri.value != uri) ratio = null
        val cached = cachedRatio.value?.takeIf { it.first == uri.toString() }?.second
        val stored = storedRatio.value?.takeIf { it.first == uri.toString() }?.second
        if (ratio == null) {
            ratio = cached ?: stored ?: readAspectRatio(context, uri)
        }
        if (ratio != null) {
            aspectRatio.floatValue = ratio
        }
        // Runs even when no ratio was found, in which case aspectRatio keeps its earlier value.
        markRatioApplied(measured)
    }

    /**
     * The deposit form's cancel as BranchTask (case 4) launches it: [cancelDeposit] of [payment] with the form's
     * states in its order (busy, status, both transaction lists, the pending deposits, the three fields).
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(
        functions: FirebaseFunctions, payment: DepositRequest, context: Context, busy: MutableState<*>, status: MutableState<*>,
        transactions: MutableState<*>, recentTransactions: MutableState<*>, pendingDeposits: MutableState<*>,
        firstField: MutableState<*>, secondField: MutableState<*>, thirdField: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?,
    ): suspend CoroutineScope.() -> Unit = {
        cancelDeposit(functions, payment, context, busy as MutableState<Boolean>, status as MutableState<String>,
            transactions as MutableState<List<WalletTransaction>>, recentTransactions as MutableState<List<WalletTransaction>>,
            pendingDeposits as MutableState<Map<String, Any?>>, firstField as MutableState<String>, secondField as MutableState<String>,
            thirdField as MutableState<String>)
    }

    /**
     * busy stays true for the whole call and is reset in finally, so it clears on success, on
     * failure and on cancellation.
     */
    suspend fun <V> cancelDeposit(
        functions: FirebaseFunctions,
        request: DepositRequest,
        context: Context,
        busy: MutableState<Boolean>,
        status: MutableState<String>,
        transactions: MutableState<List<WalletTransaction>>,
        recentTransactions: MutableState<List<WalletTransaction>>,
        pendingDeposits: MutableState<Map<String, V>>,
        firstField: MutableState<String>,
        secondField: MutableState<String>,
        thirdField: MutableState<String>
    ) {
        busy.value = true
        status.value = "Cancelling deposit request..."
        try {
            functions.getHttpsCallable("cancelNowPaymentsDeposit")
                .call(mapOf("paymentId" to request.id))
                .await()
            // One timestamp is shared so that both lists record the same updatedAtMillis for the
            // cancelled payment.
            val now = System.currentTimeMillis()
            transactions.value = markPaymentCancelled(request, now, transactions.value)
            recentTransactions.value = markPaymentCancelled(request, now, recentTransactions.value)
            // Map subtraction builds a new map, and assigning it to the state is what notifies
            // observers. A key that is absent leaves the contents unchanged.
            pendingDeposits.value = pendingDeposits.value - request.pendingKey
            firstField.value = ""
            secondField.value = ""
            thirdField.value = ""
            status.value = "Deposit request cancelled."
        } catch (e: Exception) {
            // On failure the lists, pending deposits and fields are left untouched, and the
            // message goes both to status and to a short toast.
            val message = e.message ?: "Cancel failed."
            status.value = message
            Toast.makeText(context, message, 0).show()
        } finally {
            busy.value = false
        }
    }

    /**
     * Same backend sync and save logic as syncWalletDisplay, except the key arrives as a plain
     * string and the ready flag must also be true.
     */
    suspend fun syncWalletDisplayWhenEnabled(
        key: String,
        enabled: MutableState<Boolean>,
        ready: MutableState<Boolean>,
        syncing: MutableState<Boolean>,
        functions: FirebaseFunctions,
        context: Context
    ) {
        if (!enabled.value || key.isBlank() || !ready.value || syncing.value) return
        syncing.value = true
        val result = runCatching {
            functions.getHttpsCallable("syncAdminWalletDisplaySentCredits")
                .call(
                    mapOf(
                        "adminDisplayFallbackAmount" to AdminWalletPrefs.displayFallbackAmount(context),
                        "adminDisplayShowRealFallback" to AdminWalletPrefs.showRealFallback(context)
                    )
                )
                .await()
        }
        syncing.value = false
        val payload = result.getOrNull()?.data as? Map<*, *>
        val available = (payload?.get("displayAvailableUsdt") as? Number)?.toDouble()
        val showReal = payload?.get("displayShowRealBalance") as? Boolean
        if (available != null) {
            AdminWalletPrefs.saveDisplayAvailable(context, available)
        }
        if (showReal != null) {
            AdminWalletPrefs.saveShowRealBalance(context, showReal)
        }
    }

    /**
     * A cached file is used directly. Otherwise fetchFile runs on the IO dispatcher, and both size
     * states are set to the resulting file's length.
     */
    suspend fun loadFilePreview(
        loading: MutableState<Boolean>,
        context: Context,
        name: String,
        key: String,
        fileUri: MutableState<String>,
        firstSize: MutableLongState,
        secondSize: MutableLongState,
        scope: CoroutineScope
    ) {
        loading.value = true
        val cached = withContext(Dispatchers.IO) { findCachedFile(context, name, key) }
        if (cached != null) {
            // Uri.fromFile yields a file-scheme uri string pointing at the local copy.
            fileUri.value = Uri.fromFile(cached).toString()
            firstSize.longValue = cached.length()
            secondSize.longValue = cached.length()
            loading.value = false
            return
        }
        val fetched = runCatching {
            withContext(Dispatchers.IO) { fetchFile(context, name, key, scope, firstSize, secondSize) }
        }
        fetched.onSuccess { file ->
            fileUri.value = Uri.fromFile(file).toString()
            firstSize.longValue = file.length()
            secondSize.longValue = file.length()
            loading.value = false
        }
        // On failure only the loading flag is cleared, so fileUri and both sizes keep whatever
        // they held before.
        fetched.onFailure {
            loading.value = false
        }
    }

    /**
     * Returns a new list with the same order and length. Every entry whose id matches, including
     * duplicates, is copied with the cancelled status, the flag and the timestamp, while the
     * others are kept as the same instances. An empty list yields an empty list.
     */
    @JvmStatic
    fun markPaymentCancelled(request: DepositRequest, updatedAtMs: Long, payments: List<WalletTransaction>): List<WalletTransaction> {
        return payments.map { payment ->
            if (payment.id != request.id) return@map payment
            payment.copy(
                status = "cancelled_by_user",
                cancelledByUser = true,
                updatedAtMillis = updatedAtMs
            )
        }
    }
}
