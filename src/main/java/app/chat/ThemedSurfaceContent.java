/*
 * Emits, inside a composition, a box whose background strength follows alphaState, then calls
 * u2.r7_2.a within it with a WallpaperPageContent body. invoke takes a composer and an int. When
 * composer.T returns false, nothing is emitted. Otherwise it builds the box node step by step and
 * keeps a lambda in a composer slot keyed on alphaState and colorScheme. It then derives further
 * u2.r7_2.a arguments from primaryColorState, secondaryColorState and selected.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Draws a tinted box around a surface whose content is a WallpaperPageContent. Most captured fields
 * pass straight through to that lambda unchanged.
 */
public final class ThemedSurfaceContent implements Function2 {
    /**
     * Read on each emitting pass to scale the background, and also one of the two keys deciding
     * whether the cached lambda is rebuilt.
     */
    public final x2.d3_2 alphaState;
    public final i5.c_2 colorScheme;
    /**
     * Chooses which of two constants feeds the third argument of u2.r7_2.a. It is also passed to
     * WallpaperPageContent in the position of its showDropdown value.
     */
    public final boolean selected;
    public final x2.d3_2 primaryColorState;
    public final x2.d3_2 secondaryColorState;
    public final z1.b_2 shape;
    public final List items;
    public final x2.c1_2 clickState;
    public final boolean enabled;
    public final x2.d3_2 hoverState;
    public final x2.c1_2 focusState;
    public final ChatBackgroundOption textStyle;
    public final a4.a_2 contentPadding;
    public final x2.c1_2 tagState;
    public final CoroutineScope scope;
    public final x2.c1_2 selectionState;
    public final x2.c1_2 dismissState;
    public final long startColor;
    public final long endColor;
    public final float cornerRadius;
    public final Function1 onChange;
    public final long shadowColor;
    public final long borderColor;
    public final x2.c1_2 expandState;

    public ThemedSurfaceContent(
            x2.d3_2 alphaState,
            i5.c_2 colorScheme,
            boolean selected,
            x2.d3_2 primaryColorState,
            x2.d3_2 secondaryColorState,
            z1.b_2 shape,
            List items,
            x2.c1_2 clickState,
            boolean enabled,
            x2.d3_2 hoverState,
            x2.c1_2 focusState,
            ChatBackgroundOption textStyle,
            a4.a_2 contentPadding,
            x2.c1_2 tagState,
            CoroutineScope scope,
            x2.c1_2 selectionState,
            x2.c1_2 dismissState,
            long startColor,
            long endColor,
            float cornerRadius,
            Function1 onChange,
            long shadowColor,
            long borderColor,
            x2.c1_2 expandState) {
        this.alphaState = alphaState;
        this.colorScheme = colorScheme;
        this.selected = selected;
        this.primaryColorState = primaryColorState;
        this.secondaryColorState = secondaryColorState;
        this.shape = shape;
        this.items = items;
        this.clickState = clickState;
        this.enabled = enabled;
        this.hoverState = hoverState;
        this.focusState = focusState;
        this.textStyle = textStyle;
        this.contentPadding = contentPadding;
        this.tagState = tagState;
        this.scope = scope;
        this.selectionState = selectionState;
        this.dismissState = dismissState;
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
        this.onChange = onChange;
        this.shadowColor = shadowColor;
        this.borderColor = borderColor;
        this.expandState = expandState;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        x2.s_2 composer = (x2.s_2) a1;
        int n = ((Number) a2).intValue();
        // The arguments are the lowest bit of n and whether n's two lowest bits differ from 2. For
        // n = 2 they are 0 and false; for n = 3 they are 1 and true.
        if (composer.T(n & 1, (n & 3) != 2)) {
            AppActions.SurfaceSideEffect(0, composer);
            t1.g0 boxModifier = t1.d2_2.c;

            long color = s3.w_2.b;
            x2.d3_2 alphaState = this.alphaState;
            float alphaValue = ((Number) alphaState.getValue()).floatValue();
            // The first argument to s3.w_2.c is the state's float scaled by 0.22, so a state of
            // 1.0 gives 0.22 and 0.5 gives 0.11.
            long alphaColor = s3.w_2.c(alphaValue * 0.22f, color);
            l3.r_2 boxModifierWithBorder = n1.m_2.g(boxModifier,
                    alphaColor, s3.d0_2.b);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
            int currentCompositeKeyHash = Long.hashCode(composer.T);
            x2.s1_2 currentCompositionLocalMap = composer.m();
            l3.r_2 modifierChain = l3.a_2.c(boxModifierWithBorder, composer);

            l4.j_2.V.getClass();
            l4.h_2 factory = l4.i_2.b;
            // composer.g0 runs before the S branch and the five x2.j_2 calls below, which receive
            // the measure policy, local map, key hash and modifier with their l4.i_2 entries. This
            // sequence must stay in this order.
            composer.g0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.q0();
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer);
            x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
            x2.j_2.m(composer, currentCompositeKeyHash, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(modifierChain, l4.i_2.d, composer);
            // The non-short-circuit | makes composer.g run for both values on every pass. The slot
            // is refilled only when either value changed or the slot holds x2.o_2.a.
            boolean changedAlpha = composer.g(alphaState);
            i5.c_2 colorScheme = this.colorScheme;
            boolean changedColor = composer.g(colorScheme);
            boolean changed = changedAlpha | changedColor;
            Object nextSlot = composer.Q();
            if (changed || nextSlot == x2.o_2.a) {
                // SwitchLambda selector 26 receives colorScheme and alphaState, the same two
                // values that key its reuse.
                nextSlot = new app.coroutines.SwitchLambda(26, colorScheme, alphaState);
                composer.n0(nextSlot);
            }
            l3.r_2 clickableModifier = s3.d0_2.s(boxModifier,
                    (Function1) nextSlot);
            i5.f_2 primaryColor = (i5.f_2)
                    primaryColorState.getValue();
            // The a field of primaryColorState's value is passed to c2.g_2.a, and the result
            // becomes the second argument of u2.r7_2.a.
            c2.f_2 cornerShape =
                    c2.g_2.a(primaryColor.a);
            long primarySelectedBg = 4279113762L;
            long primaryUnselectedBg = 4294112503L;
            boolean showDropdown = this.selected;
            // selected picks the first constant, otherwise the second. The chosen one goes through
            // s3.d0_2.d before reaching u2.r7_2.a.
            long cornerRadiusLong = showDropdown ? primarySelectedBg : primaryUnselectedBg;
            long cornerBg = s3.d0_2.d(cornerRadiusLong);
            i5.f_2 borderColor = (i5.f_2)
                    secondaryColorState.getValue();

            // The long field this.borderColor is passed to WallpaperPageContent, not the local i5.f_2
            // borderColor read just above. The local's .a goes to u2.r7_2.a instead.
            u2.r7_2.a(
                    clickableModifier,
                    cornerShape,
                    cornerBg, 0L, 0,
                    borderColor.a,
                    null,
                    f3.t_2.d(-864387294,
                            new WallpaperPageContent(shape, items, showDropdown, clickState, enabled, hoverState, focusState, textStyle, contentPadding, tagState, scope, selectionState, dismissState, startColor, endColor, cornerRadius, onChange, shadowColor, this.borderColor, expandState),
                            composer),
                    composer,
                    12607488,
                    72);
            // Each pass runs exactly one of composer.q(true) or composer.W(). q(true) follows the
            // composer.g0 call made earlier in the same branch.
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
