/*
 * Draws one of two rows for a tab, chosen by showPalette: a row of preset colour swatches, or a
 * row of action buttons followed by a preview box with its menu. The colour int in stateIndex
 * drives both rows. It marks the selected swatch, tints the colour-index icon and, for the third
 * ToolbarSettings entry, fills the fill button. Each constructor callback goes straight to a
 * button or to the menu, except audioManager, which is wrapped once per swatch with that swatch's
 * colour. Each row and the box follow the same steps: build a policy, read the key hash and local
 * map, materialize the modifier, branch on composer.S, then apply those values through the l4.i_2
 * setters.
 */
package app.chat

import fill.FillContent
import swatch.ColorIndexContent
import tool.ToolContent

class AnimatedTabContent(
    val stateIndex: Int,
    val audioManager: Function1<Int, Unit>,
    val titleComposable: Function0<Unit>,
    val contentComposable: Function0<Unit>,
    val actionComposable: Function0<Unit>,
    val descriptionContainer: ToolbarSettings,
    val drawableSubstance: Boolean,
    val wrapContent: Function0<Unit>,
    val labelInfo: TextVariant,
    val paint: Function0<Unit>,
    val editable: Boolean,
    val reason: FontVariant,
    val spec: Function1<*, *>
) : Function4<k1.m_2, Boolean, x2.s_2, Int, Unit> {
    override fun invoke(scope: k1.m_2, showPalette: Boolean, composer: x2.s_2, changed: Int) {
        val modifier = l3.o_2.a
        // stateIndex is used as a colour value: it is compared with presetColors and converted by
        // s3.d0_2.c. A stateIndex that matches no preset leaves every swatch unselected.
        val selectedColor = stateIndex
        val centerVertically = l3.c_2.k
        if (showPalette) {
            // Row of preset colour swatches
            composer.c0(1053823569)
            val rowModifier = t1.d_2.z(t1.d2_2.f(modifier, 52f), 8f, 0.0f, 2)
            val rowPolicy = t1.y1_2.a(t1.j_2.g(4f), centerVertically, composer, 54)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(rowModifier, composer)
            val constructor = l4.i_2.b
            composer.g0()
            // The constructor is passed in only when composer.S is true; otherwise composer.q0()
            // is called, and the setters below run on both paths.
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compoundKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            composer.c0(964649617)
            // Swatches follow presetColors order, and an empty list yields an empty row.
            for (colorValue in DoodleOverlayKt.presetColors) {
                // Example: if stateIndex equals the second preset, only that swatch gets size 34
                // and a border of width 3 in s3.w_2.d; every other swatch gets 27 and width 1 with
                // s3.w_2.c(0.28f, s3.w_2.d).
                val selected = colorValue == selectedColor
                val onSelect = audioManager
                // invalid combines the composer checks on the callback and on this colour; with
                // the sentinel test below, it decides whether the stored click handler is reused
                // or rebuilt.
                val invalid = composer.g(onSelect) or composer.e(colorValue)
                var onClick = composer.Q()
                if (invalid || onClick == x2.o_2.a) {
                    // The new IndexCallback binds audioManager to this swatch's colour and is
                    // handed to composer.n0 before it is used.
                    onClick = IndexCallback(onSelect, colorValue, 2)
                    composer.n0(onClick)
                }
                u2.r7_2.b(
                    onClick as Function0<*>, t1.d2_2.m(modifier, if (selected) 34f else 27f), false, c2.g_2.a,
                    s3.d0_2.c(colorValue), 0L, 0.0f, 0.0f,
                    n1.m_2.a(if (selected) 3f else 1f, if (selected) s3.w_2.d else s3.w_2.c(0.28f, s3.w_2.d)),
                    null, TabComposables.swatchContent, composer, 0, 740
                )
            }
            g7.p1_2.v(composer, false, true, false)
        } else {
            // Row of action buttons followed by a preview box with its menu
            composer.c0(1055109883)
            val rowModifier = t1.d_2.z(t1.d2_2.f(modifier, 52f), 8f, 0.0f, 2)
            val rowPolicy = t1.y1_2.a(t1.j_2.g(4f), centerVertically, composer, 54)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(rowModifier, composer)
            val constructor = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
            val setLocalMap = l4.i_2.e
            x2.j_2.B(localMap, setLocalMap, composer)
            val setCompoundKeyHash = l4.i_2.g
            x2.j_2.m(composer, compoundKeyHash, setCompoundKeyHash)
            val reuseHandler = l4.i_2.h
            x2.j_2.x(reuseHandler, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(materialized, setModifier, composer)
            // All four round buttons share this size, and every one except the fill button uses
            // the s3.w_2.k background.
            val buttonSize = 40f
            val buttonModifier = t1.d2_2.m(modifier, buttonSize)
            val circle = c2.g_2.a
            val buttonColor = s3.w_2.k
            // The title button's icon receives selectedColor, so it follows the current swatch
            // choice.
            val colorIndexContent = f3.t_2.d(-1801106956, ColorIndexContent(selectedColor, 9), composer)
            u2.r7_2.b(
                titleComposable, buttonModifier, false, circle, buttonColor, 0L, 0.0f, 0.0f, null, null,
                colorIndexContent, composer, 24624, 996
            )
            val toolModifier = t1.d2_2.m(modifier, buttonSize)
            val cornerSize = 12f
            val toolShape = c2.g_2.a(cornerSize)
            val toolContent = f3.t_2.d(719524381, ToolContent(labelInfo, 29), composer)
            u2.r7_2.b(
                contentComposable, toolModifier, false, toolShape, buttonColor, 0L, 0.0f, 0.0f, null, null,
                toolContent, composer, 24624, 996
            )
            val fillModifier = t1.d2_2.m(modifier, buttonSize)
            val fillShape = c2.g_2.a(11f)
            val variant = descriptionContainer
            // Ordinals 0 and 1 use fixed colours and 2 uses the selected colour. Any further
            // ToolbarSettings entry throws NoWhenBranchMatchedException.
            val fillColor = when (variant.ordinal) {
                0 -> s3.d0_2.d(4282138435L)
                1 -> s3.d0_2.d(2286834006L)
                2 -> s3.d0_2.c(selectedColor)
                else -> throw NoWhenBranchMatchedException()
            }
            // FillContent receives both the colour and the variant, the same inputs that chose
            // fillColor above.
            val fillContent = f3.t_2.d(-1798707140, FillContent(selectedColor, variant, 2), composer)
            u2.r7_2.b(
                actionComposable, fillModifier, false, fillShape, fillColor, 0L, 0.0f, 0.0f, null, null,
                fillContent, composer, 48, 996
            )
            // The extra button, which calls wrapContent, is drawn only when drawableSubstance is
            // false.
            if (!drawableSubstance) {
                composer.c0(-1143830510)
                val extraModifier = t1.d2_2.m(modifier, buttonSize)
                u2.r7_2.b(
                    wrapContent, extraModifier, false, circle, buttonColor, 0L, 0.0f, 0.0f, null, null,
                    TabComposables.extraButtonContent, composer, 24624, 996
                )
            } else {
                // Each branch makes its own c0 call with a different key, so the shared q(false)
                // below follows exactly one of them.
                composer.c0(-1261629053)
            }
            composer.q(false)
            // The preview box sits after the buttons in the same row and reuses the row's
            // constructor and setters.
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.m()
            val boxModifier = l3.a_2.c(modifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            x2.j_2.B(boxLocalMap, setLocalMap, composer)
            // The key hash and the reuse handler go through one call here, with the same setters
            // that the row applied in two separate calls.
            kotlin.collections.c_2.v(boxKeyHash, composer, setCompoundKeyHash, composer, reuseHandler)
            x2.j_2.B(boxModifier, setModifier, composer)
            val previewModifier = t1.d2_2.r(modifier, 112f, 142f)
            val largeRadius = 20f
            val previewShape = c2.g_2.a(largeRadius)
            val previewColor = s3.d0_2.c(876363587)
            val previewBorder = n1.m_2.a(1f, s3.w_2.c(0.4f, s3.w_2.d))
            val previewContent = f3.t_2.d(-759150226, TitleTextLambda(reason, 0), composer)
            val onPreviewClick = paint
            // paint is the preview's click handler and is also passed to the menu below as its
            // second argument.
            u2.r7_2.b(
                onPreviewClick, previewModifier, false, previewShape, previewColor, 0L, 0.0f, 0.0f,
                previewBorder, null, previewContent, composer, 100687920, 740
            )
            val menuModifier = t1.d2_2.h(t1.d2_2.q(modifier, 190f), 0.0f, 340f, 1)
            val menuShape = c2.g_2.a(largeRadius)
            val menuColor = s3.d0_2.d(4062520615L)
            val menuContent = f3.t_2.d(-2041573036, kotlinx.coroutines.a_2(3, spec), composer)
            // editable is the menu's first argument, and the menu's content is built from spec.
            u2.q_2.a(
                editable, onPreviewClick, menuModifier, 0L, null, null, menuShape, menuColor, 0.0f, cornerSize,
                menuContent, composer, 817889664, 48, 1336
            )
            g7.p1_2.v(composer, true, true, false)
        }
    }
}
