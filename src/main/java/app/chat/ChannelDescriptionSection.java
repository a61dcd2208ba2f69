/*
 * Renders a channel's description block inside a padded column. The column shows the description
 * text, or a placeholder when the description is blank, followed by a "Description" label. When an
 * invite link exists, a clickable row follows with the shortened link and an "Invite Link" label.
 * The instance is built with all texts, colors, callbacks and the view and context it needs, then
 * invoked with a composer and change flags. A click on the link row runs a SwitchingLambda holding
 * the anchor view, context and link, which is kept in the composer between invocations.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import app.bringintoview.SwitchingLambda;
import app.call.CallHelpers;
import app.common.Dimens;
import app.util2.MathHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ChannelDescriptionSection implements Function2 {
    public final String description;
    public final boolean canEdit;
    public final long titleColor;
    public final long descriptionColor;
    public final long linkColor;
    public final Function1 onLinkClick;
    public final String inviteLink;
    public final View anchorView;
    public final Context context;

    public ChannelDescriptionSection(String description, boolean canEdit, long titleColor, long descriptionColor, long linkColor, Function1 onLinkClick, String inviteLink, View anchorView, Context context) {
        this.description = description;
        this.canEdit = canEdit;
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
        this.linkColor = linkColor;
        this.onLinkClick = onLinkClick;
        this.inviteLink = inviteLink;
        this.anchorView = anchorView;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = (Integer) changedObject;
        // When composer.T returns false, W is called and every layout and text call below is
        // skipped; for changed = 2 the arguments are 0 and false, and for changed = 3 they are 1
        // and true.
        if (!composer.T(changed & 1, (changed & 3) != 2)) {
            composer.W();
            return Unit.INSTANCE;
        }
        // The same 22 is passed as both padding arguments of t1.d_2.y.
        float padding = 22;
        l3.o_2 modifierCompanion = l3.o_2.a;
        l3.r_2 modifier = t1.d_2.y(modifierCompanion, padding, padding);
        t1.e_2 verticalArrangement = t1.j_2.c;
        l3.h_2 horizontalAlignment = l3.c_2.m;
        t1.y_2 columnMeasurePolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
        int keyHash = Long.hashCode(composer.T);
        x2.s1_2 compositionLocalMap = composer.m();
        l3.r_2 materializedModifier = l3.a_2.c(modifier, composer);
        l4.j_2.V.getClass();
        l4.h_2 constructor = l4.i_2.b;
        // g0 opens the outer column node, and S decides between l with constructor and q0; the
        // final q(true) after the invite-link section closes this node.
        composer.g0();
        if (composer.S) {
            composer.l(constructor);
        } else {
            composer.q0();
        }
        l4.g_2 setMeasurePolicy = l4.i_2.f;
        x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer);
        l4.g_2 setCompositionLocalMap = l4.i_2.e;
        x2.j_2.B(compositionLocalMap, setCompositionLocalMap, composer);
        Integer boxedKeyHash = keyHash;
        l4.g_2 setCompositeKeyHash = l4.i_2.g;
        x2.j_2.m(composer, boxedKeyHash, setCompositeKeyHash);
        l4.d_2 setLayout = l4.i_2.h;
        x2.j_2.x(setLayout, composer);
        l4.g_2 setModifier = l4.i_2.d;
        x2.j_2.B(materializedModifier, setModifier, composer);
        String description = this.description;
        // isBlank counts an empty string or one of only whitespace as blank, so "   " shows the
        // placeholder instead of DescriptionText.
        boolean blank = StringsKt.isBlank(description);
        long labelColor = this.titleColor;
        long inviteLinkColor = this.linkColor;
        if (blank) {
            composer.c0(-1763687989);
            // Only users who can edit see the prompt to add a bio; everyone else sees "No
            // description".
            String placeholder = this.canEdit ? "Add channel bio, links, or description" : "No description";
            u2.z7_2.b(placeholder, null, labelColor, Dimens.sp(16), null, null, null, 0L, null, Dimens.sp(21), 0, false, 0, 0, null, composer, 3072, 6, 130034);
            composer.q(false);
        } else {
            composer.c0(-1763406695);
            DescriptionTextKt.DescriptionText(description, this.descriptionColor, inviteLinkColor, this.onLinkClick, composer, 0);
            composer.q(false);
        }
        // The label is emitted after the value it names and uses titleColor; its size slot gets
        // CallHelpers.resolveDuration instead of a Dimens.sp value.
        u2.z7_2.b("Description", null, labelColor, CallHelpers.resolveDuration(modifierCompanion, 8, composer, 13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
        String inviteLink = this.inviteLink;
        // A null link still opens and closes a group with c0 and q(false), under a key one lower
        // than the non-null branch, so both outcomes call c0 with distinct keys.
        if (inviteLink == null) {
            composer.c0(-1762924739);
            composer.q(false);
        } else {
            composer.c0(-1762924738);
            l3.r_2 rowModifier = MathHelpers.INSTANCE.addAndDistribute(modifierCompanion, 24, composer, modifierCompanion, 1.0F);
            View anchorView = this.anchorView;
            boolean anchorChanged = composer.i(anchorView);
            Context context = this.context;
            // The non-short-circuit | runs all three checks on every pass, so none is skipped once
            // an earlier one is true; any true result rebuilds the click handler.
            boolean invalid = anchorChanged | composer.i(context) | composer.g(inviteLink);
            Object remembered = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            // remembered equals the x2.o_2.a sentinel while nothing is stored yet, so the first
            // pass always creates the handler.
            if (invalid || remembered == empty) {
                remembered = new SwitchingLambda(anchorView, context, inviteLink, 11);
                composer.n0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            Object rememberedLongClick = composer.Q();
            // The long-click value is created only when its slot is empty and is never rebuilt,
            // because it captures none of the fields.
            if (rememberedLongClick == empty) {
                rememberedLongClick = new DefaultValueProvider(16);
                composer.n0(rememberedLongClick);
            }
            l3.r_2 clickableModifier = n1.w_2.d(rowModifier, false, onClick, (Function0) rememberedLongClick, 239);
            // Clickable row holding the invite link
            t1.z1_2 rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            x2.s1_2 rowLocalMap = composer.m();
            l3.r_2 rowMaterializedModifier = l3.a_2.c(clickableModifier, composer);
            // The row, and after it an inner column, are opened the same way as the outer column,
            // reusing constructor and the setter values read above.
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(rowMeasurePolicy, setMeasurePolicy, composer);
            x2.j_2.B(rowLocalMap, setCompositionLocalMap, composer);
            kotlin.collections.c_2.v(rowKeyHash, composer, setCompositeKeyHash, composer, setLayout);
            x2.j_2.B(rowMaterializedModifier, setModifier, composer);
            l3.r_2 columnModifier = t1.d2_2.d(modifierCompanion, 1.0F);
            t1.y_2 innerColumnMeasurePolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            x2.s1_2 columnLocalMap = composer.m();
            l3.r_2 columnMaterializedModifier = l3.a_2.c(columnModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(innerColumnMeasurePolicy, setMeasurePolicy, composer);
            x2.j_2.B(columnLocalMap, setCompositionLocalMap, composer);
            kotlin.collections.c_2.v(columnKeyHash, composer, setCompositeKeyHash, composer, setLayout);
            x2.j_2.B(columnMaterializedModifier, setModifier, composer);
            String displayedLink = StringsKt.removePrefix(StringsKt.removePrefix(inviteLink, "https://"), "http://");
            u2.z7_2.b(displayedLink, null, inviteLinkColor, Dimens.sp(15), null, null, null, 0L, null, Dimens.sp(20), 1, false, 2, 0, null, composer, 3072, 3126, 119794);
            u2.z7_2.b("Invite Link", null, labelColor, CallHelpers.resolveDuration(modifierCompanion, 6, composer, 13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
            // These close, in reverse order of opening, the inner column, the row and the group
            // opened by c0(-1762924738).
            composer.q(true);
            composer.q(true);
            composer.q(false);
        }
        // Closes the outer column that was opened before the description.
        composer.q(true);
        return Unit.INSTANCE;
    }
}
