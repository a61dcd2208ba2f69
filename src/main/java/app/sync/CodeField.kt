package app.sync

/** A code input field: its typed code is kept in a map under [key]. */
interface CodeField {
    val key: Any?
}
