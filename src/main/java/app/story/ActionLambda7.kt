/*
 * Bundles many small UI actions into one callable object: a case id picks the handler, and a state
 * holder plus four untyped slots carry what that handler needs. The constructors only reorder
 * arguments into those same slots, and two of them fix the case id themselves. On each call,
 * invoke casts the slots to the types its branch expects and runs that branch. A slot of the wrong
 * type makes the cast throw ClassCastException. Case 8 is a read-only check that returns a
 * Boolean, and every other case changes state or launches work and returns Unit.
 */
package app.story

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.google.firebase.auth.FirebaseAuth

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.haptics.HapticFeedback
import app.chat.AlertImpact
import app.chat.CameraController
import app.chat.ChatLambda
import app.chat.ChatUtils2
import app.chat.FailureHandler2
import app.chat.HomeTab
import app.chat.ImageUtils2
import app.chat.RecentCallPeerProfile
import app.chat.SavedMessageRow
import app.chat.SavedMessageRow2
import app.state2.MutableState
import app.state2.IntState
import app.state2.ReadableState
import app.internal.Animatable
import app.prefs.LauncherBridge
import app.media.VideoCache
import app.functions.ApiClient
import app.util2.MathHelpers
import app.emoji.Post
import app.channel3.BannedChannelUser
import app.channel3.ChannelViewModel
import app.channel3.SuccessListener
import app.avatar.DisplayPictureController
import app.avatar.DisplayPictureRequest
import app.menu.MenuState
import app.bringintoview.ScopedTaskLambda
import app.material.UserInfo
import app.platform.ActionCallback
import app.platform.ClipboardSink
import app.platform.DefaultActionCallback
import app.focus.FocusManager
import app.geometry.Bounds
import app.geometry.bottom
import app.geometry.left
import app.geometry.right
import app.geometry.top

/** Shared `() -> Any` action; [caseId] selects which of the merged handlers runs. */
class ActionLambda7 private constructor(
    val caseId: Int, val state: MutableState<*>,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : () -> Any {

    /**
     * The four general constructors differ only in where the state argument sits in the list, and
     * each passes caseId last. All of them fill the same fields, so a caller picks the overload
     * that matches its own argument order.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, state: MutableState<*>, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, state: MutableState<*>, quaternary: Any?, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    /**
     * This overload requires tertiary and quaternary to be MutableState values, so it fits
     * handlers that cast those slots to states.
     */
    constructor(primary: Any?, secondary: Any?, state: MutableState<*>, tertiary: MutableState<*>, quaternary: MutableState<*>, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    constructor(primary: Any?, state: MutableState<*>, secondary: Any?, tertiary: Any?, quaternary: Any?, caseId: Int)
        : this(caseId, state, primary, secondary, tertiary, quaternary)

    /**
     * This overload fixes caseId to 7 and stores scope, animatable, camera and onDone in the
     * primary to quaternary slots. That is the order case 7 reads them back in.
     */
    constructor(camera: CameraController, scope: CoroutineScope, state: MutableState<*>, animatable: Animatable, onDone: () -> Any?)
        : this(7, state, scope, animatable, camera, onDone)

    /**
     * This overload fixes caseId to 14, with the context going into primary as case 14 expects.
     */
    constructor(state: MutableState<*>, context: Context, secondary: MutableState<*>, tertiary: MutableState<*>, quaternary: MutableState<*>)
        : this(14, state, context, secondary, tertiary, quaternary)

    /**
     * The result is Unit for every case except 8, which returns early with its Boolean.
     */
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val action = primary as HapticFeedback
                val menuState = secondary as MenuState
                val lockErrorMessage = tertiary as CameraController
                val lockFields = state as MutableState<String>
                val isScanningBarcode = quaternary as IntState
                // The haptic fires before the menu action and the flash change, so the feedback
                // does not wait on either of them.
                action.performHapticFeedback(9)

                (menuState.onAction as () -> Any?).invoke()
                // Flash modes: 0 = auto, 1 = on, 2 = off. Without auto flash only on/off alternate.
                val autoFlashDisabled = lockErrorMessage.isAutoFlashDisabled()
                val flashMode = lockErrorMessage.flashMode
                val current = flashMode.value
                // Worked example: with auto flash allowed the cycle is 0 to 1, 1 to 2, 2 to 0.
                // With it disabled, any mode other than 1 becomes 1 and 1 becomes 2, so auto (0)
                // is left on the first press and never returns.
                flashMode.value = if (autoFlashDisabled) {
                    if (current != 1) 1 else 2
                } else {
                    when (current) {
                        0 -> 1
                        2 -> 0
                        else -> 2
                    }
                }
                // The label is taken from the value just written back to flashMode, not from
                // current, so it always shows the new mode. Any mode other than 0 or 1 reads as
                // "Flash off".
                lockFields.value = when (flashMode.value) {
                    0 -> "Auto flash"
                    1 -> "Flash on"
                    else -> "Flash off"
                }

                // This runs only after the flash mode and its label are both updated, so anything
                // that reacts to the int state sees the new mode.
                MathHelpers.incrementValue(1, isScanningBarcode)
            }
            1 -> {
                val animatedScale = primary as ChannelScreenOwner
                val scope = secondary as CoroutineScope
                val onClick = tertiary as Animatable
                val isUiReady = quaternary as Animatable
                val isOpen = state
                // Nothing is launched unless animatedScale is active, so a call made while it is
                // inactive has no effect.
                if (animatedScale.isActive) {
                    scope.launch(block = ScopedTaskLambda(onClick, isUiReady, isOpen, 3) as suspend CoroutineScope.() -> Unit)
                }
            }
            2 -> {
                val voicePriorityElement = primary as Pair<*, *>
                val dominantBackground = state as MutableState<Pair<*, *>?>
                val selectedDetailKey = secondary as MutableState<Any?>
                val baseDetailKey = tertiary as MutableState<Any?>
                val selectedUser = quaternary as MutableState<Boolean>
                // The reset happens only when the stored pair equals this element under Pair's
                // structural equality. A call for some other element leaves the selection, both
                // detail keys and the dialog untouched.
                if (dominantBackground.value == voicePriorityElement) {
                    dominantBackground.value = null
                    selectedDetailKey.value = null
                    baseDetailKey.value = null
                    ComposeFormHelper.setDialogShown(selectedUser, false)
                }
            }
            3 -> {
                val coroutineScope = primary as CoroutineScope
                val isRefreshing = state as MutableState<Boolean>
                val repository = secondary as ChatRef
                val context = tertiary as Context
                val hasMoreItems = quaternary as MutableState<*>
                // The flag is set to true before launching rather than inside the coroutine, so it
                // is already true when invoke returns. The same state is also handed to the
                // launched block.
                if (!SliderHelper.isBusy(isRefreshing)) {
                    isRefreshing.value = true
                    coroutineScope.launch(
                        block = androidx.lifecycle.o0_2(repository, context, hasMoreItems, isRefreshing, null, 4)
                    )
                }
            }
            4 -> {
                val viewModel = primary as ChannelViewModel
                val user = secondary as BannedChannelUser
                val scope = tertiary as CoroutineScope
                val isUnbanning = state
                val userInfo = quaternary as UserInfo
                // One completion callback serves every exit path. Each rejection below calls it
                // with false, and no request is sent in that case.
                val onComplete = SwitchLambda(10, scope, isUnbanning, userInfo, user)
                if (!viewModel.isAdmin()) {
                    onComplete(false)
                } else {
                    val subscriberUid = user.uid.trim()
                    // The uid is trimmed first. It is then rejected if it is blank, if it belongs
                    // to the channel owner, or if an unban for it is already pending, so a second
                    // tap cannot send a duplicate call.
                    if (subscriberUid.isNotBlank() && subscriberUid != viewModel.ownerId
                        && !viewModel.pendingUnbanIds.value.contains(subscriberUid)
                    ) {
                        // The id is added to pendingUnbanIds before the call starts, so the
                        // contains check above rejects repeats while this request is in flight.
                        viewModel.pendingUnbanIds.update { it + subscriberUid }
                        // This calls the callable function "unbanChannelSubscriber" with a
                        // single-entry map of "subscriberUid" to the trimmed id. Both the success
                        // listener and the failure handler receive the view model, onComplete and
                        // that same id.
                        val task = ApiClient.instance().callable("unbanChannelSubscriber")
                            .call(mapOf("subscriberUid" to subscriberUid))
                        val onSuccess = ChatLambda(viewModel, onComplete, subscriberUid, 20)
                        task.addOnSuccessListener(SuccessListener(1, onSuccess))
                            .addOnFailureListener(FailureHandler2(viewModel, onComplete, subscriberUid, 1))
                    } else {
                        onComplete(false)
                    }
                }
            }
            5 -> {
                val bitmap = primary as ChannelViewModel
                val isLoading = state as MutableState<Boolean>
                val onDone = secondary as () -> Any?
                val context = tertiary as Context
                val lastChannel = quaternary as MutableState<*>
                // isLoading becomes true before any check. Even a rejected join runs through
                // onComplete, which holds isLoading and lastChannel.
                isLoading.value = true
                val onComplete = SwitchLambda(onDone, context, isLoading as x2.c1_2<Any?>, lastChannel as x2.c1_2<Any?>, 11)
                val user = FirebaseAuth.getInstance().currentUser
                val currentUserId = user?.uid
                // A join goes ahead only if all three hold: the signed-in user has a non-blank
                // uid, no join is running according to joiningFlow, and the user is not the
                // channel owner. Otherwise onComplete(false) runs at once.
                var shouldTriggerHaptic = !currentUserId.isNullOrBlank() && !bitmap.joiningFlow.value && currentUserId != bitmap.ownerId
                if (shouldTriggerHaptic) {
                    val auth = bitmap.channelId
                    // beginJoin is called before the coroutine is launched on the view model's
                    // scope. currentUserId!! cannot be null here, because the condition above
                    // required it to be non-blank.
                    bitmap.beginJoin(auth)
                    bitmap.viewModelScope.launch(block = SearchRequest(bitmap, auth, onComplete, currentUserId!!))
                } else {
                    onComplete(false)
                }
            }
            6 -> {
                val context = primary as Context
                val clipboard = secondary as ClipboardSink
                val post = tertiary as Post
                val isLoading = state as MutableState<Any?>
                val isMenuShown = quaternary as MutableState<Boolean>
                // The single post is wrapped in a one-element list for copyPosts. isLoading is
                // then cleared to null and the menu is hidden, in that order.
                ChatUtils2.copyPosts(context, clipboard, listOf(post))
                isLoading.value = null
                ChatUtils2.setMenuShown(isMenuShown, false)
            }
            // Forwards to ChatUtils2.closeCamera. It unwraps animatable.real as a Float Animatable
            // and casts onDone to () -> Unit, so both must really have those types.
            7 -> {
                val scope = primary as CoroutineScope
                val animatable = secondary as Animatable
                val camera = tertiary as CameraController
                val onDone = quaternary as () -> Any?
                ChatUtils2.closeCamera(camera, scope, state as MutableState<Boolean>, animatable.real as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>, onDone as () -> Unit)
            }
            8 -> {
                val items = primary as ReadableState<List<*>>
                val isFirstBlocked = secondary as ReadableState<Boolean>
                val isSecondBlocked = tertiary as MutableState<Boolean>
                val isThirdBlocked = quaternary as MutableState<Boolean>
                // Worked example: one item, menu closed and all three flags false gives true. An
                // empty list gives false whatever the other states hold. The checks short-circuit
                // left to right.
                return items.value.isNotEmpty() && !ChatUtils2.isMenuOpen(state) && !isFirstBlocked.value
                    && !isSecondBlocked.value && !isThirdBlocked.value
            }
            9 -> {
                val context = primary as HapticFeedback
                val clearText = secondary as AlertImpact
                val droppedEntities = tertiary as SharedPreferences
                val uid = quaternary as String
                val droppedEntityIds = state as MutableState<Set<AlertImpact>>
                context.performHapticFeedback(9)
                // Toggle: add if not present, remove if present
                droppedEntityIds.value = if (droppedEntityIds.value.contains(clearText)) {
                    droppedEntityIds.value - clearText
                } else {
                    droppedEntityIds.value + clearText
                }
                // The set is stored under the key uid followed by "_visible_impacts", so each uid
                // keeps its own set. Each AlertImpact is saved as its value string, and apply()
                // writes in the background rather than blocking.
                droppedEntities.edit().putStringSet(
                    "${uid}_visible_impacts",
                    droppedEntityIds.value.map { it.value }.toSet()
                ).apply()
            }
            10 -> {
                val onNavigate = primary as (HomeTab) -> Any?
                val isVisible = state as MutableState<Boolean>
                val query = secondary as MutableState<String>
                val isExpanded = tertiary as MutableState<Boolean>
                val selection = quaternary as MutableState<Any?>
                // All four states are reset before onNavigate is called, so the search UI is
                // already cleared when navigation to HomeTab.Main runs.
                isVisible.value = false
                query.value = ""
                isExpanded.value = false
                selection.value = null
                onNavigate(HomeTab.Main)
            }
            11 -> {
                val onDateChange = primary as (String) -> Any?
                val monthNames = secondary as List<*>
                val monthIndex = state as ReadableState<Number>
                val day = tertiary as MutableState<Number>
                val year = quaternary as MutableState<Number>
                // monthIndex is a 0-based index into monthNames, and an index outside the list
                // throws IndexOutOfBoundsException. Each Number is truncated with toInt.
                val month = monthNames[monthIndex.value.toInt()]
                // Worked example: day 5 becomes "05" and day 12 stays "12", so the callback
                // receives text such as "M 05, Y".
                val paddedDay = day.value.toInt().toString().padStart(2, '0')
                val yearValue = year.value.toInt()
                onDateChange("$month $paddedDay, $yearValue")
            }
            12 -> {
                val useImageUrl = primary as ActionCallback?
                val clipManager = secondary as FocusManager
                val showBlockError = state as MutableState<Boolean>
                val aiResponse = tertiary as MutableState<String>
                val blockingReason = quaternary as MutableState<String>
                // The order is: hide the error, copy aiResponse into blockingReason, run the
                // callback if one was given, then clear focus. A non-null callback must be a
                // DefaultActionCallback, or the cast throws.
                showBlockError.value = false
                blockingReason.value = aiResponse.value
                if (useImageUrl != null) {
                    (useImageUrl as DefaultActionCallback).trigger()
                }
                FocusManager.clearFocus(clipManager)
            }
            13 -> {
                val context = primary as CoroutineScope
                val effectiveSelectedIds = state as MutableState<Boolean>
                val globalWeatherData = secondary as Context
                val modifier = tertiary as String
                val droppedEntities = quaternary as RecentCallPeerProfile
                // The flag is flipped in the state before the launch, so the UI shows the new
                // value at once. The launched task receives that same new value.
                val enabled = !effectiveSelectedIds.value
                effectiveSelectedIds.value = enabled
                context.launch(
                    block = PreferenceToggleTask(globalWeatherData, modifier, droppedEntities, enabled)
                )
            }
            14 -> {
                val selectedCloud = state as ReadableState<List<SavedMessageRow2>>
                val context = primary as Context
                val resolvedUris = secondary as MutableState<Map<Any?, String>>
                val selectedKioskId = tertiary as MutableState<Any?>
                val uiState = quaternary as MutableState<Any?>
                // A row produces a pair only if it passes ImageUtils2.isSupported, has a non-blank
                // path, and resolves to a non-null uri. Rows that fail any of these are skipped
                // without notice.
                val pairs = ArrayList<Pair<Any?, String>>()
                for (row in selectedCloud.value) {
                    val path = row.path
                    if (ImageUtils2.isSupported(row.mimeType, row.width, 16, path, row.duration) && path.isNotBlank()) {
                        val uri = VideoCache.resolveUri(context, path)
                        if (uri != null) {
                            pairs.add(row.id to uri.toString())
                        }
                    }
                }
                // If two rows share an id, toMap keeps the uri of the later row.
                val resolved = pairs.toMap()
                if (resolved.isNotEmpty()) {
                    // New entries replace existing ones that have the same key, and all other keys
                    // are kept. When nothing resolved, the state is not written at all.
                    resolvedUris.value = resolvedUris.value + resolved
                }
                // The selection and the UI state are cleared even when no uri resolved.
                selectedKioskId.value = null
                uiState.value = null
            }
            15 -> {
                val context = primary as Context
                val launcher = secondary as LauncherBridge
                val selected = state as ReadableState<SavedMessageRow?>
                val isRequesting = tertiary as MutableState<Boolean>
                val retryCount = quaternary as MutableState<Int>
                // The handler acts only while nothing is selected. If the permission is missing it
                // launches the request; if the permission is held it bumps retryCount instead, for
                // example from 2 to 3.
                if (selected.value == null) {
                    isRequesting.value = true
                    if (!ChatUtils2.isPermissionGranted(context, false)) {
                        launcher.launch(ChatUtils2.permissionRequest(false))
                    } else {
                        retryCount.value = retryCount.value + 1
                    }
                }
            }
            else -> {
                // This branch covers caseId 16 and any other value not listed above.
                val controller = primary as DisplayPictureController?
                val source = secondary
                val fallbackName = tertiary as String?
                val target = state
                val sourceBoundsState = quaternary as MutableState<*>
                // A null controller makes the call do nothing. With a controller present, a null
                // fallbackName makes the !! below throw.
                if (controller != null) {
                    val counter = controller.requestCounter
                    val sourceBounds = sourceBoundsState.value as Bounds
                    val name = fallbackName!!
                    // Ignore bounds that are one pixel or less wide or tall.
                    if (!(sourceBounds.right - sourceBounds.left <= 1.0f) && !(sourceBounds.bottom - sourceBounds.top <= 1.0f)) {
                        controller.selectedId = null
                        // The counter is incremented first and its new value becomes the request's
                        // number, so each accepted request carries a number one higher than the
                        // one before.
                        counter.value = counter.value + 1L
                        val request = DisplayPictureRequest(counter.value, source, name, sourceBounds, target as x2.c1_2<Any?>)
                        // The request is stored before visible is set to true, so the request is
                        // already in place once the picture is shown.
                        controller.request.value = request
                        controller.visible.value = true
                    }
                }
            }
        }
        return Unit
    }
}
