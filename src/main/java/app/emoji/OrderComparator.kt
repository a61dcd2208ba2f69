package app.emoji

/** The comparator a reaction groups' tie-broken order asks first (SortComparator2 mode 5 breaks ties by first index). */
typealias OrderComparator = Comparator<Any?>
