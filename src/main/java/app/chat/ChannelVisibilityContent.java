/*
 * Draws a channel visibility editor inside one column: a private toggle card, a divider, a public
 * toggle card, another divider, then a section whose body depends on isPublicState. In the public
 * case it shows a "chat.example/" prefix, a text field bound to linkTextState and a status line
 * worded and colored from linkAvailabilityState. In the private case it shows the invite link or a
 * placeholder sentence. Click and edit handlers are read back from composer.Q() and replaced
 * through n0 only when composer.g returns true for a captured value or the sentinel x2.o_2.a comes
 * back.
 */
package app.chat;

import android.content.Context;

import java.util.Set;

import app.call.CallHelpers;
import app.call.StateUpdater;
import app.emoji.UsernameFilter;
import app.story.ActionRunner2;
import app.story.DraftStateAction;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ChannelVisibilityContent implements Function2 {
    public final long chatId;
    public final long textColor;
    public final x2.c1_2 isPublicState;
    public final long dividerColor;
    public final x2.c1_2 linkTextState;
    public final x2.c1_2 linkValidState;
    public final long publicLinkColor;
    public final String inviteLink;
    public final Context context;
    public final boolean isReadOnly;
    public final x2.c1_2 linkAvailabilityState;

    public ChannelVisibilityContent(long chatId, long textColor, x2.c1_2 isPublicState, long dividerColor, x2.c1_2 linkTextState, x2.c1_2 linkValidState, long publicLinkColor, String inviteLink, Context context, boolean isReadOnly, x2.c1_2 linkAvailabilityState) {
        this.chatId = chatId;
        this.textColor = textColor;
        this.isPublicState = isPublicState;
        this.dividerColor = dividerColor;
        this.linkTextState = linkTextState;
        this.linkValidState = linkValidState;
        this.publicLinkColor = publicLinkColor;
        this.inviteLink = inviteLink;
        this.context = context;
        this.isReadOnly = isReadOnly;
        this.linkAvailabilityState = linkAvailabilityState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = (Integer) changedObject;
        // The test takes changed & 1 and whether the low two bits differ from 2; for example
        // changed = 2 gives (2 & 3) == 2, so the second argument is false, and whenever T returns
        // false the whole body is passed over in favor of composer.W().
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            t1.e_2 verticalArrangement = t1.j_2.c;
            l3.h_2 horizontalAlignment = l3.c_2.m;
            t1.y_2 columnPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int keyHashValue = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.o_2 modifier = l3.o_2.a;
            l3.r_2 materialized = l3.a_2.c(modifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // This opening sequence repeats below for the section column and the link row: g0,
            // then l(nodeFactory) or q0() depending on composer.S, then the policy, local map, key
            // hash and modifier setters; each opening is matched by a later composer.q(true).
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 setPolicy = l4.i_2.f;
            x2.j_2.B(columnPolicy, setPolicy, composer);
            l4.g_2 setLocalMap = l4.i_2.e;
            x2.j_2.B(localMap, setLocalMap, composer);
            Integer keyHash = keyHashValue;
            l4.g_2 setKeyHash = l4.i_2.g;
            x2.j_2.m(composer, keyHash, setKeyHash);
            l4.d_2 setKeyHashIfNeeded = l4.i_2.h;
            x2.j_2.x(setKeyHashIfNeeded, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(materialized, setModifier, composer);

            x2.c1_2 isPublic = isPublicState;
            // The private card is selected when isPublic is false and the public card when it is
            // true, so both read the same state and exactly one shows as selected.
            boolean notIsPublic = !(Boolean) isPublic.getValue();
            boolean changedForPublicClick = composer.g(isPublic);
            Object privateClick = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            // StateResetLambda2 captures isPublic, so it is rebuilt only when composer.g returns
            // true for isPublic or no cached value exists yet.
            if (changedForPublicClick || privateClick == empty) {
                privateClick = new StateResetLambda2(isPublic, 14);
                composer.n0(privateClick);
            }
            Function0 onPrivateClick = (Function0) privateClick;
            long chatId = this.chatId;
            long secondaryColor = this.textColor;
            ChatComposables.ToggleCard(notIsPublic, "Private Channel", "Only people with the private invite can join.", chatId, secondaryColor, onPrivateClick, composer, 432);
            l3.r_2 modifierB = t1.d_2.B(modifier, 54, 0.0F, 0.0F, 0.0F, 14);
            long lDividerColor = dividerColor;
            u2.c5_2.f(modifierB, 0.0F, lDividerColor, composer, 6, 2);
            boolean bBooleanValue = (Boolean) isPublic.getValue();
            boolean changedForPublicSelect = composer.g(isPublic);
            x2.c1_2 linkText = linkTextState;
            changedForPublicSelect |= composer.g(linkText);
            x2.c1_2 linkValid = linkValidState;
            // The public-click handler captures three states; a change reported for any of them,
            // or an empty slot, rebuilds the DraftStateAction, otherwise the cached one is reused.
            boolean changedForValidation = changedForPublicSelect | composer.g(linkValid);
            Object publicClick = composer.Q();
            if (changedForValidation || publicClick == empty) {
                publicClick = new DraftStateAction(isPublic, linkText, linkValid, 4);
                composer.n0(publicClick);
            }
            Function0 onPublicClick = (Function0) publicClick;
            x2.d3_2 isPublicRead = isPublic;
            ChatComposables.ToggleCard(bBooleanValue, "Public Channel", "Anyone can find and join using your chosen link.", chatId, secondaryColor, onPublicClick, composer, 432);
            u2.c5_2.f(null, 0.0F, lDividerColor, composer, 0, 3);
            l3.r_2 modifierY = t1.d_2.y(modifier, 18, 15);
            t1.y_2 sectionPolicy = t1.x_2.a(verticalArrangement, horizontalAlignment, composer, 0);
            int sectionKeyHash = Long.hashCode(composer.T);
            x2.s1_2 sectionLocalMap = composer.m();
            l3.r_2 modifierC2 = l3.a_2.c(modifierY, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(sectionPolicy, setPolicy, composer);
            x2.j_2.B(sectionLocalMap, setLocalMap, composer);
            kotlin.collections.c_2.v(sectionKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
            x2.j_2.B(modifierC2, setModifier, composer);
            // The label reads isPublic again at this point, choosing "Public link" or "Private
            // invite link" to match the branch taken just below.
            u2.z7_2.b(((Boolean) isPublicRead.getValue()).booleanValue() ? "Public link" : "Private invite link", null, secondaryColor, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            float spacing = 8;
            t1.d_2.f(t1.d2_2.f(modifier, spacing), composer);
            // Each branch opens a c0 group with its own key and ends with q(false), so the open
            // and close calls stay paired whichever branch runs.
            if ((Boolean) isPublicRead.getValue()) {
                composer.c0(1512082133);
                t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                int rowKeyHash = Long.hashCode(composer.T);
                x2.s1_2 rowLocalMap = composer.m();
                l3.r_2 modifierC3 = l3.a_2.c(modifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.q0();
                }
                x2.j_2.B(rowPolicy, setPolicy, composer);
                x2.j_2.B(rowLocalMap, setLocalMap, composer);
                kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
                x2.j_2.B(modifierC3, setModifier, composer);
                u2.z7_2.b("chat.example/", null, chatId, a.a_2.A(16), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                String strH = (String) linkText.getValue();
                if (!(1.0F > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero");
                }
                // The weight evaluates to 1.0, because coerceAtMost only lowers values above
                // Float.MAX_VALUE; with true as its second argument it is the modifier handed to
                // the text field.
                t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                // The field is disabled when isReadOnly is true; its cursor brush is built from
                // publicLinkColor, and linkStyle takes chatId as its first argument with size 16.
                boolean enabled = !this.isReadOnly;
                long linkColor = this.publicLinkColor;
                androidx.compose.ui.graphics.SolidColor cursorBrush = s3.Brushes.w0_2(linkColor);
                w4.p0_2 linkStyle = new w4.p0_2(chatId, a.a_2.A(16), null, null, null, 0L, 0, 0L, null, 0, 16777212);
                boolean changedForLinkText = composer.g(linkText);
                Object onLinkChange = composer.Q();
                // The change handler captures only linkText, so it is rebuilt only when composer.g
                // returns true for linkText or the slot is empty.
                if (changedForLinkText || onLinkChange == empty) {
                    onLinkChange = new StateUpdater(linkText, 28);
                    composer.n0(onLinkChange);
                }
                d2.o_2.b(strH, (Function1) onLinkChange, weight, enabled, false, linkStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null, composer, 100663296, 24576, 48848);
                // Closes the row opened above, before the spacer, divider and status line that
                // follow it in the section column.
                composer.q(true);
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer);
                x2.d3_2 availability = this.linkAvailabilityState;
                // The divider under the field takes publicLinkColor only when the status is
                // UsernameStatus.Available; every other status uses dividerColor.
                u2.c5_2.f(null, 0.0F, (UsernameStatus) availability.getValue() == UsernameStatus.Available ? linkColor : lDividerColor, composer, 0, 3);
                t1.d_2.f(t1.d2_2.f(modifier, 7), composer);
                // Status text by ordinal: 0 asks for a link, 1 reports checking, 2 available, 3
                // taken, 4 states the 5 to 32 character rule, 5 reserved; any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = ((UsernameStatus) availability.getValue()).ordinal();
                String statusText;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    if (ordinal != 5) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    Set reservedNames = UsernameFilter.reservedNames;
                                    statusText = "This public channel username is reserved or not allowed.";
                                } else {
                                    statusText = "Use 5\u201332 lowercase letters, numbers or underscores";
                                }
                            } else {
                                statusText = "This public link is already taken";
                            }
                        } else {
                            statusText = "This public link is available";
                        }
                    } else {
                        statusText = "Checking link\u2026";
                    }
                } else {
                    statusText = "Choose a unique public link";
                }
                // Status color by ordinal: 2 gets the fixed color from s3.d0_2.d, 3, 4 and 5 take
                // field w of the value read with composer.k(u2.z0_2.a), and any other ordinal
                // keeps textColor; each case opens a c0 group and closes it with q(false) right
                // away. Reassigning secondaryColor here only affects the status line, since the
                // earlier calls already used it.
                int ordinal2 = ((UsernameStatus) availability.getValue()).ordinal();
                if (ordinal2 != 2) {
                    if (ordinal2 != 3 && ordinal2 != 4 && ordinal2 != 5) {
                        composer.c0(-2029352679);
                        composer.q(false);
                    } else {
                        composer.c0(-2029354287);
                        secondaryColor = ((u2.x0_2) composer.k(u2.z0_2.a)).w;
                        composer.q(false);
                    }
                } else {
                    composer.c0(-2029362723);
                    composer.q(false);
                    secondaryColor = s3.d0_2.d(4281772114L);
                }
                u2.z7_2.b(statusText, null, secondaryColor, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                composer.q(false);
            } else {
                composer.c0(1514791719);
                // Only invite links containing "/+" are shown and clickable.
                String str = inviteLink;
                // A null inviteLink and one lacking "/+" are treated the same: str becomes null
                // and the placeholder sentence is shown instead.
                if (str == null || !StringsKt.contains(str, "/+", false)) {
                    str = null;
                }
                String inviteText;
                if (str == null || (inviteText = StringsKt.removePrefix(str, "https://")) == null) {
                    inviteText = "A secure private invite will be created when you save.";
                }
                long inviteTextSize = a.a_2.A(15);
                l3.r_2 fillWidth = t1.d2_2.d(modifier, 1.0F);
                // The text is clickable only when a link passed the filter; the ActionRunner2
                // handler captures context and str and is rebuilt when composer.i(context) or
                // composer.g(str) returns true or the slot is empty.
                boolean clickable = str != null;
                Context context = this.context;
                boolean changedForInviteClick = composer.i(context) | composer.g(str);
                Object inviteSelection = composer.Q();
                if (changedForInviteClick || inviteSelection == empty) {
                    inviteSelection = new ActionRunner2(29, context, str);
                    composer.n0(inviteSelection);
                }
                u2.z7_2.b(inviteText, n1.w_2.b(fillWidth, clickable, null, null, (Function0) inviteSelection, 14), chatId, inviteTextSize, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 3072, 3120, 120816);
                // The value from CallHelpers.spacerThenFontSize fills the argument slot that the
                // other text calls in this file give a.a_2.A sizes.
                u2.z7_2.b("Visible only to administrators in this editor.", null, secondaryColor, CallHelpers.spacerThenFontSize(modifier, 7, composer, 12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                composer.q(false);
            }
            // The first q(true) closes the section column opened for the link area, the second the
            // outer column opened at the top.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
