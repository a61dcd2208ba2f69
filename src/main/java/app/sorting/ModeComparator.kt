package app.sorting

/** The comparator a tie-broken order asks first (SortComparator2 modes 4 and 17: display modes, reaction counts). */
typealias ModeComparator = Comparator<Any?>
