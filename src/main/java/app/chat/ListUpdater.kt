package app.chat

/**
 * The mode is chosen by constructor order. (row, rows) replaces the list with that row alone.
 * (rows, row) looks up the row's index.
 */
class ListUpdater private constructor(
    val mode: Int,
    val rows: x2.c1_2<List<SavedMessageRow>>,
    val row:  SavedMessageRow
) : () -> Any? {

    constructor(row: SavedMessageRow, rows: x2.c1_2<List<SavedMessageRow>>) : this(0, rows, row)

    constructor(rows: x2.c1_2<List<SavedMessageRow>>, row: SavedMessageRow) : this(1, rows, row)

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                rows.value = listOf(row)
                Unit
            }
            // Index of the row with the same id, or null when it is absent
            else -> {
                val index = rows.value.indexOfFirst { it.id == row.id }
                // Turns indexOfFirst's -1 into null.
                if (index < 0) null else index
            }
        }
    }
}
