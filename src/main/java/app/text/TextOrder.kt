package app.text

/** The order of list entries' sort keys (SortComparator2 mode 7's tie-break): the keys' natural text order. */
object TextOrder {
    @JvmField
    val COMPARATOR: Comparator<String> = naturalOrder()
}
