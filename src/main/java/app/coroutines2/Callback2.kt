/*
 * Holds one suspending callable that runs one of thirty unrelated coroutine bodies, chosen by
 * caseId each time invoke is called. Each body casts the stored arguments it uses to the types
 * that case needs, and some also read the invoke input, such as a CoroutineScope or a Pair. The
 * arguments are set at construction and never reassigned here, so a caller must pair each caseId
 * with arguments of matching types, or the cast fails when invoke runs. Most cases return Unit,
 * while cases 3, 4, 20 and 27 return the value they compute.
 */
package app.coroutines2

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.o0_2
import androidx.lifecycle.repeatOnLifecycle
import app.animation.AnimationController
import app.internal.AnimationSpecs
import app.animation.Easings
import app.call.CallState
import app.call.CallStatus
import app.call.ConferenceManager
import app.call.ConferenceState
import app.channel3.ChannelViewModel
import app.chat.ChatUtils
import app.chat.FetchTokenContinuation
import app.anim.FrameTick as FrameAction
import app.chat.YearHelper
import androidx.compose.foundation.lazy.LazyListState
import app.chatprefs.ChatPreferenceSync
import app.collectors.FlowCollector2
import app.coroutines.MessengerSuspendLambda
import app.emoji.ExchangeRateLambda as CurrencyWriteAction
import settings.settingsDataStore
import app.emoji.SettingsStore
import app.enummap.PreferenceKey
import app.events.ActionEvent
import app.events.AnimationState
import app.firestore.DocumentRef
import app.firestore.FieldValues
import app.input.InputController
import app.coroutines.ConnectivityChecker
import androidx.compose.ui.focus.FocusManager
import app.pages.ChannelViewModelRef
import app.session.CancellationReason
import app.session.ConferenceManagerState
import app.settings.SubscriptionHolder
import androidx.compose.runtime.MutableLongState as ChannelSettings
import app.state2.ComposeUtils
import app.state2.FrameClocks
import app.state2.IntState
import app.state2.MutableState
import app.state2.ReadableState
import app.storage.StoreEdits
import app.storeactions.StoreWriteAction
import app.story.VideoDurationLoader
import app.timeline.FlowCollector3
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Suspending function whose body is selected by [caseId]; the constructor
 * arguments are the values that body works on.
 */
@Suppress("UNCHECKED_CAST")
class Callback2(
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it suits only cases that never read firstArg or cast it to a
     * nullable type, such as 10 and 14.
     */
    constructor(secondArg: Any?, thirdArg: Any?, caseId: Int) : this(null, secondArg, thirdArg, caseId)

    /**
     * Fixes caseId to 6, so invoking the result marks the given conference as ended and then
     * clears the conference manager.
     */
    constructor(call: ConferenceState) : this(null, null, call, 6)

    /**
     * Any caseId outside 0 to 28, including negative values, runs the final else branch.
     */
    override suspend fun invoke(input: Any?): Any? { return when (caseId) {
        0 -> {
            val event = thirdArg as ActionEvent
            val state = secondArg as AppState
            val channel = state.registry
            // The finally block removes the event from the registry and refreshes connectivity
            // even when observe throws or the coroutine is cancelled.
            try {
                (firstArg as DataChannelObserver).observe()
            } finally {
                channel.remove(event)
                ConnectivityChecker.refresh(state)
            }
            Unit
        }

        1 -> {
            val scope = input as CoroutineScope
            // The collector receives the version counter and the invoke scope; this call suspends
            // until the update flow completes or the scope is cancelled.
            val clearVersion = thirdArg as VersionCounter
            (secondArg as AnimationState).updates.collect(
                FlowCollector2(2, clearVersion, scope),
            )
            Unit
        }

        2 -> {
            val scope = input as CoroutineScope
            val pending = ArrayList<Any?>()
            // Starts with an empty list that only this collector receives, so each invocation has
            // its own pending items.
            val pageState = thirdArg as ChannelViewModelRef
            (secondArg as AnimationState).updates.collect(
                FlowCollector3(pending, scope, pageState, 1),
            )
            Unit
        }

        // Returns the stored value from the store's first emission; if the flow emits nothing or
        // the key is absent, it returns thirdArg as the default.
        3 -> (firstArg as SubscriptionHolder).store.data().firstOrNull()?.get(
            secondArg as PreferenceKey,
        ) ?: thirdArg

        // Writes thirdArg as a Long under the key and returns whatever the edit call returns.
        4 -> StoreEdits.edit(
            (firstArg as SubscriptionHolder).store,
            StoreWriteAction(secondArg as PreferenceKey, thirdArg as Long, null, 7),
        )

        5 -> {
            val state = firstArg as CallState
            val messages = secondArg as ChannelSettings
            if (state.phase == CallStatus.Active) {
                // Chooses the start time in order: the state's start if positive, else an already
                // stored positive value, else now. For example, a state start of 0 with a stored
                // 5000 keeps 5000, so a restart does not reset the timer.
                val startedAt = state.activeStartedAtMillis.takeIf { it > 0L }
                    ?: messages.longValue.takeIf { it > 0L }
                    ?: System.currentTimeMillis()
                messages.longValue = startedAt
            }
            // Ticks the clock once a second while the call stays active.
            while (state.phase == CallStatus.Active) {
                (thirdArg as ChannelSettings).longValue = System.currentTimeMillis()
                // The phase is checked again only after each one-second delay, so the loop can run
                // one more tick after the call stops being active.
                delay(1_000L)
            }
            Unit
        }

        6 -> {
            val call = thirdArg as ConferenceState
            // Catches a failed update so that ConferenceManager.clear still runs.
            runCatching {
                ConferenceManager.firestore().collection("calls").document(call.callId)
                    .update(
                        mapOf(
                            "status" to "ended",
                            "endedAt" to FieldValues.serverTimestamp(),
                        ),
                    )
                    .await()
            }
            ConferenceManager.clear()
            Unit
        }

        // Runs the lambda with secondArg and then cancels the scope; if the lambda throws, the
        // cancel call is not reached.
        7 -> {
            (firstArg as suspend (Any?) -> Unit)(secondArg)
            (thirdArg as CoroutineScope).cancel(CancellationReason())
            Unit
        }

        8 -> {
            (secondArg as suspend (Any?, Any?) -> Unit)(
                (thirdArg as ConferenceManagerState).connection,
                input,
            )
            Unit
        }

        9 -> {
            // The input must be a Pair; its first and second values are forwarded after the
            // connection.
            val (scope, message) = input as Pair<*, *>
            (secondArg as suspend (Any?, Any?, Any?) -> Unit)(
                (thirdArg as ConferenceManagerState).connection,
                scope,
                message,
            )
            Unit
        }

        10 -> {
            val visibleState = secondArg as MutableState<Boolean>
            val visibleMessage = firstArg as String?
            if (visibleState.value && visibleMessage != null) {
                // Waits for the next frame before running the callback.
                FrameClocks.of(coroutineContext).awaitFrame(FrameAction(5))
                (thirdArg as MutableState<() -> Unit>).value()
            }
            Unit
        }

        11 -> {
            val typingKey = secondArg as String
            val ref = firstArg as DocumentRef
            val text = thirdArg as ReadableState<String>
            // Sets the typing flag to true for non-blank text and false otherwise; for non-blank
            // text it resets the flag to false after 3.5 seconds, unless the coroutine is
            // cancelled during the delay.
            val blank = text.value.trim().isBlank()
            ref.update(mapOf(typingKey to !blank))
            if (!blank) {
                delay(3_500L)
                ref.update(mapOf(typingKey to false))
            }
            Unit
        }

        12 -> {
            ChatPreferenceSync.sync(
                firstArg as Context,
                secondArg as String,
                thirdArg as String,
            )
            Unit
        }

        13 -> {
            val pending = thirdArg as MutableState<String?>
            val latest = secondArg as ReadableState<String?>
            val listState = firstArg as LazyListState
            // Publishes a value only after 180 ms with no scrolling and reads latest after the
            // delay, so it publishes the newest value. Scrolling or a null value clears pending.
            if (!listState.isScrollInProgress) {
                if (latest.value == null) {
                    pending.value = null
                } else {
                    delay(180L)
                    if (!listState.isScrollInProgress) pending.value = latest.value
                }
            } else {
                pending.value = null
            }
            Unit
        }

        14 -> {
            // A null index returns Unit at once and does not scroll.
            val targetIndex = firstArg as Int? ?: return Unit
            if ((thirdArg as ReadableState<Boolean>).value) {
                (secondArg as LazyListState).animateScrollToItem(targetIndex)
            }
            Unit
        }

        15 -> {
            val vm = firstArg as LazyListState
            val channel = secondArg as ChannelViewModel
            val latest = thirdArg as ReadableState<List<*>>
            // For an empty list lastIndex is -1, so the index is raised to 0. The count is reset
            // only after the scroll call returns.
            vm.animateScrollToItem(latest.value.lastIndex.coerceAtLeast(0))
            channel.newItemCount.value = 0
            Unit
        }

        16 -> {
            val batch = secondArg as List<String>
            // Waits 520 ms before deleting, then drops the deleted ids from the tracked
            // collection; converting the batch to a set avoids list lookups during removal.
            delay(520L)
            (firstArg as ChannelViewModel).deleteByIds(batch)
            (thirdArg as MutableCollection<String>).removeAll(batch.toSet())
            Unit
        }

        17 -> {
            val id = secondArg as String
            // Handles a single id the same way as case 16: wait 520 ms, delete, then untrack.
            delay(520L)
            (firstArg as ChannelViewModel).deleteByIds(listOf(id))
            (thirdArg as MutableCollection<String>).remove(id)
            Unit
        }

        18 -> {
            val durationMillis = (
                withContext(Dispatchers.IO) {
                    VideoDurationLoader(
                        firstArg as Context,
                        secondArg as Uri,
                        1,
                    ).load()
                } as Number
                ).toLong()
            if (durationMillis > 0L) {
                (thirdArg as ReadableState<(Long) -> Unit>).value(durationMillis)
            }
            Unit
        }

        19 -> {
            // distinctUntilChanged drops repeated equal snapshots, so the collector runs only when
            // the read value changes.
            ComposeUtils.snapshotFlow(
                FetchTokenContinuation(
                    firstArg,
                    0,
                ),
            ).distinctUntilChanged().collect(
                FlowCollector2(
                    4,
                    secondArg as List<*>,
                    thirdArg as MutableState<*>,
                ),
            )
            Unit
        }

        20 -> {
            val scope = input as CoroutineScope
            // Splits the map keys into groups of up to 10; for example, 23 keys give batches of
            // 10, 10 and 3, and an empty map gives no batches and an empty result.
            val batches = (secondArg as Map<*, *>).keys.chunked(10)
            val db = thirdArg as FirebaseFirestore
            // Starts one async job per batch in the invoke scope; awaitAll returns the results in
            // batch order and fails if any job fails.
            List(batches.size) { index ->
                scope.async(
                    block = MessengerSuspendLambda(
                        db,
                        batches[index],
                        null,
                        24,
                    ) as suspend CoroutineScope.() -> Any?,
                )
            }.awaitAll()
        }

        21 -> {
            // Finds secondArg in the list, using 0 when it is absent; for example, in [null, 4, 7]
            // the value 7 gives index 2.
            val targetIndex = (firstArg as List<Int?>)
                .indexOf(secondArg as Int?)
                .takeIf { it >= 0 } ?: 0
            val chatVm = thirdArg as LazyListState
            // Scrolls without animation, and only when the target is not already the first visible
            // item.
            if (targetIndex != chatVm.firstVisibleItemIndex) {
                chatVm.scrollToItem(targetIndex, 0)
            }
            Unit
        }

        22 -> {
            val context = firstArg as Context
            val chatId = secondArg as String
            val ids = thirdArg as Set<*>
            // A blank chat id skips all three writes.
            if (!chatId.isBlank()) {
                // Saves the ids first, then trims the recency map to those ids, then stores the
                // same set in the data store.
                SettingsStore.saveArchivedChatIds(context, ids as Set<String>, chatId)
                // Keeps only the stored entries whose keys are still selected.
                val kept = LinkedHashMap<Any?, Any?>()
                for ((key, value) in SettingsStore.getArchivedChatRecency(context, chatId)) {
                    if (ids.contains(key as String)) {
                        kept[key] = value
                    }
                }
                SettingsStore.saveArchivedChatRecency(context, chatId, kept as Map<String, Long>)
                StoreEdits.edit(
                    settingsDataStore(context),
                    StoreWriteAction(SettingsStore.archivedChatsKey(chatId), ids, null, 5),
                )
            }
            Unit
        }

        23 -> {
            val selected = secondArg as MutableState<Set<String>>
            val fallback = thirdArg as ReadableState<String>
            // Acts only when the selection is non-empty and does not contain the fallback; it then
            // writes a fixed currency code both to a named shared preferences file and to the data
            // store.
            if (selected.value.isNotEmpty() && fallback.value !in selected.value) {
                val context = firstArg as Context
                val currency = SettingsStore.normalizeWalletCurrency("USD")
                context.getSharedPreferences("quatetix_fast_prefs", 0).edit()
                    .putString("wallet_currency", SettingsStore.normalizeWalletCurrency(currency))
                    .apply()
                StoreEdits.edit(
                    settingsDataStore(context),
                    CurrencyWriteAction(currency, null, 3),
                )
            }
            Unit
        }

        24 -> {
            (firstArg as LifecycleOwner).lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                MessengerSuspendLambda(
                    secondArg as Context,
                    thirdArg as List<*>,
                    null,
                    26,
                ) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }

        25 -> {
            val shown = thirdArg as MutableState<Boolean>
            val visibleSignal = secondArg as ReadableState<Boolean>
            val animationController = firstArg as AnimationController
            // When showing, the flag is set before the 220 ms fade in; when hiding, the flag is
            // cleared only after the 170 ms fade out, so the content stays present while it fades.
            if (visibleSignal.value) {
                shown.value = true
                animationController.animateTo(
                    1.0f,
                    AnimationSpecs.tween(220, easing = Easings.standard),
                )
            } else if (shown.value) {
                animationController.animateTo(
                    0.0f,
                    AnimationSpecs.tween(170, easing = Easings.standard),
                )
                shown.value = false
            }
            Unit
        }

        26 -> {
            val birthdayIso = secondArg as String
            // A blank birthday leaves the age state unchanged.
            if (birthdayIso.isNotBlank()) {
                (thirdArg as IntState).setInt(YearHelper.yearsFrom(birthdayIso))
            }
            Unit
        }

        27 -> {
            val scope = input as CoroutineScope
            val docIds = secondArg as ArrayList<String>
            val users = thirdArg as FirebaseFirestore
            // Starts one async job per document id; null results are dropped and the pairs become
            // a map, where a repeated key keeps the last value.
            List(docIds.size) { index ->
                scope.async(
                    block = o0_2(
                        users,
                        docIds[index],
                        null,
                        24,
                    ) as suspend CoroutineScope.() -> Pair<Any?, Any?>?,
                )
            }.awaitAll().filterNotNull().toMap()
        }

        28 -> {
            (thirdArg as MutableState<Boolean>).value = false
            delay(170L)
            (firstArg as () -> Unit)()
            (secondArg as (() -> Unit)?)?.invoke()
            Unit
        }

        else -> {
            // Does nothing when the flag is false; otherwise it waits 90 ms, clears focus, and
            // hides the input controller if one was given.
            if (!(thirdArg as MutableState<Boolean>).value) return Unit
            delay(90L)
            (firstArg as FocusManager).clearFocus()
            (secondArg as InputController?)?.hide()
            Unit
        }
    } }
}
