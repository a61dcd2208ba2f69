package app.entries

/**
 * An entry of a sorted list: [key] is its stable item key (IndexedLambda kind 19), [sortKey] and [position] order
 * it (SortComparator2: by sort key, ties by position).
 */
class ListEntry(val key: Any, val sortKey: String, val position: Int)
