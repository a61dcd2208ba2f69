/*
 * Builds a sheet body from the constructor inputs: a container holding the "Views control" title,
 * a row of two stat tiles, a text field, a row of two buttons and a trailing spacer.
 * post.viewCount and subscriberViewCount are shown as text. remainingTimeState is both read for
 * the field's text and written through the field's change callback. The two buttons call
 * onExceeded directly, or a callback built from remainingText and onRemainingTextChange. Each
 * container is opened with composer.g0() and closed with composer.q(true), so the nesting order of
 * those calls decides which content sits in which container.
 */
package app.chat

import app.emoji.Post

class BlockSheetContent(
    val remainingTimeState: x2.c1_2<String>,
    val post: Post,
    val subscriberViewCount: Long,
    val onExceeded: () -> Unit,
    val remainingText: Long?,
    val onRemainingTextChange: (Long) -> Unit
) : (t1.z_2, x2.s_2, Int) -> Unit {
    /**
     * The body runs only when composer.T(changed and 1, (changed and 0x11) != 16) is true;
     * otherwise only composer.W() is called. For example, changed = 16 gives 16 and 0x11 = 16, so
     * the second argument is false, while changed = 17 gives 17 and it is true.
     */
    override fun invoke(columnScope: t1.z_2, composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val modifier = l3.o_2.a
            val fillWidth = t1.d2_2.d(modifier, 1.0f)
            val spacing = 10f
            // The same spacing value feeds this call, both row arrangements and the final spacer,
            // so changing it moves all four together.
            val padded = t1.d_2.y(fillWidth, 22f, spacing)
            val columnPolicy = t1.x_2.a(t1.j_2.g(14f), l3.c_2.m, composer, 6)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnModifier = l3.a_2.c(padded, composer)
            val factory = l4.i_2.b
            // This sequence (g0, then l(factory) or q0 depending on composer.S, then the x2.j_2
            // setters) repeats for each row below; the rows swap the hash and reuse-policy setters
            // for one kotlin.collections.c_2.v call.
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(columnLocals, setLocals, composer)
            val setHash = l4.i_2.g
            x2.j_2.m(composer, columnHash, setHash)
            val setReusePolicy = l4.i_2.h
            x2.j_2.x(setReusePolicy, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(columnModifier, setModifier, composer)
            val titleWeight = a5.l.v
            val titleSize = a.a_2.A(20)
            u2.z7_2.b("Views control", null, (composer.k(u2.z0_2.a) as u2.x0_2).q, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false,
                0, 0, null, composer, 199686, 0, 131026)

            val statsRowModifier = t1.d2_2.d(modifier, 1.0f)
            val rowArrangement = t1.j_2.g(spacing)
            val centerVertically = l3.c_2.j
            val statsRowPolicy = t1.y1_2.a(rowArrangement, centerVertically, composer, 6)
            val statsRowHash = composer.T.hashCode()
            val statsRowLocals = composer.m()
            val statsRowMaterialized = l3.a_2.c(statsRowModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(statsRowPolicy, setMeasurePolicy, composer)
            x2.j_2.B(statsRowLocals, setLocals, composer)
            kotlin.collections.c_2.v(statsRowHash, composer, setHash, composer, setReusePolicy)
            x2.j_2.B(statsRowMaterialized, setModifier, composer)
            // Both tiles get the same rowScope.a(1.0f, modifier, true) modifier; the first shows
            // the post's own view count, the second the subscriberViewCount passed in.
            val actualViews = post.viewCount.toString()
            val rowScope = t1.b2_2.a
            StatTiles.statTile(6, "Actual views", actualViews, rowScope.a(1.0f, modifier, true), composer)
            StatTiles.statTile(6, "Subscribers see", subscriberViewCount.toString(), rowScope.a(1.0f, modifier, true), composer)
            // Closes the stats row, so the text field that follows is a child of the outer
            // container, not of the row.
            composer.q(true)

            val desiredText = remainingTimeState.value
            val fieldModifier = t1.d2_2.d(modifier, 1.0f)
            val keyboardOptions = d2.h1_2(0, 3, 0, 123)
            val stateChanged = composer.g(remainingTimeState)
            var onValueChange = composer.Q()
            val empty = x2.o_2.a
            // The change callback is cached in the composer: a StateUpdater over
            // remainingTimeState is built and stored with n0 only when
            // composer.g(remainingTimeState) is true or the slot from Q equals x2.o_2.a; otherwise
            // the earlier instance is reused.
            if (stateChanged || onValueChange == empty) {
                onValueChange = StateUpdater(remainingTimeState, 7)
                composer.n0(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            u2.h4.a(desiredText, onValueChange as (String) -> Unit, fieldModifier, false, null, SheetComposables.fieldLabel, null, null, null,
                SheetComposables.fieldSupportingContent, false, null, keyboardOptions, null, true,
                0, 0, null, null, composer, 1573248, 12779904, 8220600)

            val buttonRowModifier = t1.d2_2.d(modifier, 1.0f)
            val buttonRowPolicy = t1.y1_2.a(t1.j_2.g(spacing), centerVertically, composer, 6)
            val buttonRowHash = composer.T.hashCode()
            val buttonRowLocals = composer.m()
            val buttonRowMaterialized = l3.a_2.c(buttonRowModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(buttonRowPolicy, setMeasurePolicy, composer)
            x2.j_2.B(buttonRowLocals, setLocals, composer)
            kotlin.collections.c_2.v(buttonRowHash, composer, setHash, composer, setReusePolicy)
            x2.j_2.B(buttonRowMaterialized, setModifier, composer)
            val secondaryModifier = rowScope.a(1.0f, modifier, true)
            val secondaryContent = SheetComposables.secondaryButtonContent
            // The secondary button takes onExceeded as it is, so it needs no cached wrapper.
            u2.c5_2.i(onExceeded, secondaryModifier, false, null, null, null, null, secondaryContent, composer, 805306368)
            val value = remainingText
            // enabled is passed as false whenever remainingText is null.
            val enabled = value != null
            val confirmModifier = rowScope.a(1.0f, modifier, true)
            val valueChanged = composer.g(value)
            val callback = onRemainingTextChange
            val inputsChanged = valueChanged or composer.g(callback)
            var onConfirm = composer.Q()
            // This uses the same caching as the field callback, but keyed on both remainingText
            // and onRemainingTextChange: a new ValueCallback is built when either composer.g check
            // is true or the slot holds x2.o_2.a.
            if (inputsChanged || onConfirm == empty) {
                onConfirm = ValueCallback(value, callback, 0)
                composer.n0(onConfirm)
            }
            @Suppress("UNCHECKED_CAST")
            u2.c5_2.b(onConfirm as () -> Unit, confirmModifier, enabled, null, null, null, null, null, null,
                SheetComposables.confirmButtonContent, composer, 805306368, 504)
            // Closes the button row; the spacer and the final q(true) then belong to the outer
            // container, which that last call closes.
            composer.q(true)
            t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
