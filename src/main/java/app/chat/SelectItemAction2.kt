package app.chat

/**
 * A "paying for" menu row's tap (DropdownItemsContent): hands the row's input to [onSelect] and
 * closes the menu. [kind] is the pool slot its caller passes (0: the only one).
 */
class SelectItemAction2(
    private val onSelect: (PaymentInput) -> Unit,
    private val item: PaymentInput,
    private val menuState: x2.c1_2<Boolean>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
        menuState.value = false
    }
}
