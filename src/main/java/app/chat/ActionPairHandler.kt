/*
 * Runs one of six two-argument behaviours chosen by the index fixed at construction. It casts trg
 * and the arguments to the types that behaviour expects, so a mismatched target and index fails
 * with a ClassCastException. Index 0 advances a clamped progress value, 1 combines two converted
 * rectangles, 2 launches a state-sync coroutine, and 3 hands p2 to a holder according to its
 * runtime type. Index 4 and every other index both scan a set of changed elements, walking packed
 * slot metadata for a z2.d_2 and iterating otherwise; 4 records matches under a lock, the rest
 * forward the whole set to a channel.
 */
package app.chat

import android.graphics.RectF
import app.story.StateSyncAction
import f3.b
import f3.e
import f3.f
import f3.h
import i1.a
import i1.b
import i1.k
import j3.d
import x2.c
import x2.d
import x2.h
import x2.u
import x2.y
import z2.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

/**
 * trg and index never change after construction; invoke returns Unit on every path except index 1,
 * which returns the result of combining the two rectangles.
 */
class ActionPairHandler(val trg: Any, val index: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val reporter = trg as ChatDataSource
                val fraction = p1 as Float
                val progress = reporter.alpha
                // Only finite values move the progress, and it never goes back
                if (abs(fraction) <= Float.MAX_VALUE) {
                    // The value written is the larger of progress.g() and the fraction clamped to
                    // 0..1. For example, with progress.g() at 0.4, a fraction of 1.7 writes 1.0,
                    // while 0.2 writes 0.4 again. NaN also fails the finite check, because every
                    // comparison with NaN is false.
                    progress.h(max(progress.g(), fraction.coerceIn(0.0f, 1.0f)))
                }
                return Unit
            }

            1 -> {
                val strategy = trg as w.v1_2
                // Both RectF arguments go through s3.d0_2.H before being combined.
                val rect = s3.d0_2.H(p1 as RectF)
                val otherRect = s3.d0_2.H(p2 as RectF)
                // strategy.a equal to 1 selects rect.o(otherRect); any other value selects
                // otherRect.a applied to rect.f(), so the roles of the two rectangles swap between
                // branches.
                return when (strategy.a) {
                    1 -> rect.o(otherRect)
                    else -> otherRect.a(rect.f())
                }
            }

            2 -> {
                val action = trg as StateSyncAction
                val first = p1 as Long
                val second = p2 as Long
                // Each call builds a new main-dispatcher scope and launches StateSyncTask with the
                // action and both Long values; the handler returns without waiting for the task.
                CoroutineScope(Dispatchers.Main).launch(block = StateSyncTask(action, first, second, null))
                return Unit
            }

            3 -> {
                val holder = trg as f3.z_2
                // p1 is unused here, and the three type checks are independent, so a p2 matching
                // more than one type is handled by each matching branch in this order.
                if (p2 is x2.k_2) {
                    var observers = holder.h
                    // holder.h is created on the first matching p2 and stored back, so later calls
                    // add to the same MutableScatterSet.
                    if (observers == null) {
                        observers = androidx.collection.MutableScatterSet<Any?>()
                        holder.h = observers
                    }
                    observers.k(p2)
                    holder.f.b(p2)
                }
                if (p2 is x2.g2_2) {
                    holder.e(p2)
                }
                if (p2 is x2.w1_2) {
                    p2.d()
                }
                return Unit
            }

            4 -> {
                val recomposer = trg as x2.c2_2
                val set = p1 as Set<*>
                // The state check, the recording and the call to recomposer.y() all happen while
                // holding recomposer.c; the continuation it yields is resumed only after the lock
                // is released.
                val continuation = synchronized(recomposer.c) {
                    // The comparison follows enum order, so any state declared before Idle skips
                    // recording entirely and yields a null continuation.
                    if ((recomposer.u.value as x2.z1_2) >= x2.z1_2.Idle) {
                        val observed = recomposer.h
                        if (set is z2.d_2) {
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                // Walk the packed slot metadata, eight slots per group
                                while (true) {
                                    var group = metadata[groupIndex]
                                    // The mask test lets a group through unless every one of its
                                    // eight bytes has the high bit set and the lowest bit clear;
                                    // skipped groups read no elements.
                                    if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // slotCount is 8 for every group before the last and 7 for
                                        // the last. With lastIndex 2, groupIndex 0 gives inv(-2) =
                                        // 1, shifted to 0, so 8; groupIndex 2 gives inv(0) = -1,
                                        // shifted to 1, so 7.
                                        val slotCount = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                        for (slotIndex in 0 until slotCount) {
                                            // A low byte below 128 has its high bit clear and
                                            // counts as an occupied slot, whose element sits at
                                            // groupIndex * 8 + slotIndex.
                                            if ((group and 0xffL) < 128L) {
                                                val element = elements[(groupIndex shl 3) + slotIndex]
                                                // Elements that are not j3.k0_2 are always recorded;
                                                // j3.k0_2 elements only when d(1) returns true.
                                                if (element !is j3.k0_2 || element.d(1)) {
                                                    observed.d(element)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low eight bits.
                                            group = group shr 8
                                        }
                                        // Only the last group has fewer than 8 slots, so a short
                                        // group ends the walk; the groupIndex check below ends it
                                        // when the last group was skipped.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            // Sets of other types get the same filter through ordinary iteration.
                            for (element in set) {
                                if (element is j3.k0_2 && !element.d(1)) {
                                    continue
                                }
                                observed.d(element)
                            }
                        }
                        recomposer.y() as kotlin.coroutines.Continuation<Unit>?
                    } else {
                        null
                    }
                }
                // A null continuation from either branch resumes nothing.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }

            else -> {
                // Reached for index 5 and any other value outside 0..4.
                val channel: SendChannel<Any?> = trg as Channel<Any?>
                val set = p1 as Set<*>
                if (set is z2.d_2) {
                    val scatterSet = set.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        // Walk the packed slot metadata, eight slots per group
                        while (true) {
                            var group = metadata[groupIndex]
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                for (slotIndex in 0 until slotCount) {
                                    if ((group and 0xffL) < 128L) {
                                        val element = elements[(groupIndex shl 3) + slotIndex]
                                        // The first element that is not j3.k0_2, or whose d(4) is
                                        // true, sends the whole set and returns, so the set is
                                        // offered at most once per call; trySend does not suspend
                                        // and its result is not checked.
                                        if (element !is j3.k0_2 || element.d(4)) {
                                            channel.trySend(set)
                                            return Unit
                                        }
                                    }
                                    group = group shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // A z2.d_2 set with no qualifying element sends nothing.
                    return Unit
                }
                // Same filter for other set types; an empty set sends nothing.
                if (set.any { it !is j3.k0_2 || it.d(4) }) {
                    channel.trySend(set)
                }
                return Unit
            }
        }
    }
}
