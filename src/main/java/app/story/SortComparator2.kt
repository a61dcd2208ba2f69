/*
 * Puts one comparator in front of many kinds of value, choosing its behaviour by a mode number. In
 * most modes the object in delegate decides first, and a field of the compared values only breaks
 * ties. Mode 2 instead walks a list of sort orders, and mode 6 ranks rationals by how close they
 * are to a target. The two secondary constructors fix the mode to 7 for a plain comparator and to
 * 2 for a checked sort-order list. All casts are unchecked, so each mode needs delegate and both
 * arguments to be of the expected types.
 */
package app.story

import android.support.v4.media.session.a_2
import android.util.Rational
import android.view.Display
import app.call.ConferenceParticipant
import app.call.ParticipantComparator
import app.channel3.BannedChannelUser
import app.channel3.PostComparator
import app.chat.ChatMessage
import app.chat.KeyComparator
import app.chat.SavedMessageRow
import app.dispatch4.SortOrder
import app.download.ChannelReactionSummary
import app.emoji.OrderComparator
import app.emoji.ReactionGroup
import app.emoji.SubscriberItem
import app.entries.ListEntry
import app.ranking.ClassRanker
import app.model.RecordState
import app.model.SortKey
import app.sorting.ModeComparator
import app.text.TextOrder
import app.util2.MathHelpers
import expr.MessageMatchers
import java.util.Locale
import kotlin.comparisons.compareValues

/**
 * Orders values by [mode]: most modes ask the comparator held in [delegate] first
 * and break ties on a field of the compared values.
 */
public class SortComparator2(@JvmField public val delegate: Any?, @JvmField public val mode: Int) : Comparator<Any?> {
    /**
     * Mode 7 lets the given comparator decide and falls back to TextOrder on each ListEntry's
     * sortKey.
     */
    public constructor(comparator: Comparator<Any>) : this(comparator, 7)
    /**
     * The list is checked before it is stored, and construction throws IllegalArgumentException
     * when no order uses SortKey.KEY.
     */
    public constructor(list: List<SortOrder>) : this(validateOrdering(list), 2)

    /**
     * A delegate or argument of the wrong type throws ClassCastException, and a null argument
     * fails in every mode that reads one of its fields.
     */
    override fun compare(first: Any?, second: Any?): Int = when (mode) {
        0 -> {
            val v = (delegate as SortComparator).compare(first, second)
            // compareValues puts a null storyId before any non-null one.
            if (v == 0) compareValues((first as ChannelStory).storyId, (second as ChannelStory).storyId) else v
        }

        1 -> {
            val s = (delegate as SortComparator).compare(first, second)
            if (s == 0) compareValues((first as ChannelStoryView).viewerUid, (second as ChannelStoryView).viewerUid) else s
        }

        2 -> compareRecords(first as RecordState, second as RecordState)
        3 -> {
            val rank = delegate as ClassRanker
            val rk = rank.rank(first) - rank.rank(second)
            // Equal ranks fall back to the runtime class name, so two instances of the same class
            // compare equal. Ranks 3 and 5 give -2, which puts the first value ahead.
            if (rk == 0) first!!.javaClass.name.compareTo(second!!.javaClass.name) else rk
        }

        4 -> {
            var i = (delegate as ModeComparator).compare(first, second)
            if (i == 0) {
                // Ties break on pixel area, smallest first: 1920x1080 gives 2073600 and sorts
                // ahead of 2560x1440, which gives 3686400.
                val m = (first as Display.Mode).physicalHeight * first.physicalWidth
                val n = (second as Display.Mode).physicalHeight * second.physicalWidth
                i = m.compareTo(n)
            }
            i
        }

        5 -> {
            val i2 = (delegate as OrderComparator).compare(first, second)
            if (i2 == 0) (first as ReactionGroup).firstIndex.compareTo((second as ReactionGroup).firstIndex) else i2
        }

        // Rationals closer to the target ratio in [delegate] come first.
        6 -> {
            val target = delegate as Rational
            val firstValue = (first as Rational).toFloat()
            // Closeness is the smaller of value and target divided by the larger, so a perfect
            // match scores 1. For a target of 16/9 (about 1.778), 4/3 (about 1.333) scores 0.75.
            val a = if (firstValue > target.toFloat()) target.toFloat() / firstValue else firstValue / target.toFloat()
            val secondValue = (second as Rational).toFloat()
            val b = if (secondValue > target.toFloat()) target.toFloat() / secondValue else secondValue / target.toFloat()
            // The operands are swapped so that the higher closeness sorts first.
            b.compareTo(a)
        }

        7 -> {
            val i3 = (delegate as Comparator<Any?>).compare(first, second)
            if (i3 == 0) TextOrder.COMPARATOR.compare((first as ListEntry).sortKey, (second as ListEntry).sortKey) else i3
        }

        8 -> {
            val i4 = (delegate as SortComparator2).compare(first, second)
            // Entries the delegate cannot tell apart keep their order by position, lowest first.
            if (i4 != 0) i4 else (first as ListEntry).position.compareTo((second as ListEntry).position)
        }

        9 -> {
            var i5 = (delegate as ParticipantComparator).compare(first, second)
            if (i5 == 0) {
                // Lowercasing with Locale.ROOT makes the tie-break ignore case in the same way on
                // every device locale.
                val lowerCaseLocale = (first as ConferenceParticipant).name.lowercase(Locale.ROOT)
                val lowerCaseLocale2 = (second as ConferenceParticipant).name.lowercase(Locale.ROOT)
                i5 = compareValues(lowerCaseLocale, lowerCaseLocale2)
            }
            i5
        }

        10 -> {
            val i6 = (delegate as KeyComparator).compare(first as Any, second as Any)
            if (i6 == 0) compareValues((first as ChatMessage).id, (second as ChatMessage).id) else i6
        }

        else -> if (mode in 11..15) {
            val i7 = (delegate as KeyComparator).compare(first as Any, second as Any)
            if (i7 == 0) compareValues((first as SavedMessageRow).id, (second as SavedMessageRow).id) else i7
        } else {
            when (mode) {
                16 -> {
                    val i8 = (delegate as SortComparator2).compare(first, second)
                    if (i8 != 0) i8 else compareValues((first as ChannelReactionSummary).emoji, (second as ChannelReactionSummary).emoji)
                }

                17 -> {
                    var i9 = (delegate as ModeComparator).compare(first, second)
                    if (i9 == 0) {
                        val i10 = (second as ChannelReactionSummary).count
                        // The operands are swapped here too, so a larger count comes first: 12
                        // sorts before 5.
                        i9 = i10.compareTo((first as ChannelReactionSummary).count)
                    }
                    i9
                }

                18 -> {
                    var i11 = (delegate as PostComparator).compare(first, second)
                    if (i11 == 0) {
                        // Usernames are compared after lowercasing under Locale.US, which makes
                        // the tie-break ignore case.
                        val lowerCaseLocale3 = MathHelpers.toLowerCaseLocale(
                            Locale.US, "US",
                            (first as BannedChannelUser).username, Locale.US, "toLowerCase(...)"
                        )
                        val lowerCaseLocale4 = MathHelpers.toLowerCaseLocale(
                            Locale.US, "US",
                            (second as BannedChannelUser).username, Locale.US, "toLowerCase(...)"
                        )
                        i11 = compareValues(lowerCaseLocale3, lowerCaseLocale4)
                    }
                    i11
                }

                19 -> {
                    val uid = (delegate as SortComparator2).compare(first, second)
                    // The uid is the last tie-break, used after the wrapped comparator has already
                    // compared the usernames.
                    if (uid == 0) compareValues((first as BannedChannelUser).uid, (second as BannedChannelUser).uid) else uid
                }

                20 -> {
                    val username = (delegate as PostComparator).compare(first, second)
                    if (username == 0) {
                        val lowerCaseLocale5 = MathHelpers.toLowerCaseLocale(
                            Locale.US, "US",
                            (first as SubscriberItem).username, Locale.US, "toLowerCase(...)"
                        )
                        val lowerCaseLocale6 = MathHelpers.toLowerCaseLocale(
                            Locale.US, "US",
                            (second as SubscriberItem).username, Locale.US, "toLowerCase(...)"
                        )
                        compareValues(lowerCaseLocale5, lowerCaseLocale6)
                    } else username
                }

                21 -> {
                    val v = (delegate as SortComparator2).compare(first, second)
                    if (v != 0) v else compareValues((first as SubscriberItem).uid, (second as SubscriberItem).uid)
                }

                else -> {
                    // Any mode outside 0 through 21, negative ones included, lands here and treats
                    // both values as Pairs, breaking ties on their second component.
                    val rowsMatch = (delegate as PostComparator).compare(first, second)
                    if (rowsMatch == 0) compareValues(
                        (first as Pair<*, *>).second as Comparable<*>?,
                        (second as Pair<*, *>).second as Comparable<*>?
                    ) else rowsMatch
                }
            }
        }
    }

    // Walks the sort orders until one of them tells the two records apart.
    private fun compareRecords(firstRecord: RecordState, secondRecord: RecordState): Int {
        // The first step with a nonzero result decides the order. If every step ties, or the list
        // is empty, the records compare equal.
        for (step in delegate as List<SortOrder>) {
            val direction = step.direction
            val key = step.key
            // A KEY step compares the records' own order values. Any other key reads that field
            // from each record and compares the two with MessageMatchers.compare. In both cases
            // the result is multiplied by the factor a_2.f gives for the step's direction.
            val s = if (key == SortKey.KEY) {
                val h1 = a_2.f(direction)
                firstRecord.order.compareTo(secondRecord.order) * h1
            } else {
                val firstValue = firstRecord.fields.fieldOf(key)
                val secondValue = secondRecord.fields.fieldOf(key)
                a_2.f(direction) * MessageMatchers.compare(firstValue, secondValue)
            }
            if (s != 0) {
                return s
            }
        }
        return 0
    }

    /**
     * The function sits in the companion so the secondary constructor can call it before the
     * instance exists.
     */
    private companion object {
        /**
         * An empty list also fails, because any returns false on it; otherwise the same list is
         * returned unchanged.
         */
        private fun validateOrdering(sortOrders: List<SortOrder>): List<SortOrder> = require(
            sortOrders.any { (it.key == SortKey.KEY) }) {
            "QueryComparator needs to have a key ordering"
        }.let{sortOrders}
    }
}
