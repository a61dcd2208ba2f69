package app.call

/** The comparator a participant list's tie-broken order asks first (SortComparator2 mode 9 breaks ties by name). */
typealias ParticipantComparator = Comparator<Any?>
