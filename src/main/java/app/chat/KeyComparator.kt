/*
 * Chooses the compared field from kind and casts both arguments to the type that kind expects, so
 * elements of any other type throw ClassCastException. Kinds 0–5 compare SortableItem.sortKey, 6
 * IndexedItem.index, 8 TimestampedItem.position, 10 OrderedItem.order, and 11–12 lower-cased
 * NamedItem.name, all ascending. Kinds 7, 9 and 13–21 swap the arguments, which puts larger values
 * first. Kind 22 and every other value, negative ones included, compare PositionedItem.position
 * ascending.
 */
package app.chat

import items.IndexedItem
import items.TimestampedItem

/**
 * Comparator whose ordering is selected by [kind]; some kinds sort in descending order.
 */
class KeyComparator(val kind: Int) : Comparator<Any> {
    /**
     * Every kind delegates to compareValues, which orders null before non-null; in the swapped
     * kinds, null keys therefore sort last.
     */
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            1 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            2 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            3 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            4 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            5 -> compareValues((a as SortableItem).sortKey, (b as SortableItem).sortKey)
            6 -> compareValues((a as IndexedItem).index, (b as IndexedItem).index)
            // A null timestamp counts as 0. Example: timestamps 5, null and 9 sort as 9, 5, null.
            7 -> compareValues((b as TimestampedItem).timestamp ?: 0L, (a as TimestampedItem).timestamp ?: 0L)
            8 -> compareValues((a as TimestampedItem).position, (b as TimestampedItem).position)
            9 -> compareValues((b as ScoredItem).score, (a as ScoredItem).score)
            10 -> compareValues((a as OrderedItem).order, (b as OrderedItem).order)
            // Lower-casing both names makes names that differ only in letter case compare equal:
            // "Bob" against "bob" returns 0.
            11 -> compareValues((a as NamedItem).name.lowercase(), (b as NamedItem).name.lowercase())
            12 -> compareValues((a as NamedItem).name.lowercase(), (b as NamedItem).name.lowercase())
            13 -> compareValues((b as DatedItem).date, (a as DatedItem).date)
            14 -> compareValues((b as DatedItem).date, (a as DatedItem).date)
            15 -> compareValues((b as DatedItem).date, (a as DatedItem).date)
            16 -> compareValues((b as DatedItem).date, (a as DatedItem).date)
            17 -> compareValues((b as DatedItem).date, (a as DatedItem).date)
            18 -> compareValues((b as CreatedItem).createdAt, (a as CreatedItem).createdAt)
            19 -> compareValues((b as UpdatedItem).updatedAt, (a as UpdatedItem).updatedAt)
            20 -> compareValues((b as UpdatedItem).updatedAt, (a as UpdatedItem).updatedAt)
            21 -> compareValues((b as RatedItem).rating, (a as RatedItem).rating)
            22 -> compareValues((a as PositionedItem).position, (b as PositionedItem).position)
            23 -> compareValues((a as PositionedItem).position, (b as PositionedItem).position)
            24 -> compareValues((a as PositionedItem).position, (b as PositionedItem).position)
            25 -> compareValues((a as PositionedItem).position, (b as PositionedItem).position)
            else -> compareValues((a as PositionedItem).position, (b as PositionedItem).position)
        }
    }
}
