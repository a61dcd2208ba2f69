/*
 * Packs many unrelated orderings into one Comparator, with comparisonKind choosing the branch.
 * Each branch casts both arguments to its own element type, so an instance must only sort
 * collections of that type, or it throws ClassCastException. Several branches break ties with
 * secondary keys or flip argument order to sort descending. Kind 27 builds instances of kind 29,
 * which falls to the RankedTrack branch.
 */
package app.collections

import android.util.Size
import ce.ChainStart
import ce.CompareChain
import ce.ValueOrder
import ce.compareLongs
import ce.compareUsing
import app.dispatch4.FieldFilter
import g7.Holder3
import g9.ScoredItem
import g9.TimedItem
import gf.RankedEntry
import hf.DocumentKeyBuilder
import hf.HashEntry
import hf.HashHolder
import hf.KeyState
import jf.IndexedItem
import l4.Collator
import l9.Scored2
import n7.Span
import n7.compareWith
import n7.start
import q8.Triple2
import x1.Holder0
import x1.Holder1
import app.state2.Holder2
import y7.LabeledTrack
import y7.RankedTrack
import y7.ScoredTrack
import y7.SelectionRules
import y7.TrackComparator
import java.util.Collections

class SortComparator(
    @JvmField val comparisonKind: Int
) : Comparator<Any?> {

    /**
     * Any kind outside 0 to 28 uses compareGeneric.
     */
    override fun compare(o: Any?, o2: Any?): Int = when (comparisonKind) {

        0 -> compareTimestamps(o, o2)
        1 -> compareScoredKeys(o, o2)
        2 -> compareIntervals(o, o2)
        3 -> compareLengthThenIndex(o, o2)
        4 -> compareIdsThenRank(o, o2)
        5 -> compareDescendingLong(o, o2)
        6 -> compareHashSequences(o, o2)
        7 -> compareIndexedEntries(o, o2)
        8 -> compareHashIdentifiers(o, o2)
        9 -> compareKeyComponents(o, o2)
        10 -> compareConstraintPriority(o, o2)
        11 -> compareLocationDepth(o, o2)
        12 -> compareExecutionPriority(o, o2)
        13 -> compareReverseExecutionPriority(o, o2)
        14 -> compareRanges(o, o2)
        15 -> compareComparables(o, o2)
        16 -> compareTriples(o, o2)
        17 -> compareAreas(o, o2)
        18 -> compareIntReversed(o, o2)
        19 -> compareIntegerReversed(o, o2)
        20 -> compareIntegerForward(o, o2)
        21 -> comparePairByFirstMinusSecond(o, o2)
        22 -> compareByteArrays(o, o2)
        23 -> compareValueDescending(o, o2)
        24 -> compareIndexReverse(o, o2)
        25 -> compareConstant(o, o2)
        26 -> compareListMax(o, o2)
        27 -> compareTextOrderingThenIndex(o, o2)
        28 -> compareTextSelection(o, o2)
        else -> compareGeneric(o, o2)
    }

    private fun compareTimestamps(o: Any?, o2: Any?): Int {
        val u0 = o as Callback2
        val u1 = o2 as Callback2

        return u0.key.compareTo(u1.key)
    }

    private fun compareScoredKeys(o: Any?, o2: Any?): Int {
        val s2 = o as ScoredItem
        val s3 = o2 as ScoredItem

        return Integer.compare(s2.entry.order, s3.entry.order)
    }

    private fun compareIntervals(o: Any?, o2: Any?): Int {
        val t0 = o as TimedItem
        val t1 = o2 as TimedItem

        return java.lang.Long.compare(t0.time, t1.time)
    }

    /**
     * Keys decide first; index only breaks ties between equal keys.
     */
    private fun compareLengthThenIndex(o: Any?, o2: Any?): Int {
        val q2 = o as RankedEntry
        val q3 = o2 as RankedEntry

        val v0 = q2.key.compareWith(q3.key)

        return if (v0 == 0) {
            Integer.compare(q2.index, q3.index)
        } else {
            v0
        }
    }

    /**
     * Same two keys as kind 3 but in the opposite precedence: index first, then key.
     */
    private fun compareIdsThenRank(o: Any?, o2: Any?): Int {
        val q4 = o as RankedEntry
        val q5 = o2 as RankedEntry

        val v1 = Integer.compare(q4.index, q5.index)

        return if (v1 == 0) {
            q4.key.compareWith(q5.key)
        } else {
            v1
        }
    }

    /**
     * Arguments are swapped so larger values come first, for example 5 before 2.
     */
    private fun compareDescendingLong(o: Any?, o2: Any?): Int {
        val l0 = o as Long
        val l1 = o2 as Long

        return l1.compareTo(l0)
    }

    /**
     * Timestamp values order first; key breaks ties.
     */
    private fun compareHashSequences(o: Any?, o2: Any?): Int {
        val t2 = o as HashEntry
        val t3 = o2 as HashEntry

        val v2 = java.lang.Long.compare(t2.timestamp.value, t3.timestamp.value)

        return if (v2 == 0) {
            t2.key.compareTo(t3.key)
        } else {
            v2
        }
    }

    private fun compareIndexedEntries(o: Any?, o2: Any?): Int {
        val i2 = o as IndexedItem
        val i3 = o2 as IndexedItem

        return Integer.compare(i2.index, i3.index)
    }

    private fun compareHashIdentifiers(o: Any?, o2: Any?): Int {
        val h0 = o as HashHolder
        val h1 = o2 as HashHolder

        return h0.compareWith(h1)
    }

    private fun compareKeyComponents(o: Any?, o2: Any?): Int {
        val k0 = o as KeyState
        val k1 = o2 as KeyState

        return DocumentKeyBuilder.keyOf(k0).compareWith(DocumentKeyBuilder.keyOf(k1))
    }

    private fun compareConstraintPriority(o: Any?, o2: Any?): Int {
        val j0 = o as FieldFilter
        val j1 = o2 as FieldFilter

        return j0.field.compareWith(j1.field)
    }

    /**
     * Lower zIndex first; on equal zIndex, placeOrder decides, and compareValues places null
     * before any non-null value.
     */
    private fun compareLocationDepth(o: Any?, o2: Any?): Int {
        val l0 = o as Collator
        val l1 = o2 as Collator

        val v3 = l0.chain.outer.zIndex
        val v4 = l1.chain.outer.zIndex

        return if (v3 == v4) {
            kotlin.comparisons.compareValues(l0.placeOrder(), l1.placeOrder())
        } else {
            v3.compareTo(v4)
        }
    }

    /**
     * Rank is descending because d1 is compared to d0; label and then key break ties in ascending
     * order.
     */
    private fun compareExecutionPriority(o: Any?, o2: Any?): Int {
        val d0 = o as Scored2
        val d1 = o2 as Scored2

        var result = d1.rank.compareTo(d0.rank)

        if (result == 0) {
            result = d0.label.compareTo(d1.label)

            if (result == 0) {
                result = d0.key.compareTo(d1.key)
            }
        }

        return result
    }

    /**
     * All three keys are reversed, so score, label and key are each descending.
     */
    private fun compareReverseExecutionPriority(o: Any?, o2: Any?): Int {
        val d2 = o as Scored2
        val d3 = o2 as Scored2

        var result = d3.score.compareTo(d2.score)

        if (result == 0) {
            result = d3.label.compareTo(d2.label)

            if (result == 0) {
                result = d3.key.compareTo(d2.key)
            }
        }

        return result
    }

    private fun compareRanges(o: Any?, o2: Any?): Int {
        val s0 = o as Span
        val s1 = o2 as Span

        val v6 = s0.start
        val v7 = s1.start

        // Starts are compared as longs; only equal starts fall through to the full Span
        // comparison.
        return if (v6 - v7 == 0L) {
            s0.compareWith(s1)
        } else if (v6 < v7) {
            -1
        } else {
            1
        }
    }

    /**
     * Uses the natural order of the first argument against the second.
     */
    private fun compareComparables(o: Any?, o2: Any?): Int {
        @Suppress("UNCHECKED_CAST")
        val p0 = o as Comparable<Any?>
        val p1 = o2 as Comparable<*>

        return p0.compareTo(p1)
    }

    private fun compareTriples(o: Any?, o2: Any?): Int {
        val b0 = o as Triple2
        val b1 = o2 as Triple2

        // Compares primary, then secondary, then tertiary.
        return CompareChain.START
            .compareLongs(b0.primary, b1.primary)
            .compareLongs(b0.secondary, b1.secondary)
            .compare(b0.tertiary, b1.tertiary)
            .result()
    }

    private fun compareAreas(o: Any?, o2: Any?): Int {
        val s2 = o as Size
        val s3 = o2 as Size

        // Products are taken in Long so large sizes cannot overflow Int, and signum reduces the
        // difference to -1, 0 or 1. For example, 1920x1080 (2073600) against 1280x720 (921600)
        // gives 1.
        return java.lang.Long.signum(
            s2.width.toLong() * s2.height.toLong() -
                    (s3.width.toLong() * s3.height.toLong())
        )
    }

    private fun compareIntReversed(o: Any?, o2: Any?): Int {
        val h1 = o as Holder1
        val h2 = o2 as Holder1

        // Higher priority sorts first.
        return Integer.compare(h2.priority, h1.priority)
    }

    private fun compareIntegerReversed(o: Any?, o2: Any?): Int {
        val h3 = o as Holder0
        val h4 = o2 as Holder0

        // Ascending by index.
        return Integer.compare(h3.index, h4.index)
    }

    private fun compareIntegerForward(o: Any?, o2: Any?): Int {
        val r0 = o as Holder2
        val r1 = o2 as Holder2

        return Integer.compare(r0.order, r1.order)
    }

    private fun comparePairByFirstMinusSecond(o: Any?, o2: Any?): Int {
        val pair = o as Pair<*, *>
        val pair2 = o2 as Pair<*, *>

        // Each pair is ranked by second minus first. For example, (2,7) gives 5 and (1,9) gives 8,
        // so 5 - 8 = -3 puts (2,7) first.
        val v6 = (pair.second as Number).toInt() - (pair.first as Number).toInt()
        val v7 = (pair2.second as Number).toInt() - (pair2.first as Number).toInt()

        return v6 - v7
    }

    private fun compareByteArrays(o: Any?, o2: Any?): Int {
        val bArr = o as ByteArray
        val bArr2 = o2 as ByteArray

        // Shorter arrays come first whatever their content.
        if (bArr.size != bArr2.size) {
            return bArr.size - bArr2.size
        }

        var i = 0
        while (i < bArr.size) {
            val b = bArr[i]
            val b2 = bArr2[i]

            if (b != b2) {
                // Bytes are compared as signed values, so -1 sorts before 1.
                return b - b2
            }

            i++
        }

        return 0
    }

    private fun compareValueDescending(o: Any?, o2: Any?): Int {
        val v0 = o as Holder3
        val v1 = o2 as Holder3

        // Higher weight first.
        return v1.weight - v0.weight
    }

    private fun compareIndexReverse(o: Any?, o2: Any?): Int {
        val o3 = o as Int
        val o4 = o2 as Int

        // -1 sorts before every other value, and the rest are ascending. For example, [3, -1, 1]
        // sorts to [-1, 1, 3].
        return when {
            o3 == -1 && o4 == -1 -> 0
            o3 == -1 -> -1
            o4 == -1 -> 1
            else -> o3 - o4
        }
    }

    private fun compareConstant(o: Any?, o2: Any?): Int {
        val first = o as Int?
        val second = o2 as Int?
        val order: ValueOrder = SelectionRules.ORDER

        // Every pair compares equal, so a stable sort keeps input order; the casts still throw for
        // non-Int arguments.
        return 0
    }

    private fun compareListMax(o: Any?, o2: Any?): Int {
        val p1 = o as List<*>
        val p2 = o2 as List<*>

        // Each list is reduced to its natural maximum, and the two maxima are compared. An empty
        // list makes Collections.max throw NoSuchElementException.
        @Suppress("UNCHECKED_CAST")
        val c0 = Collections.max(p1 as List<Comparable<Any>>) as ScoredTrack

        @Suppress("UNCHECKED_CAST")
        val c1 = Collections.max(p2 as List<Comparable<Any>>) as ScoredTrack

        return c0.compareWith(c1)
    }

    private fun compareTextOrderingThenIndex(o: Any?, o2: Any?): Int {
        val p0 = o as List<*>
        val p1 = o2 as List<*>

        // Bests are chosen with kind 29, then compared; list size and the TrackComparator maximum
        // break ties in that order.
        val c0 = Collections.max(p0, SortComparator(29)) as RankedTrack
        val c1 = Collections.max(p1, SortComparator(29)) as RankedTrack

        val v2 = RankedTrack.compareBest(c0, c1)

        return ChainStart.withResult(v2)
            .compare(p0.size, p1.size)
            .compareUsing(
                Collections.max(p0, TrackComparator(0)) as RankedTrack,
                Collections.max(p1, TrackComparator(0)) as RankedTrack,
                TrackComparator(0)
            )
            .result()
    }

    private fun compareTextSelection(o: Any?, o2: Any?): Int {
        val p3 = o as List<*>
        val p4 = o2 as List<*>

        // Only the first element of each list counts; an empty list throws.
        return (p3[0] as LabeledTrack).compareWith(p4[0] as LabeledTrack)
    }

    private fun compareGeneric(o: Any?, o2: Any?): Int {
        val c0 = o as RankedTrack
        val c1 = o2 as RankedTrack

        return RankedTrack.compareBest(c0, c1)
    }
}
