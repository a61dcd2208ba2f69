/*
 * Packs many small no-argument UI callbacks into one class: the constructors store a numeric kind
 * and up to four untyped arguments, and invoke dispatches on the kind. Each branch casts the
 * arguments back to the types it expects and runs its action. Most actions read or write the value
 * of the holders passed in; a few launch coroutines, write preferences, reload a WebView or open a
 * file. Callers must put each argument in the slot its branch casts from, or invoke throws
 * ClassCastException. Every branch returns Unit.
 */
package app.story

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import app.chat.AppActions
import app.chat.DoodleOverlayKt
import app.chat.ListDefaults
import app.chat.StateAccess
import app.download.ChannelFileUtils
import app.download.FullscreenMediaItem
import app.download.FullscreenMediaLoadState
import app.emoji.Post
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import app.prefs.PrefsHelpers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import m9.g
import bare.X2 as x2
import bare.J3 as j3
import bare.L1 as l1

/**
 * Kinds 0 to 15 each select their own branch. Any other kind falls to the file-opening branch,
 * including the 16 that the Context constructor sets.
 */
class DeferredAction2(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
) : () -> Any? {
    /**
     * Fixes kind to 16 so that invoke reaches the else branch. The parameter order differs from
     * the slot order: the x2.c1_2 comes last here but is stored in arg2.
     */
    constructor(context: Context, arg3: String, arg4: String, arg2: x2.c1_2) : this(16, context, arg2, arg3, arg4)

    /**
     * Takes kind last and the arguments in the order arg1, arg3, arg2, arg4, so callers must
     * follow this order rather than the slot order.
     */
    constructor(arg1: Any?, arg3: Any?, arg2: x2.c1_2, arg4: x2.c1_2, kind: Int) : this(kind, arg1, arg2, arg3, arg4)

    /**
     * Fixes kind to 13, the WebView reload branch, which casts arg3 as x2.h1_2 to match this
     * constructor's typed parameter.
     */
    constructor(arg2: x2.c1_2, arg1: x2.c1_2, arg4: x2.c1_2, arg3: x2.h1_2) : this(13, arg1, arg2, arg3, arg4)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val scope = arg1 as CoroutineScope
                val jobState = arg2 as x2.c1_2
                val roastStart = arg3 as x2.h1_2
                val roastTarget = arg4 as x2.h1_2
                // Cancel the running job before starting a new one.
                val prevAnim = jobState.value as Job?
                prevAnim?.cancel()
                // Both values are read now and handed to FloatStatesTask together with the holders
                // themselves.
                val from = roastStart.g()
                val to = roastTarget.g()
                // The new Job is stored so that the next call can cancel it, which leaves at most
                // one task from this path per jobState.
                jobState.value = scope.launch(
                    block = FloatStatesTask(from, to, roastStart, roastTarget, null) as (suspend CoroutineScope.() -> Unit),
                )
                Unit
            }
            1 -> {
                val handlers = arg1 as app.holder.ActionHolder
                val clearDoodle = arg2 as x2.c1_2
                val item = arg3 as ZoomPillEntry
                val onApply = arg4 as x2.c1_2
                (handlers.callback as () -> Any?).invoke()
                // Only preset entries forward their ratio, but onApply receives true in both
                // cases.
                if (item.isPreset) {
                    clearDoodle.value.let { @Suppress("UNCHECKED_CAST") (it as ((Any?) -> Any?)).invoke(item.ratio) }
                }
                onApply.value.let { @Suppress("UNCHECKED_CAST") (it as ((Any?) -> Any?)).invoke(true) }
                Unit
            }
            2 -> {
                val info = arg1 as AppUpdateInfo
                val ctx = arg3 as Context
                val dismissed = arg2 as x2.c1_2
                val notNow = arg4 as x2.c1_2
                // A mandatory update or an already dismissed prompt leaves everything untouched.
                // Otherwise notNow is set and ApkInstaller snoozes the prompt with the given
                // context.
                if (!info.mandatory && !(dismissed.value as Boolean)) {
                    notNow.value = true
                    ApkInstaller.snoozeUpdatePrompt(ctx)
                }
                Unit
            }
            3 -> {
                val start = arg1 as Number
                val range = arg2 as l1.e0_2
                val end = arg3 as Number
                val scope = arg4 as l1.d0_2
                // Rebuilding only when an endpoint changes stops repeated calls with the same
                // start and end from replacing range.e.
                if (start != range.a || end != range.b) {
                    range.a = start
                    range.b = end
                    // The endpoints are stored before range.e is rebuilt from them, and the three
                    // flags are set afterwards.
                    range.e = l1.f1_2(scope, range.c, start, end, null)
                    range.x.b.value = true
                    range.f = false
                    range.v = true
                }
                Unit
            }
            4 -> {
                val post = arg1 as Post
                val actionMenuPostId = arg2 as x2.c1_2
                val actionMenuRole = arg3 as x2.c1_2
                val actionMenuCanEdit = arg4 as x2.c1_2
                // Stores the Post itself, not an id, so anything that reads actionMenuPostId gets
                // a Post.
                actionMenuPostId.value = post
                actionMenuRole.value = null
                ListDefaults.setFlag(actionMenuCanEdit, false)
                Unit
            }
            5 -> {
                val context = arg1 as Context
                val silentChecked = arg2 as x2.c1_2
                val adminUid = arg3 as x2.c1_2
                val silentHint = arg4 as x2.c1_2
                // Toggles the flag. For example, if it was set, next becomes false and the hint
                // says subscribers will be notified.
                val wasSilent = ListDefaults.isFlagSet(silentChecked)
                val next = !wasSilent
                silentChecked.value = next
                // A null adminUid falls back to an empty string before it is used in the
                // preference key.
                val uid = adminUid.value as String? ?: ""
                // The write is skipped when skipPrefsWrite returns true, but the in-memory flag
                // and hint change either way.
                if (!PrefsHelpers.skipPrefsWrite(context, "context", uid, "adminUid", uid)) {
                    PrefsHelpers.openEditor(0, context, "quatetix_fast_prefs")
                        .putBoolean("channel_silent_broadcast_$uid", next)
                        .apply()
                }
                // The text depends on wasSilent rather than next, so turning silent on (wasSilent
                // false) shows the silent-notification text.
                silentHint.value = if (!wasSilent) "Subscribers will receive a silent notification." else "Subscribers will be notified when you post."
                Unit
            }
            6 -> {
                val vm = arg1 as v1.e0_2
                val draftEntryId = arg2 as x2.c1_2
                val editingPostId = arg3 as x2.c1_2
                val disposing = arg4 as x2.c1_2
                // editingPostId is set from ListDefaults.entryFor(vm, draftEntryId), and disposing
                // is raised only after that.
                editingPostId.value = ListDefaults.entryFor(vm, draftEntryId)
                disposing.value = true
                Unit
            }
            7 -> {
                val onClearSearch = arg1 as () -> Any?
                val searching = arg2 as x2.c1_2
                val results = arg3 as x2.c1_2
                val error = arg4 as x2.c1_2
                // State is reset before onClearSearch runs, so the callback sees searching false,
                // an empty list and an empty error.
                searching.value = false
                results.value = emptyList<Any?>()
                error.value = ""
                onClearSearch()
                Unit
            }
            8 -> {
                val focusManager = arg1 as q3.l
                val query = arg2 as x2.c1_2
                val senderQuery = arg3 as x2.c1_2
                val quickSender = arg4 as x2.c1_2
                // Clears both query texts and the quick-sender toggle, then passes focusManager to
                // q3.l.a.
                query.value = ""
                senderQuery.value = ""
                quickSender.value = false
                q3.l.a(focusManager)
                Unit
            }
            9 -> {
                val pendingScreenLockDisable = arg1 as (String) -> Any?
                val pinDraft = arg2 as x2.c1_2
                val screenLockMessage = arg3 as x2.c1_2
                val processLock = arg4 as x2.c1_2
                // pinDraft must hold a non-null String or the cast throws. The confirmation may be
                // null, and null never equals a draft of four or more characters.
                val pinCandidate = pinDraft.value as String
                val confirmCandidate = processLock.value as String?
                if (pinCandidate.length < 4) {
                    screenLockMessage.value = "Enter at least 4 digits."
                } else if (pinCandidate != confirmCandidate) {
                    screenLockMessage.value = "Passcodes do not match."
                } else {
                    pendingScreenLockDisable(pinCandidate)
                }
                Unit
            }
            10 -> {
                val onEnableScreenLock = arg1 as (String) -> Any?
                val saved = arg2 as String
                val perm = arg3 as q3.l
                val onDisableScreenLock = arg4 as m4.t2_2
                // Input is dismissed through AppActions before onEnableScreenLock receives the
                // saved string.
                AppActions.dismissInput(onDisableScreenLock, perm)
                onEnableScreenLock(saved)
                Unit
            }
            11 -> {
                val notificationScope = arg1 as CoroutineScope
                val pendingState = arg2 as x2.c1_2
                val repository = arg3 as m9.h0_2
                val crashReporter = arg4 as n1.e2_2
                // pendingState is cleared right away, before the launched task runs.
                pendingState.value = null
                // The task runs in notificationScope, so its lifetime follows that scope.
                notificationScope.launch(
                    block = p1.v2_2(repository, crashReporter, null, 25) as (suspend CoroutineScope.() -> Unit),
                )
                Unit
            }
            12 -> {
                val onSave = arg1 as (String?, String?, String?) -> Any?
                val username = arg2 as x2.c1_2
                val displayName = arg3 as x2.c1_2
                val description = arg4 as x2.c1_2
                // Each value may be null. They are passed by position as username, displayName and
                // description.
                onSave(username.value as String?, displayName.value as String?, description.value as String?)
                Unit
            }
            13 -> {
                val pendingLoadUrl = arg1 as x2.c1_2
                val screen = arg2 as x2.c1_2
                val port = arg3 as x2.h1_2
                val scrollState = arg4 as x2.c1_2
                // The float holder is reset to 0 and screen is set to true first. When
                // pendingLoadUrl holds no WebView, these two writes are all that happens.
                StateAccess.setFloat(port, 0f)
                screen.value = true
                (pendingLoadUrl.value as WebView?)?.let { w ->
                    scrollState.value = w.scrollY
                    // reload is called after scrollY has been copied, so scrollState holds the
                    // position from before the reload.
                    w.reload()
                }
                Unit
            }
            14 -> {
                val ownsEntry = arg1 as j3.v_2
                val value = arg2 as x2.c1_2
                val getValue = arg3 as x2.i1_2
                val setValue = arg4 as x2.i1_2
                // Nothing is reset while DoodleOverlayKt.isDoodling(value) is true. Otherwise the
                // entry is cleared and both index holders are set to -1.
                if (!DoodleOverlayKt.isDoodling(value)) {
                    ownsEntry.clear()
                    DoodleOverlayKt.setIntState(-1, getValue)
                    DoodleOverlayKt.setSelectedIndex(-1, setValue)
                }
                Unit
            }
            15 -> {
                val currentItem = arg1 as FullscreenMediaItem
                val busy = arg2 as x2.c1_2
                val loadState = arg3 as x2.c1_2
                val onOpen = arg4 as x2.c1_2
                // Ignored while busy is true. When it is false, onOpen runs only if the load state
                // has a source and onOpen holds a function.
                if (!(busy.value as Boolean)) {
                    val source = (loadState.value as FullscreenMediaLoadState).source
                    if (source != null) {
                        (onOpen.value as ((FullscreenMediaItem, String) -> Any?)?)?.invoke(currentItem, source)
                    }
                }
                Unit
            }
            else -> {
                val context = arg1 as Context
                val localFile = arg2 as x2.c1_2
                val activeHost = arg3 as String
                val item = arg4 as String
                val file = localFile.value as File?
                if (file != null && file.isFile && file.length() > 0) {
                    ChannelFileUtils.openFile(context, file, activeHost, item)
                } else {
                    Toast.makeText(context, "Tap download first.", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
        }
    }
}
