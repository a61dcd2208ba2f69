/*
 * Returns items.size for kinds 0–4, passing it through x2.j_2.s for kinds 0 and 1; other kinds
 * cast items[2] to Int.
 */
package app.chat

class ListSizeSupplier(
    val kind: Int,
    val items: List<*>,
) : () -> Any? {
    override fun invoke(): Any? =
        when (
            kind
        ) {
            0 -> x2.j_2.s(items.size)
            1 -> x2.j_2.s(items.size)
            2 -> items.size
            3 -> items.size
            4 -> items.size
            // Any other kind yields the element at index 2
            else -> items[2] as Int
        }
}
