package app.ranking

/** Ranks values by their kind (SortComparator2 mode 3 orders by rank, ties by class name). */
fun interface ClassRanker {
    fun rank(value: Any?): Int
}
