/*
 * Draws a card as a function of a composer and an int of flags. An outer block holds three parts
 * in order: a clickable inner block that runs titleContent, a thin line, and a footer block that
 * runs footerContent. Each block follows the same sequence: compute a policy, hash, local map and
 * materialized modifier, branch on composer.S, push those four values, run the children, then
 * close with composer.q(true). A click runs a SelectionUpdater, which either calls onClick or
 * copies state values, depending on enabled.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t1.d2_2;

import u2.c5_2;

import app.chat.StateSetterLambda;

public final class CardContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;
    public final f3.s_2 footerContent;
    public final x2.h1_2 listState;
    public final long elevation;
    public final x2.c1_2 titleValue;
    public final x2.c1_2 subtitleValue;
    public final x2.c1_2 iconValue;
    public final long cornerRadius;
    public final f3.s_2 titleContent;
    public final qg.m_2 post;
    public final c2.f_2 painterState;
    public final t1.s1_2 theme;

    public CardContent(t1.s1_2 theme, c2.f_2 painterState, long elevation, boolean enabled, Function0 onClick, qg.m_2 post, long cornerRadius, boolean selected, f3.s_2 footerContent, x2.h1_2 listState, x2.c1_2 titleValue, x2.c1_2 subtitleValue, x2.c1_2 iconValue, f3.s_2 titleContent) {
        this.theme = theme;
        this.painterState = painterState;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.post = post;
        this.cornerRadius = cornerRadius;
        this.selected = selected;
        this.footerContent = footerContent;
        this.listState = listState;
        this.titleValue = titleValue;
        this.subtitleValue = subtitleValue;
        this.iconValue = iconValue;
        this.titleContent = titleContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int intValue = (Integer) obj2;
        // The body runs only when composer.T agrees. For intValue 2 the call gets (0, false), and
        // when it returns false, composer.W() runs in place of the whole body.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            l3.o_2 companion = l3.o_2.a;
            // The outer modifier chains theme, then painterState, then elevation with the
            // rectangle shape; elevation goes into the slot this code calls backgroundColor.
            l3.r_2 clipped = p3.g_2.c(t1.d_2.w(companion, theme), painterState);
            long backgroundColor = elevation;
            s3.o0_2 rectangleShape = s3.d0_2.b;
            l3.r_2 outerModifier = n1.m_2.g(clipped, backgroundColor, rectangleShape);

            t1.e_2 verticalArrangement = t1.j_2.c;
            l3.h_2 horizontalAlignment = l3.c_2.m;

            // Outer column
            t1.y_2 columnPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            // hash, localMap and materialized are taken before composer.g0() and pushed after the
            // branch below; the two later blocks repeat this order.
            int hash = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(outerModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            // composer.S picks composer.l(nodeFactory) on one path and composer.q0() on the other;
            // the pushes that follow run on both paths.
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocalMap = l4.i_2.e;
            x2.j_2.B(localMap, setLocalMap, composer);
            Integer hashValue = hash;
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer, hashValue, setHash);
            l4.d_2 applyHash = l4.i_2.h;
            x2.j_2.x(applyHash, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(materialized, setModifier, composer);
            float padding = (float) 16;
            c2.f_2 topShape = c2.g_2.b(padding, padding, (float) 0, (float) 0);
            // listState.g() is read on each run, so a new value reaches this modifier the next
            // time the body runs.
            l3.r_2 heightModifier = t1.d_2.k(d2_2.d(companion, 1.0f), listState.g());
            Object rememberedValue = composer.Q();
            x2.c1_2 titleState = titleValue;
            x2.f_2 empty = x2.o_2.a;
            // Built only while the slot is empty, so a single StateSetterLambda wraps titleState for the life of
            // this slot.
            if (rememberedValue == empty) {
                rememberedValue = new StateSetterLambda(titleState, 17);
                composer.n0(rememberedValue);
            }
            l3.r_2 cardModifier = n1.m_2.g(p3.g_2.c(j4.c0_2.l(heightModifier, (Function1) rememberedValue), topShape), s3.w_2.k, rectangleShape);
            Object rememberedValue2 = composer.Q();
            // kotlin.collections.c_2.t receives the composer only when the slot holds empty;
            // otherwise the object already in the slot is reused.
            r1.l interactionSource = (r1.l) (rememberedValue2 == empty ? kotlin.collections.c_2.t(composer) : rememberedValue2);
            boolean isEnabled = enabled;
            boolean changed = composer.h(isEnabled);
            Function0 click = onClick;
            // The three check results are ORed. If any of enabled, onClick or post reports a
            // change, or the slot is empty, a new SelectionUpdater replaces the stored one;
            // otherwise the old one, with its older captured values, is kept.
            boolean changed2 = changed | composer.g(click);
            qg.m_2 currentPost = post;
            boolean changed3 = changed2 | composer.g(currentPost);
            Object rememberedValue3 = composer.Q();
            if (changed3 || rememberedValue3 == empty) {
                // When isEnabled is true the updater calls click. Otherwise it writes titleState's
                // current value into subtitleValue and post.a into iconValue.
                SelectionUpdater updater = new SelectionUpdater(isEnabled, click, currentPost, titleState, subtitleValue, iconValue, 1);
                composer.n0(updater);
                rememberedValue3 = updater;
            }
            l3.r_2 clickableModifier = n1.w_2.a(cardModifier, interactionSource, null, false, null, (Function0) rememberedValue3, 28);

            // Clickable box with the title content
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(l3.c_2.a, false);
            int hash2 = Long.hashCode(composer.T);
            x2.s1_2 localMap2 = composer.m();
            l3.r_2 materialized2 = l3.a_2.c(clickableModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer);
            x2.j_2.B(localMap2, setLocalMap, composer);
            kotlin.collections.c_2.v(hash2, composer, setHash, composer, applyHash);
            x2.j_2.B(materialized2, setModifier, composer);
            // titleContent receives t1.u_2.a, Boolean.FALSE and 438 as its flags.
            titleContent.invoke(t1.u_2.a, Boolean.FALSE, composer, 438);
            // Closes the clickable block opened by the composer.g0() above it; closes must mirror
            // opens, so moving this call would nest the line and footer inside the clickable
            // block.
            composer.q(true);

            l3.r_2 dividerModifier = d2_2.d(companion, 1.0f);
            float thickness = (float) 0.4;
            // selected raises the first argument of s3.w_2.c from 0.16f to 0.18f, and the result
            // is passed with thickness 0.4.
            c5_2.f(dividerModifier, thickness, s3.w_2.c(selected ? 0.18f : 0.16f, cornerRadius), composer, 54, 0);
            l3.r_2 footerModifier = t1.d_2.A(d2_2.d(companion, 1.0f), 8, 4, 7, 5);

            // Footer column
            t1.y_2 columnPolicy2 = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int hash3 = Long.hashCode(composer.T);
            x2.s1_2 localMap3 = composer.m();
            l3.r_2 materialized3 = l3.a_2.c(footerModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy2, setMeasurePolicy, composer);
            x2.j_2.B(localMap3, setLocalMap, composer);
            kotlin.collections.c_2.v(hash3, composer, setHash, composer, applyHash);
            x2.j_2.B(materialized3, setModifier, composer);
            footerContent.invoke(t1.z_2.a, composer, 54);
            // The first close ends the footer block and the second ends the outer block opened at
            // the top, so dropping either leaves a block open.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
