/*
 * Function0 that runs one of 22 numbered actions or a default one, picked by kind, with handler
 * and value as untyped inputs that each branch casts to what it needs. Most branches hand value,
 * or a field of it, to a callback or set a state, and return Unit. Kinds 13, 14, 15, 17, 21 and
 * the default branch return a computed value instead. Inputs of other types than a branch expects
 * fail with a ClassCastException at invoke time.
 */
package app.chat

import android.net.Uri
import app.channel3.ChannelViewModel
import i1.a
import i1.b
import x2.B
import app.story.BackgroundTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.download.ChannelReactionSummary
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean

class DispatchAction(
    val kind: Int,
    val handler: Any?,
    val value: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (handler as (Any?) -> Unit).invoke((value as PipInstrument))
                return Unit
            }

            1 -> {
                val subscription = value as InvestNotificationRow
                val callback = handler as (Any?) -> Unit
                // A blank subscriberUid skips the callback, so it is never called with an empty
                // id.
                if (!subscription.subscriberUid.isBlank()) {
                    callback.invoke(subscription.subscriberUid)
                }
                return Unit
            }

            2 -> {
                val dialog = handler as InvestWithdrawalRequestRow
                (value as x2.c1_2<Any?>).value = dialog
                return Unit
            }

            3 -> {
                (handler as (Any?) -> Unit).invoke((value as Network2))
                return Unit
            }

            4 -> {
                val result = value as PaymentType
                (handler as (Any?) -> Unit).invoke(result)
                return Unit
            }

            5 -> {
                val request = value as InvestTransactionRow
                (handler as (Any?) -> Unit).invoke(request)
                return Unit
            }

            6 -> {
                // Here value is a state whose content is a callback; it is read at invoke time and
                // called with the option's id.
                val edges = handler as ChatBackgroundOption
                ((value as x2.c1_2<Any?>).value as (Any?) -> Unit).invoke(edges.id)
                return Unit
            }

            7 -> {
                (handler as (Any?) -> Unit).invoke((value as Uri))
                return Unit
            }

            8 -> {
                val profile = value as RecentCallPeerProfile
                (handler as (Any?) -> Unit).invoke(profile.uid)
                return Unit
            }

            9 -> {
                val scope = handler as CoroutineScope
                val progressState = value as x2.h1_2
                // Launches BackgroundTasks with the progress state and 21, returning without
                // waiting for it.
                scope.launch(block = BackgroundTasks(progressState, null, 21))
                return Unit
            }

            10 -> {
                val scope = handler as CoroutineScope
                val viewModel = value as v1.e0_2
                scope.launch(block = v1.b0(viewModel, null, 1))
                return Unit
            }

            11 -> {
                (handler as (Any?) -> Unit).invoke(value)
                return Unit
            }

            12 -> {
                val editing = handler as x2.c1_2<Any?>
                val selected = value as x2.i1_2
                // The editing state is cleared to null before h(-1) is called on the selected
                // holder.
                editing.value = null
                selected.h(-1)
                return Unit
            }

            // Returns true when the flag is set, when there is no job, or when the job is no
            // longer active; it is false only while an active job exists and the flag is clear.
            13 -> {
                val shown = handler as AtomicBoolean
                val job = value as Job?
                return shown.get() || job == null || !job.isActive
            }

            14 -> {
                val popupState = handler as MessageState
                val text = value as x2.c1_2<*>
                // True only when the popup is expanded and the text state holds a non-null value.
                return (popupState.expanded.value as Boolean) && text.value != null
            }

            15 -> {
                val index = handler as x2.h0_2<*>
                val content = value as w1.z_2
                val focusAt = index.value as w1.f_2
                // Kinds 15, 21 and the default branch share one shape: the handler's current
                // value, a range read from value, and c4.a_2 of those two go into the result
                // constructor.
                val target = c4.a_2(content.d.f.value as IntRange, focusAt)
                return w1.h_2(content, focusAt, target)
            }

            16 -> {
                (handler as (Any?) -> Unit).invoke((value as ChannelReactionSummary).emoji)
                return Unit
            }

            17 -> {
                val lookup = handler as i3.f_2
                val all = value as i3.c_2
                return x1.a1_2(lookup, emptyMap<Any, Any>(), all)
            }

            18 -> {
                val context = handler as u3.b_2
                val start = value as x2.y1_2
                // start runs only when get() on context.b returns 0.
                if ((context.b as f3.a_2).get() == 0) {
                    start.invoke()
                }
                return Unit
            }

            19 -> {
                val provider = handler as i1.s0_2
                val next = value as x2.f0_2
                val flatIndex = provider.b
                val metadata = provider.a
                // With fewer than two metadata entries activeGroups is negative and nothing is
                // visited; with three it is 1, so groups 0 and 1 are scanned.
                val activeGroups = metadata.size - 2
                // Walks the metadata groups and passes every occupied slot's element on.
                if (activeGroups >= 0) {
                    var focusAt = 0
                    while (true) {
                        var group = metadata[focusAt]
                        // A group whose masked value equals the constant is skipped without
                        // looking at its slots.
                        val validSlots = (group.inv() shl 7) and group and -9187201950435737472L
                        if (validSlots != -9187201950435737472L) {
                            // Groups before the last scan 8 slots, and at focusAt == activeGroups
                            // the expression gives 7; with activeGroups 1, group 0 covers flat
                            // indices 0 to 7 and group 1 covers 8 to 14.
                            val initialOwner = 8 - ((focusAt - activeGroups).inv() ushr 31)
                            for (slot in 0 until initialOwner) {
                                // A slot is passed on when the group's low byte is below 128; the
                                // group then shifts right 8 bits for the next slot.
                                if ((group and 255L) < 128L) {
                                    (next as x2.z_2).B(flatIndex[(focusAt shl 3) + slot])
                                }
                                group = group shr 8
                            }
                            // A scanned last group ends the loop here; a skipped last group ends
                            // it at the check below.
                            if (initialOwner != 8) break
                        }
                        if (focusAt == activeGroups) break
                        focusAt++
                    }
                }
                return Unit
            }

            20 -> {
                val viewModel = handler as ChannelViewModel
                val snippet = value as String
                // The queue is drained only when the snippet was still in seenPostIds; a second
                // call with the same id finds it gone and does nothing.
                if (viewModel.seenPostIds.remove(snippet)) {
                    // Runs queued actions until one of them holds the queue again.
                    val debouncer = viewModel.postDebouncer
                    // The flag is cleared first so a held queue resumes. Each action's waitsForUpload
                    // is set before it runs, so the loop stops right after an action that holds
                    // the queue.
                    debouncer.draining = false
                    val queue = debouncer.pending
                    while (!debouncer.draining && !queue.isEmpty()) {
                        val queued = queue.removeFirst()
                        debouncer.draining = queued.waitsForUpload
                        queued.action.invoke()
                    }
                }
                return Unit
            }

            21 -> {
                val index = handler as x2.h0_2<*>
                val content = value as y1.v_2
                val focusAt = index.value as y1.d_2
                val target = c4.a_2(content.c.h.value as IntRange, focusAt)
                return y1.e_2(content, focusAt, target)
            }

            else -> {
                val index = handler as x2.h0_2<*>
                val content = value as z1.b_2
                val focusAt = index.value as z1.n_2
                val target = c4.a_2((content.d.v as x1.i0_2).value as IntRange, focusAt)
                return z1.o_2(content, focusAt, target)
            }
        }
    }

    /**
     * Builds a kind 1 action; the row comes first here and is stored as value, with the callback
     * as handler.
     */
    constructor(value: InvestNotificationRow, handler: (Any?) -> Unit) : this(1, handler, value)
}
