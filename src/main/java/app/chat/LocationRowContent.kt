/*
 * Lays out a location settings item in a fixed order: a header row, a location pin icon, a title,
 * an explanation, a rounded field, an optional extra surface, a spacer and a full-width button.
 * The expanded flag runs through all of it. It goes into the header action and the field and
 * button contents, disables the button when true, and drops the extra surface's long-click when
 * true. The header and submit wrappers are rebuilt only when g or h reports a changed input or Q
 * yields x2.o_2.a. The field's content comes from og.b_2 over expanded and chatsState.
 */
package app.chat

import app.ui.ConditionalAction
import androidx.compose.runtime.MutableState

class LocationRowContent(
    val tintColor: Long,
    val expanded: Boolean,
    val onClick: () -> Unit,
    val contentColor: Long,

    val showExtra: Boolean,
    val onLongClick: () -> Unit,
    val onValueChange: (String?) -> Unit,

    val chatsState: MutableState<List<ChatThreadUi>>
) : Function3<v1.c_2, x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$this$item`: v1.c_2, composer: x2.s_2, flags: Int) {
        if (composer.T(flags and 1, (flags and 0x11) != 16)) {
            // Kotlin's `or` on Booleans evaluates both sides, so h and g are both called on every
            // pass even when the first already reports a change.
            val titleChanged = composer.h(expanded) or composer.g(onClick)
            var titleAction = composer.Q()
            val empty = x2.o_2.a
            if (titleChanged || titleAction === empty) {
                titleAction = ConditionalAction(expanded, onClick, 6)
                composer.n0(titleAction)
            }
            ChatMessageUtils.Row("", tintColor, titleAction as () -> Unit, null, composer, 6, 8)

            // The Filled.LocationOn icon is built once and cached
            var icon = nc.a_2.j
            if (icon == null) {
                // The builder is given 24 by 24 sizes, and the path coordinates below are laid out
                // within that 24-unit square.
                val builder = y3.e_2("Filled.LocationOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val emptyPath = y3.i0_2.a
                val fill = s3.w0_2(s3.w_2.b)
                // The subpath starting at (12, 2) traces the pin's outer shape; the one started at
                // (12, 11.5) traces its inner hole, each closed by c().
                val path = pb.a_2.e(12.0f, 2.0f)
                path.d(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
                path.e(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
                path.l(7.0f, -7.75f, 7.0f, -13.0f)
                path.e(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
                path.c()
                path.j(12.0f, 11.5f)
                path.e(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
                path.l(1.12f, -2.5f, 2.5f, -2.5f)
                path.l(2.5f, 1.12f, 2.5f, 2.5f)
                path.l(-1.12f, 2.5f, -2.5f, 2.5f)
                path.c()
                // Both subpaths are added under one fill, so the hole is part of the same filled
                // shape.
                y3.e_2.a(builder, path.b, 0, fill)
                icon = builder.b()
                nc.a_2.j = icon
            }
            val iconTint = s3.d0_2.d(4280587994L)
            val modifier = l3.o_2.a
            u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 78f), iconTint, composer, 3504, 0)
            // The title and body sizes both come from ug.z0_2.a with this same 14f, differing only
            // in the last argument (23 for the title, 16 for the body).
            val titleSize = 14f
            u2.z7_2.b("Location", null, tintColor, ug.z0_2.a(modifier, titleSize, composer, 23), null, a5.l.v, null, 0L, null, 0L, 0, false, 0,
                0, null, composer, 199686, 0, 131026)
            val bodySize = ug.z0_2.a(modifier, titleSize, composer, 16)
            val lineHeight = a.a_2.A(21)
            val bodyModifier = t1.d2_2.d(modifier, 0.78f)
            u2.z7_2.b("Display the location of your business on your account.", bodyModifier, tintColor, bodySize, null, null, null, 0L, null,
                lineHeight, 0, false, 0, 0, null, composer, 3126, 6, 130032)

            val fieldModifier = pb.a_2.o(modifier, 28f, composer, modifier, 1.0f)
            val cornerRadius = 18f
            val fieldShape = c2.g_2.a(cornerRadius)
            val elevation = 0f
            // The field content is keyed by 1308021797 and captures expanded and chatsState, so it
            // sees the same thread list that the submit action uses.
            val fieldContent = f3.t_2.d(1308021797, og.b_2(expanded, chatsState, 3), composer)
            u2.r7_2.a(fieldModifier, fieldShape, contentColor, 0L, elevation, 0.0f, null, fieldContent, composer, 12607494, 104)
            if (showExtra) {
                composer.c0(2001933178)
                val extraModifier = pb.a_2.o(modifier, 12f, composer, modifier, 1.0f)
                // onLongClick is attached only when expanded is false; when expanded, the extra
                // surface gets the bare modifier and no handler.
                val clickModifier = if (expanded) modifier else n1.w_2.b(modifier, false, null, null, onLongClick, 15)
                u2.r7_2.a(extraModifier.d(clickModifier), c2.g_2.a(cornerRadius), contentColor, 0L, elevation, 0.0f, null,
                    ChatComposableSingletons.surfaceContent, composer, 12607488, 104)
            } else {
                // Each branch calls c0 with its own key, and both share the single q(false) after
                // the if.
                composer.c0(1213438754)
            }
            composer.q(false)
            t1.d_2.f(t1.d2_2.f(modifier, 16f), composer)

            // The button is enabled only while expanded is false, which is the same condition that
            // keeps the extra surface's long-click.
            val buttonEnabled = !expanded
            val buttonModifier = t1.d2_2.f(t1.d2_2.d(modifier, 1.0f), 52f)
            // The submit wrapper captures onValueChange and chatsState, so a change to either one
            // rebuilds it.
            val submitChanged = composer.g(onValueChange) or composer.g(chatsState)
            var submitAction = composer.Q()
            if (submitChanged || submitAction === empty) {
                submitAction = SubmitValueAction(onValueChange, chatsState, 5)
                composer.n0(submitAction)
            }
            // The button's content comes from bh.q2 with 18 and expanded, so its label can follow
            // the same flag that disables it.
            u2.c5_2.b(submitAction as () -> Unit, buttonModifier, buttonEnabled, null, null, null, null, null, null,
                f3.t_2.d(-2002037584, bh.q2(18, expanded), composer), composer, 805306416, 504)
        } else {
            composer.W()
        }
    }
}
