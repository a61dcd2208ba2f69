package items

// Item kinds app.chat.KeyComparator orders, one key each.

/** An item ordered by its index, ascending (KeyComparator kind 6). */
interface IndexedItem { val index: Int }

/** An item ordered by its timestamp, newest first, none last (kind 7), or by its position (kind 8). */
interface TimestampedItem {
    val timestamp: Long?
    val position: Int
}
