/*
 * Bundles many unrelated screen and background actions into one no-argument function object that
 * callers can pass around as a plain `() -> Unit`. Each instance stores six untyped slots and an
 * integer id, and `invoke` picks the branch for that id and casts the slots back to the types that
 * branch expects, so slot order and id must agree or a ClassCastException follows. The secondary
 * constructors take typed arguments, place them in the slots each branch reads and fix the id.
 * Most branches update observable state holders, often behind a busy flag that stops a second run,
 * and launch coroutine work. Branch 2 instead downloads a video on the calling thread and reports
 * back through a Handler.
 */
package app.story

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.actions.ActionCallback
import app.actions.ActionCallbackImpl
import app.backend.FunctionsAccess
import app.binding.BindingState
import app.binding.Source
import app.binding.Target
import app.channel3.ChannelViewModel
import app.channel3.SuccessListener
import app.chat.AppActions
import app.chat.ChannelJoinHandler
import app.chat.ChatLambda
import app.chat.DoodleMode
import app.chat.ImageSelectionReset
import app.chat.InvestWithdrawalRequestRow
import app.chat.ListDefaults
import app.chat.Network2
import app.chat.Sticker
import app.chat.clearPending
import app.chat.clearSelection
import app.chat.readBoolean
import app.chat.reviewWithdrawalRequest
import app.chat.setIntState
import app.chat.setSelectedIndex
import app.collections.IdSet
import app.completion.DownloadDone
import app.download.FullscreenMediaItem
import app.emoji.Post
import app.emoji.SubscriberItem
import app.firestore.ListenerRegistration
import app.focus.FocusManager
import app.functions.ApiClient
import app.handles.ActiveHandle
import app.internal.Animatable
import app.invest.InvestmentHolder
import app.media.DownloadState
import app.media.ProgressStartRunnable
import app.media.VideoCache
import app.navigation2.DispatchAction
import app.notices.ChatSink
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.signout.SignOutRequest
import app.state2.IntState
import app.state2.MutableState
import app.state2.ReadableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.j_2
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Request
import task.TaskProgress

/**
 * Shared callback holder: [switchId] selects which action [invoke] runs,
 * and the six arguments carry that action's captured values.
 */
@Suppress("UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST")
class DispatchingAction(
    @JvmField val argB: Any?,
    @JvmField val argC: Any?,
    @JvmField val argD: Any?,
    @JvmField val argE: Any?,
    @JvmField val argF: Any?,
    @JvmField val argV: Any?,
    @JvmField val switchId: Int
) : () -> Unit {

    /**
     * Fills the slots for branch 16: appUpdateMessage goes to argF and rateLimitRetryAt to argV,
     * so the slot order differs from the parameter order.
     */
    constructor(
        appUpdateState: IdSet,
        appUpdateBannerPayload: MutableState<*>,
        appUpdateMessage: IntState,
        isChannelOnline: MutableState<*>,
        joinInProgress: MutableState<*>,
        rateLimitRetryAt: IntState
    ) : this(appUpdateState, appUpdateBannerPayload, isChannelOnline, joinInProgress, appUpdateMessage, rateLimitRetryAt, 16)

    /**
     * Fills the slots for branch 8. The scope goes to argB, the two state holders that branch
     * resets go to argC and argD, and hasLoadedOnce, pager and context go to argE, argF and argV.
     */
    constructor(
        onRateLimited: CoroutineScope,
        hasLoadedOnce: Post,
        pager: ReadableState<*>,
        context: Context,
        deletionError: MutableState<*>,
        deletingId: MutableState<*>
    ) : this(onRateLimited, deletionError, deletingId, hasLoadedOnce, pager, context, 8)

    /**
     * Fills the slots for id 17, which has no case of its own and so runs the final else branch.
     * shareComplete moves ahead to argD, and the other four arguments follow in order from argE.
     */
    constructor(
        app: CoroutineScope,
        isDownloading: MutableState<*>,
        animatable: Animatable,
        onProgressChanged: FullscreenMediaItem,
        downloadTask: String,
        shareComplete: MutableState<*>
    ) : this(app, isDownloading, shareComplete, animatable, onProgressChanged, downloadTask, 17)

    /**
     * Fills the slots for branch 6. The view model moves to argV, after the two state holders
     * whose values are sent with the message.
     */
    constructor(
        scope: CoroutineScope,
        draft: MutableState<*>,
        onReportNewPost: MutableState<*>,
        selectedImageUri: ChannelViewModel,
        onVideoSelected: MutableState<*>,
        onPreviewSizeChanged: MutableState<*>
    ) : this(scope, draft, onReportNewPost, onVideoSelected, onPreviewSizeChanged, selectedImageUri, 6)

    /**
     * Fills the slots for branch 13. The three state holders take argC to argE, and the
     * FocusManager and overlay callback move to argF and argV.
     */
    constructor(
        resetMediaPosition: ActionCallback?,
        snackbarHostState: FocusManager,
        removeAppOverlays: () -> Unit,
        resetVideoSharedState: MutableState<*>,
        onReportNewPost: MutableState<*>,
        pendingBlockedUserNotice: MutableState<*>
    ) : this(resetMediaPosition, resetVideoSharedState, onReportNewPost, pendingBlockedUserNotice, snackbarHostState, removeAppOverlays, 13)

    /**
     * Fills the slots for branch 9. The four query holders take argC to argF, and the FocusManager
     * moves to the last slot.
     */
    constructor(
        viewModel: InvestmentHolder,
        snackbarHostState: FocusManager,
        query: MutableState<*>,
        savedQuery: MutableState<*>,
        submittedQuery: MutableState<*>,
        pendingQuery: MutableState<*>
    ) : this(viewModel, query, savedQuery, submittedQuery, pendingQuery, snackbarHostState, 9)

    /**
     * Fills the slots for branch 14. The view model moves to argE, after the two state holders
     * that act as the busy flag and the error holder.
     */
    constructor(
        post: SubscriberItem,
        selectedPostsBeforeEdit: ChannelViewModel,
        removePost: MutableState<*>,
        onBlockCheckFailed: MutableState<*>,
        coroutineScope: CoroutineScope,
        appNotices: ChatSink
    ) : this(post, removePost, onBlockCheckFailed, selectedPostsBeforeEdit, coroutineScope, appNotices, 14)

    /**
     * Fills the slots for branch 4. appOverlayInSyncQueue moves up to argC, and the sign-in
     * helpers follow it from argD to argV.
     */
    constructor(
        userState: ChannelUiState,
        auth: FirebaseAuth,
        onSignInError: ChannelViewModel,
        scope: CoroutineScope,
        context: Context,
        appOverlayInSyncQueue: MutableState<*>
    ) : this(userState, appOverlayInSyncQueue, auth, onSignInError, scope, context, 4)

    /**
     * Fills the slots for branch 12. isImageView moves up to argE, so the scope and ApiClient end
     * up in argF and argV.
     */
    constructor(
        job: InvestWithdrawalRequestRow,
        view: CoroutineScope,
        callback: MutableState<*>,
        byteData: MutableState<*>,
        workerId: ApiClient,
        isImageView: MutableState<*>
    ) : this(job, callback, byteData, isImageView, view, workerId, 12)

    /**
     * Fills the slots for branch 15. The two IntState indices go to the outer slots argB and argV,
     * and the four MutableState holders fill argC to argF.
     */
    constructor(
        editMode: MutableState<*>,
        isEditing: MutableState<*>,
        selectedImageIndex: IntState,
        selectedVideoIndex: IntState,
        selectedId: MutableState<*>,
        activeGesture: MutableState<*>
    ) : this(selectedImageIndex, editMode, isEditing, selectedId, activeGesture, selectedVideoIndex, 15)

    /**
     * Fills the slots for branch 7. The Context moves to argV, after the four state holders that
     * the ChannelJoinHandler receives.
     */
    constructor(
        requestSync: ChannelViewModel,
        isLeaving: MutableState<*>,
        context: Context,
        onError: MutableState<*>,
        shouldNavigateHome: MutableState<*>,
        onChannelMismatch: MutableState<*>
    ) : this(requestSync, isLeaving, onError, shouldNavigateHome, onChannelMismatch, context, 7)

    /**
     * Runs the action chosen by switchId and reads only the slots that action was built with. Ids
     * 0, 1, 2, 3, 5, 10 and 11 have no secondary constructor here, so callers must pass the slots
     * in the order each branch casts them.
     */
    override fun invoke() {
        when (switchId) {
            // Acts on entering the background, but only when both settings are on and the
            // lifecycle is at least RESUMED.
            0 -> {
                val lifecycleOwner = argB as LifecycleOwner
                val syncEnabled = argC as ReadableState<Boolean>
                val hideOnBackgroundEnabled = argD as ReadableState<Boolean>
                val isBackground = argE as ReadableState<List<Any?>>
                val onBackground = argF as ReadableState<(Any?) -> Unit>
                val showBackgroundDialog = argV as MutableState<Boolean>
                if (syncEnabled.value && hideOnBackgroundEnabled.value &&
                    lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    // With exactly one entry, that entry is handed straight to the callback. With
                    // two or more entries, a dialog is shown so one can be chosen. An empty list
                    // does nothing.
                    if (
                        isBackground.value.size == 1
                    ) {
                        onBackground.value(isBackground.value.single())
                    } else if (
                        isBackground.value.isNotEmpty()
                    ) {
                        showBackgroundDialog.value = true
                    }
                }
            }
            // Tears down channel watching: it cancels the job, removes every listener registration
            // in both lists and unregisters the preference listener.
            1 -> {
                val setRemovalInFlightScopeSync = argB as Job
                val removalListeners = argC as ArrayList<ListenerRegistration>
                val messageListeners = argD as ArrayList<ListenerRegistration>
                val removalInFlightIdsSync = argE as ChannelStoryRepository
                val authStateListener = argF as AuthListener
                val removalInFlightCreatedAtMillis = argV as PreferenceWatcher
                setRemovalInFlightScopeSync.cancel()
                // The lists are not cleared afterwards, so running this branch a second time calls
                // remove() again on the same registrations.
                removalListeners.forEach { it.remove() }
                messageListeners.forEach { it.remove() }
                removalInFlightIdsSync.auth.f(authStateListener)
                removalInFlightIdsSync.prefs.unregisterOnSharedPreferenceChangeListener(removalInFlightCreatedAtMillis)
            }
            // Downloads the URL into the app's files/videos folder. It blocks the calling thread
            // while doing so and posts progress, success and failure to mainHandler. The shared
            // cancelled flag is checked at every stage, so another thread can stop the work.
            2 -> {
                val appContext = argB as Context
                val normalizedUrl = argC as String
                val task = argD as DownloadState
                val cancelled = task.cancelled
                val mainHandler = argE as Handler
                val onProgress = argF as StateSyncAction
                val onFailure = argV as ImageSelectionReset
                // Declared outside the try so the catch block can delete a partial file. It stays
                // null if the failure happens before the path is built.
                var tempFile: File? = null

                try {
                    val filesDir = appContext.filesDir
                    val videoDir = File(filesDir, "videos")
                    videoDir.mkdirs()

                    // Data is written to a sibling file ending in ".download" and only renamed to
                    // the final name once complete. A reader of the final path therefore never
                    // sees a partial video.
                    val safeFile = File(videoDir, VideoCache.fileNameFor(normalizedUrl))
                    tempFile = File(safeFile.absolutePath + ".download")
                    // The temp path is published on the task so that whoever cancels the download
                    // can find the file.
                    task.tempFile.set(tempFile)

                    // A stale temp file from an earlier attempt is removed whether or not the
                    // download was cancelled, and the branch only returns after that cleanup.
                    if (cancelled.get()) {
                        tempFile.delete()
                    }

                    if (tempFile.exists()) {
                        tempFile.delete()
                    }

                    if (cancelled.get()) {
                        return
                    }

                    val request = Request.Builder()
                        .url(normalizedUrl)
                        .build()

                    val call = VideoCache.httpClient.newCall(request)
                    // The call is stored on the task before it runs, so a canceller can abort it
                    // while it is in flight.
                    task.call.set(call)

                    // If cancellation is already set, the call is cancelled first. OkHttp then
                    // fails it when it is executed, and that failure lands in the catch block,
                    // where nothing is posted because the flag is set.
                    if (cancelled.get()) {
                        call.cancel()
                    }

                    call.execute().use { response ->
                        if (!response.isSuccessful) {
                            throw Exception("Download failed ${response.code}")
                        }

                        val body = response.body ?: throw Exception("Empty body")
                        val contentLength = body.contentLength()

                        // The start of progress is reported only when the server sends a length.
                        // With an unknown length (-1) no percentages are posted at all.
                        if (contentLength > 0L) {
                            mainHandler.post(
                                ProgressStartRunnable(
                                    onProgress,
                                    contentLength,
                                    0
                                )
                            )
                        }

                        body.source().inputStream().use { input ->
                            FileOutputStream(tempFile).use { output ->
                                val buffer = ByteArray(256 * 1024)
                                // lastPct holds the fraction at the last report and is used to
                                // throttle updates. For example, with 1,000,000 bytes: a
                                // 40,000-byte read gives 0.04 and is posted; 20,000 more gives
                                // 0.06, only 0.02 above 0.04, so it is skipped; the next 20,000
                                // gives 0.08 and is posted.
                                var downloaded = 0L
                                var lastPct = 0f

                                while (true) {
                                    // Cancellation is checked before every read and aborts by
                                    // throwing. The catch block then deletes the temp file.
                                    if (cancelled.get()) {
                                        throw InterruptedException("Video download cancelled")
                                    }

                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }

                                    output.write(buffer, 0, read)
                                    downloaded += read

                                    if (contentLength > 0L) {
                                        // coerceIn keeps the fraction at or below 1 even if more
                                        // bytes arrive than the declared length.
                                        val pct = (downloaded.toFloat() / contentLength.toFloat())
                                            .coerceIn(0f, 1f)

                                        // Report progress in steps of at least 3 %, and always at completion.
                                        if (pct - lastPct >= 0.03f || pct >= 1f) {
                                            lastPct = pct
                                            mainHandler.post(
                                                TaskProgress(
                                                    1,
                                                    downloaded,
                                                    contentLength,
                                                    onProgress
                                                )
                                            )
                                        }
                                    }
                                }

                                output.flush()
                            }
                        }
                    }

                    // Checked again after the streams close, because cancellation may arrive after
                    // the last read and before the rename.
                    if (cancelled.get()) {
                        throw InterruptedException("Video download cancelled")
                    }

                    // The old final file is deleted first so the rename has a free target.
                    if (safeFile.exists()) {
                        safeFile.delete()
                    }

                    // renameTo can fail, for example across file systems. In that case the bytes
                    // are copied and the temp file is deleted by hand.
                    if (!tempFile.renameTo(safeFile)) {
                        tempFile.copyTo(safeFile, overwrite = true)
                        tempFile.delete()
                    }

                    // Guards against an empty or missing result before success is reported, so a
                    // zero-byte file counts as a failure.
                    if (!safeFile.exists() || safeFile.length() <= 0L) {
                        throw Exception("Downloaded video file was not finalized")
                    }

                    // Success is posted to the Handler's thread together with the final file and
                    // both callbacks.
                    mainHandler.post(
                        DownloadDone(
                            3,
                            task,
                            safeFile,
                            onProgress,
                            onFailure
                        )
                    )
                } catch (e: Exception) {
                    // Every failure path, including cancellation, removes the partial temp file.
                    tempFile?.delete()

                    // A failure is reported only when it was not caused by cancellation. A
                    // cancelled download ends silently.
                    if (!cancelled.get()) {
                        mainHandler.post(
                            androidx.lifecycle.k0_2(
                                onFailure,
                                19
                            )
                        )
                    }
                }
            }
            // Updates a binding record with new values and re-binds only when its identity
            // changed.
            3 -> {
                val rec = argB as BindingState
                val newSource = argC as Source
                val newTarget = argD as Target
                val newTag = argE as String
                val newPayload = argF
                val newExtras = argV as Array<Any?>

                // Computed before the fields are overwritten. Afterwards the comparison would
                // always be false. The target is compared by reference and the tag by value, so an
                // equal but distinct tag String does not trigger a re-bind.
                val debindNeeded = rec.target !== newTarget || rec.tag != newTag
                if (rec.target !== newTarget) rec.target = newTarget
                if (rec.tag != newTag) rec.tag = newTag
                rec.source = newSource
                rec.payload = newPayload
                rec.extras = newExtras

                // A record with no active handle only takes the new fields. Otherwise the old
                // handle is released and cleared before rebind(), so the record never holds two
                // handles.
                if (rec.handle != null && debindNeeded) {
                    (rec.handle as ActiveHandle).release()
                    rec.handle = null
                    rec.rebind()
                }
            }
            // Starts a sign-out, but only from the Covering status, so a repeated tap while
            // SigningOut does nothing.
            4 -> {
                val userState = argB as ChannelUiState
                val auth = argD as FirebaseAuth
                val onSignInError = argE as ChannelViewModel
                val scope = argF as CoroutineScope
                val context = argV as Context
                val appOverlayInSyncQueue = argC as MutableState<Any?>
                val shouldReportSignOutError = DispatchAction(auth, 1)
                val triggerSignOut = SwitchLambda(auth, onSignInError, scope, context, 6)
                val logSignOutFailure = SwitchLambda(auth, onSignInError, context, appOverlayInSyncQueue, 7)
                val onCleanup = userState.statusFlow
                // The timestamp is read before the status changes and is passed in the
                // SignOutRequest.
                if (onCleanup.value == ChannelStatus.Covering) {
                    val appOverlayWarmupPending = userState.timestamp
                    // The status becomes SigningOut before the request is made, so any observer
                    // sees the change right away.
                    onCleanup.value = ChannelStatus.SigningOut
                    try {
                        logSignOutFailure(SignOutRequest(userState,appOverlayWarmupPending,2))
                    } catch (e: Exception) {
                        // On failure the status falls back to AwaitingLogin or Idle, depending on
                        // the Boolean that shouldReportSignOutError returns, and then the
                        // exception goes to triggerSignOut.
                        onCleanup.value = if (shouldReportSignOutError() as Boolean) ChannelStatus.AwaitingLogin else ChannelStatus.Idle
                        triggerSignOut(e)
                    }
                }
            }
            // Runs the suspend block on the request in a new coroutine, then the follow-up
            // callback.
            5 -> {
                val scope = argB as CoroutineScope
                val onSuccessSync = argC as MutableState<Any?>
                val onFailureSync = argD as MutableState<Any?>
                val block = argE as suspend (String) -> Unit
                val request = argF as String
                val args = argV as () -> Unit
                scope.launch() {
                    try {
                        block(request)
                        args()
                    } catch (e: Exception) {
                        // An exception from the block or the callback is stored in the argC holder
                        // as the error. The callback does not run if the block throws.
                        onSuccessSync.value = e
                    }
                    // Set on success and on failure alike, so this holder marks completion rather
                    // than outcome.
                    onFailureSync.value=true
                }
            }
            // Sends a message once at a time, using draft as the busy flag.
            6 -> {
                val scope = argB as CoroutineScope
                val draft = argC as MutableState<Boolean>
                val onReportNewPost = argD as MutableState<Any?>
                val selectedImageUri = argV as ChannelViewModel
                val onVideoSelected = argE as MutableState<Any?>
                val onPreviewSizeChanged = argF as MutableState<Any?>
                if (readBoolean(
                        draft
                    )
                ) {
                    return
                }
                // The flag is set and the old result cleared before the coroutine starts, so a
                // second tap during the send returns early.
                draft.value = true
                onReportNewPost.value= null as Any?
                scope.launch() {
                    // Both message values are read when the coroutine runs, not when the action
                    // was built. On success the holder gets the sendMessage result; on failure it
                    // gets the error text.
                    try {
                        onReportNewPost.value =
                            selectedImageUri.sendMessage(
                                onVideoSelected.value,
                                onPreviewSizeChanged.value
                            )
                    } catch (e: Exception) {
                        onReportNewPost.value = e.message ?: "Failed to send message"
                    }
                    // Reset after both outcomes, so a failed send does not lock out later sends.
                    draft.value=false
                }
            }
            // Checks whether the signed-in user may join the channel. isLeaving is the busy flag,
            // and it is left set here.
            7 -> {
                val requestSync = argB as ChannelViewModel
                val isLeaving = argC as MutableState<Boolean>
                val context = argV as Context
                val onError = argD as MutableState<Any?>
                val shouldNavigateHome = argE as MutableState<Any?>
                val onChannelMismatch = argF as MutableState<Any?>
                if (isLeaving.value) {
                    return
                }
                isLeaving.value=true
                val onOfflineDetected =ChannelJoinHandler (context,isLeaving,onError,shouldNavigateHome,onChannelMismatch,1)
                // A missing or blank uid ends the check at once, and the handler is called with
                // false.
                val uid = FirebaseAuth.getInstance().e()?.userInfo?.uid
                if (uid.isNullOrBlank()) {
                    onOfflineDetected(false)
                    return
                }
                // Users who are neither members nor the current user are checked asynchronously,
                // and the handler gets the answer. Everyone else is marked joined directly.
                if (!requestSync.isMember.value && uid != requestSync.currentUserId) {
                    requestSync.viewModelScope.launch {
                        requestSync.checkChannelAccess(uid, onOfflineDetected)
                    }
                } else {
                    // Marks the channel as ready and active and the user as joined, then reports
                    // success to the handler.
                    requestSync.channelReady.value= true
                    requestSync.activeChannelId.value= requestSync.channelId
                    requestSync. channelJoined.value=true
                    onOfflineDetected(true)
                }
            }
            // Starts the channel action in a coroutine and resets the error and busy state at
            // once, without waiting for that work to finish.
            8 -> {
                val onRateLimited = argB as CoroutineScope
                val hasLoadedOnce = argE as Post
                val pager = argF as ReadableState<Any?>
                val context = argV as Context
                val deletionError = argC as MutableState<Any?>
                val deletingId = argD as MutableState<Boolean>
                onRateLimited.launch() {
                    dispatchChannelAction(hasLoadedOnce, pager, context)
                }
                deletionError.value=null
                ListDefaults.setFlag(deletingId, false)
            }
            // A non-blank query reloads the data. A blank one clears the saved and submitted
            // queries and the pending flag, then calls clear() on the FocusManager.
            9 -> {
                val viewModel = argB as InvestmentHolder
                val snackbarHostState = argV as FocusManager
                val query = argC as ReadableState<String>
                val savedQuery = argD as MutableState<String>
                val submittedQuery = argE as MutableState<String>
                val pendingQuery = argF as MutableState<Boolean>
                if (query.value.isNotBlank()) {
                    viewModel.reload()
                } else {
                    savedQuery.value=""
                    submittedQuery.value=""
                    pendingQuery.value=false
                    snackbarHostState.clear()
                }
            }
            // Stores the given string and resets four flags, each to a fixed value.
            10 -> {
                val notification = argB as String
                val it = argC as MutableState<String>
                val scheduleWarmup = argD as MutableState<Boolean>
                val isForegroundService = argE as MutableState<Boolean>
                val errorState = argF as MutableState<Any?>
                val runWarmupProvisioning = argV as MutableState<Boolean>
                it.value=    notification
                scheduleWarmup.value=false
                isForegroundService.value=true
                errorState.value=null
                runWarmupProvisioning.value=false
            }
            // Removes the entry keyed by call.name and clears the three text fields and the error.
            11 -> {
                val call = argB as Network2
                val type = argC as MutableState<Map<String, Any?>>
                val operation = argD as MutableState<String>
                val baseUrl = argE as MutableState<String>
                val rowId = argF as MutableState<String>
                val error = argV as MutableState<Any?>
                // Map minus key builds a new map, so the holder gets a new value instead of an
                // in-place change. A missing key leaves the contents unchanged.
                type.value=type.value-call.name
                operation.value=""
                baseUrl.value=""
                rowId.value=""
                error.value=null
            }
            // Starts reviewing a withdrawal request unless AppActions.isBusy reports the callback
            // flag as busy.
            12 -> {
                val job = argB as InvestWithdrawalRequestRow
                val view = argF as CoroutineScope
                val callback = argC as MutableState<Boolean>
                val byteData = argD as MutableState<Any?>
                val workerId = argV as ApiClient
                val isImageView = argE as MutableState<Any?>
                if (AppActions.isBusy(callback)) {
                    return
                }
                view.launch() {
                    reviewWithdrawalRequest(callback, byteData, workerId, job, isImageView)
                }
            }
            // Acts as a close or back action. If the video-shared flag is set, it is consumed;
            // otherwise the overlays are removed.
            13 -> {
                val resetMediaPosition = argB as ActionCallback?
                val snackbarHostState = argF as FocusManager
                val removeAppOverlays = argV as () -> Unit
                val resetVideoSharedState = argC as MutableState<Boolean>
                val onReportNewPost = argD as ReadableState<String>
                val pendingBlockedUserNotice = argE as MutableState<String>
                if (resetVideoSharedState.value) {
                    resetVideoSharedState.value=false
                    // Copies the current text into the pending notice before the callback runs and
                    // the FocusManager is cleared.
                    pendingBlockedUserNotice.value=onReportNewPost.value
                    // A non-null callback must be an ActionCallbackImpl, or this cast throws.
                    if (resetMediaPosition != null) (resetMediaPosition as ActionCallbackImpl).execute()

                    snackbarHostState.clear()
                } else {
                    removeAppOverlays()
                }
            }
            // Starts banning the subscriber behind a post. removePost holds the uid being
            // processed and also works as the busy flag.
            14 -> {
                val post = argB as SubscriberItem
                val selectedPostsBeforeEdit = argE as ChannelViewModel
                val removePost = argC as MutableState<String?>
                val onBlockCheckFailed = argD as MutableState<Any?>
                val coroutineScope = argF as CoroutineScope
                val appNotices = argV as ChatSink
                if (removePost.value != null) {
                    return
                }
                // The stored uid is the untrimmed post.uid, while the checks below use the trimmed
                // copy.
                removePost.value=post.uid
                onBlockCheckFailed.value=null
                val pasteFailedNotice = ChatLambda(14,coroutineScope,appNotices,removePost)
                // Only admins may ban. Every refusal below calls pasteFailedNotice with false and
                // returns.
                if (!selectedPostsBeforeEdit.isAdmin()) {
                    pasteFailedNotice(false)
                    return
                }
                val objectDetectionFailedNotice= post.uid.trim()
                // Refuses a blank uid and the user's own uid, whether it comes from the view model
                // or from the signed-in account.
                if (objectDetectionFailedNotice.isBlank() || objectDetectionFailedNotice == selectedPostsBeforeEdit.currentUserId || objectDetectionFailedNotice == FirebaseAuth.getInstance().e()?.userInfo?.uid) {
                    pasteFailedNotice(false)
                    return
                }
                // Also refuses when the subscriber list already holds an entry with this uid.
                if (selectedPostsBeforeEdit.subscriberList.value.any { it.uid == objectDetectionFailedNotice }) {
                    pasteFailedNotice( false)
                    return
                }
                // removePrefix drops one leading "@": "@alex" becomes "alex", and "alex" stays the
                // same.
                val username = post.username.removePrefix("@")
                // Calls the "banChannelSubscriber" Cloud Function with the trimmed uid and the
                // plain username.
                val callable = FunctionsAccess.functions().callable("banChannelSubscriber")
                val task = callable.call(
                    mapOf(
                        "subscriberUid" to objectDetectionFailedNotice,
                        "username" to username
                    )
                )
                // The success listener wraps isBan. The failure listener receives
                // pasteFailedNotice.
                val isBan=ChatLambda(selectedPostsBeforeEdit, pasteFailedNotice,objectDetectionFailedNotice, 21)
                task.addOnSuccessListener(SuccessListener(13, isBan))
                    .addOnFailureListener(j_2(pasteFailedNotice, 2))
            }
            // Enters Draw mode with editing on, sets both selected indices to -1 and clears the
            // selection and the pending gesture.
            15 -> {
                val editMode = argC as MutableState<DoodleMode>
                val isEditing = argD as MutableState<Boolean>
                val selectedImageIndex = argB as IntState
                val selectedVideoIndex = argV as IntState
                val selectedId = argE as MutableState<Any?>
                val activeGesture = argF as MutableState<Any?>
                editMode.value=DoodleMode.Draw
                isEditing.value=true
                setIntState(-1, selectedImageIndex )
                setSelectedIndex(-1, selectedVideoIndex )
                clearSelection(selectedId)
                clearPending(activeGesture)
            }
            // Switches to Sticker mode and clears the other selections, then makes sure the index
            // points at a sticker.
            16 -> {
                val appUpdateState = argB as IdSet
                val appUpdateBannerPayload = argC as MutableState<DoodleMode>
                val appUpdateMessage = argF as IntState
                val isChannelOnline = argD as MutableState<Any?>
                val joinInProgress = argE as MutableState<Any?>
                val rateLimitRetryAt = argV as IntState
                appUpdateBannerPayload.value=DoodleMode.Sticker
                setSelectedIndex(-1, appUpdateMessage )
                clearSelection(isChannelOnline)
                clearPending(joinInProgress )

                // Keeps the current index when it already holds a Sticker. A null from getOrNull
                // falls through to a new choice.
                if (appUpdateState.getOrNull(rateLimitRetryAt.intValue) is Sticker) {
                    return
                }

                // Select the last sticker, or -1 when there is none.
                val userIsAdmin = appUpdateState.indexOfLast { it is Sticker }
                // For example, with items [text, sticker, text, sticker] and index 0, the index
                // becomes 3. With no stickers it becomes -1.
                setIntState(userIsAdmin, rateLimitRetryAt)
            }
            else -> {
                // Handles id 17 and any other id not listed above: it shares a video once, with
                // isDownloading as the busy flag.
                val app = argB as CoroutineScope
                val isDownloading = argC as MutableState<Boolean>
                val animatable = argE as Animatable
                val onProgressChanged = argF as FullscreenMediaItem
                val downloadTask = argV as String
                val shareComplete = argD as MutableState<Any?>
                if (isDownloading.value) return
                // The flag is set before the launch, so repeated taps return early. It is not
                // reset in this branch.
                isDownloading.value=true
                app.launch() {
                    shareVideoItem(
                        onProgressChanged,
                        downloadTask,
                        shareComplete,
                        animatable
                    )
                }
            }
        }
    }
}
