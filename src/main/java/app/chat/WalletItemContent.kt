/*
 * Draws one wallet item as a full-width rounded surface in containerColor. The surface is filled
 * by an ArchiveToggleContentHolder that receives every other field, in declaration order.
 */
package app.chat

class WalletItemContent(
    val containerColor: Long,
    val accentColor: Long,
    val selectedState: x2.c1_2<*>,
    val menuState: x2.c1_2<*>,
    val labelColor: Long,
    val valueColor: Long,
    val filterState: x2.c1_2<*>,
    val items: List<*>,
    val iconColor: Long,
    val dividerColor: Long,
    val editState: x2.c1_2<*>,
    val confirmState: x2.c1_2<*>,
    val detailState: x2.c1_2<*>
) : Function3<v1.c_2, x2.s_2, Int, Unit> {

    override fun invoke(scope: v1.c_2, composer: x2.s_2, changed: Int) {
        // The body runs only when composer.T accepts the masked bits of changed. Otherwise
        // composer.W() is called and nothing is built.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val itemModifier = t1.d_2.y(t1.d2_2.d(l3.o_2.a, 1.0f), 14f, 10f)
            // The corner size is 22f, and 0f fills both numeric arguments after the color and 0L.
            // 14f and 10f go to t1.d_2.y together with the full-width modifier.
            val itemShape = c2.g_2.a(22f)
            val elevation = 0f
            val itemContent = f3.t_2.d(
                66394383,
                ArchiveToggleContentHolder(accentColor, selectedState, menuState, labelColor, valueColor, filterState, items, iconColor, dividerColor, editState, confirmState, detailState),
                composer
            )
            u2.r7_2.a(
                itemModifier,
                itemShape,
                containerColor,
                0L,
                elevation,
                elevation,
                null,
                itemContent,
                composer,
                12804102,
                72
            )
        } else {
            composer.W()
        }
    }
}
