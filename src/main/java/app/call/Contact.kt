package app.call

/** A contact as SortComparator's last kind orders them, by [name] ignoring case. */
data class Contact(val name: String)
