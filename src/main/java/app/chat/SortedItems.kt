package app.chat

// The item kinds KeyComparator orders, one key each.

/** An item ordered by its sort key (KeyComparator kinds 0 to 5, ascending). */
interface SortableItem { val sortKey: String }

/** An item ordered by its score, highest first (KeyComparator kind 9). */
interface ScoredItem { val score: Long }

/** An item ordered by its order value, ascending (kind 10). */
interface OrderedItem { val order: Int }

/** An item ordered by its name, case ignored (kinds 11, 12). */
interface NamedItem { val name: String }

/** An item ordered by its date, newest first (kinds 13 to 17). */
interface DatedItem { val date: Long }

/** An item ordered by its creation time, newest first (kind 18). */
interface CreatedItem { val createdAt: Long }

/** An item ordered by its update time, newest first (kinds 19, 20). */
interface UpdatedItem { val updatedAt: Long }

/** An item ordered by its rating, highest first (kind 21). */
interface RatedItem { val rating: Double }

/** An item ordered by its position, ascending (kinds 22 to 25 and any other kind). */
interface PositionedItem { val position: Int }
