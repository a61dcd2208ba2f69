/*
 * Renders one of three chat settings pieces, chosen by kind, and each constructor fixes the kind:
 * the first builds the encryption details panel, the third a background option tile, and the
 * second forwards everything to ImageUtils2.optionItem. The Object fields onClick and palette are
 * reused across kinds and cast back in invoke, so each kind works only with the argument types its
 * own constructor accepts. In kinds 0 and 1, each nested layout block is opened with g0, then
 * l(constructor) or q0 depending on composer.S, then given its policy, local map, key hash and
 * modifier, and is later closed with q(true) in reverse order.
 */
package app.chat;

import icons.Checks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.LayoutScope;
import app.ui.ActionBarContent;
import app.story.ContentRenderer2;

public final class SecretChatSettingsLambda implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kinds 0 and 2 and a ChatBackgroundOption for kind 1, and invoke casts
     * it according to kind.
     */
    public final Object onClick;
    /**
     * Holds a u2.x0_2 for kind 0, a qa.i_2 for kind 1 and a LayoutScope for kind 2.
     */
    public final Object palette;
    public final boolean secretChatActive;
    public final boolean selected;
    public final long tint;

    public SecretChatSettingsLambda(Function0 onClick, long tint, boolean selected, u2.x0_2 palette, boolean secretChatActive) {
        this.kind = 0;
        this.onClick = onClick;
        this.tint = tint;
        this.selected = selected;
        this.palette = palette;
        this.secretChatActive = secretChatActive;
    }

    public SecretChatSettingsLambda(boolean selected, boolean secretChatActive, long tint, LayoutScope layoutScope, Function0 onClick, int flags) {
        this.kind = 2;
        this.selected = selected;
        this.secretChatActive = secretChatActive;
        this.tint = tint;
        this.palette = layoutScope;
        this.onClick = onClick;
    }

    /**
     * Stores the option in onClick and the image request in palette, which kind 1 reads back as
     * the tile's image and title.
     */
    public SecretChatSettingsLambda(ChatBackgroundOption option, boolean selected, qa.i_2 imageRequest, boolean secretChatActive, long tint) {
        this.kind = 1;
        this.onClick = option;
        this.selected = selected;
        this.palette = imageRequest;
        this.secretChatActive = secretChatActive;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        l3.o_2 modifierCompanion = l3.o_2.a;
        boolean active = this.secretChatActive;
        boolean isSelected = this.selected;
        Object onClickValue = this.onClick;
        Object paletteValue = this.palette;
        // 0: encryption details, 1: background option tile, 2: recomposition of the option item
        switch (this.kind) {
            case 0:
                x2.s_2 composer = (x2.s_2) composerObj;
                int changed = (Integer) changedObj;
                // The body runs only when composer.T accepts the low bit of changed and whether
                // its low two bits differ from 2, so for changed = 2 the second argument is false.
                // When T returns false, only W is called and nothing is laid out.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    l3.r_2 PaddingValues = t1.d_2.y(modifierCompanion, 18, 17);
                    t1.h_2 arrangement = t1.j_2.g(13);
                    l3.h_2 vertical = l3.c_2.m;
                    // Outer column, which is closed by the last q(true) in this branch, after the
                    // detail rows and the button.
                    t1.y_2 columnPolicy = t1.x_2.a(arrangement, vertical, composer, 6);
                    int hashCodeKey = Long.hashCode(composer.T);
                    x2.s1_2 localMap$iv = composer.m();
                    l3.r_2 modifier = l3.a_2.c(PaddingValues, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 constructor = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 set$iv = l4.i_2.f;
                    x2.j_2.B(columnPolicy, set$iv, composer);
                    l4.g_2 set$iv2 = l4.i_2.e;
                    x2.j_2.B(localMap$iv, set$iv2, composer);
                    l4.g_2 setCompositeKeyHash$iv = l4.i_2.g;
                    x2.j_2.m(composer, Integer.valueOf(hashCodeKey), setCompositeKeyHash$iv);
                    l4.d_2 setModifier$iv = l4.i_2.h;
                    x2.j_2.x(setModifier$iv, composer);
                    l4.g_2 set$iv3 = l4.i_2.d;
                    x2.j_2.B(modifier, set$iv3, composer);
                    // Row holding the icon circle and the title column; it is the second block
                    // opened, so the second of the two back-to-back q(true) calls below closes it.
                    t1.z1_2 boxColumnPolicy = t1.y1_2.a(t1.j_2.g(11), l3.c_2.k, composer, 54);
                    int hashCodeKey2 = Long.hashCode(composer.T);
                    x2.s1_2 localMap$iv2 = composer.m();
                    l3.r_2 modifier2 = l3.a_2.c(modifierCompanion, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(boxColumnPolicy, set$iv, composer);
                    x2.j_2.B(localMap$iv2, set$iv2, composer);
                    kotlin.collections.c_2.v(hashCodeKey2, composer, setCompositeKeyHash$iv, composer, setModifier$iv);
                    x2.j_2.B(modifier2, set$iv3, composer);
                    l3.r_2 iconModifier = t1.d2_2.m(modifierCompanion, 42);
                    c2.f_2 circleShape = c2.g_2.a;
                    // Selection only changes the factor applied to tint, 0.2 when selected and
                    // 0.12 otherwise, while the border uses 0.32 of the same tint in both cases.
                    long content = s3.w_2.c(isSelected ? 0.2f : 0.12f, this.tint);
                    // ActionBarContent gets the same tint, so the icon, fill and border all follow
                    // one color.
                    u2.r7_2.a(iconModifier, circleShape, content, 0L, 0.0f, 0.0f, n1.m_2.a(1, s3.w_2.c(0.32f, this.tint)), f3.t_2.d(1507820187, new ActionBarContent(this.tint, 7), composer), composer, 14155782, 56);
                    // Innermost column for the title and status lines, closed by the first q(true)
                    // below.
                    t1.y_2 columnPolicy2 = t1.x_2.a(t1.j_2.g(1), vertical, composer, 6);
                    int hashCodeKey3 = Long.hashCode(composer.T);
                    x2.s1_2 localMap$iv3 = composer.m();
                    l3.r_2 modifier3 = l3.a_2.c(modifierCompanion, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(columnPolicy2, set$iv, composer);
                    x2.j_2.B(localMap$iv3, set$iv2, composer);
                    kotlin.collections.c_2.v(hashCodeKey3, composer, setCompositeKeyHash$iv, composer, setModifier$iv);
                    x2.j_2.B(modifier3, set$iv3, composer);
                    // palette must be the u2.x0_2 given to the first constructor; its q color is
                    // used for the title and its s color for the inactive status.
                    long color = ((u2.x0_2) paletteValue).q;
                    w4.p0_2 value = ((u2.c8_2) composer.k(u2.d8_2.a)).h;
                    u2.z7_2.b("Encryption", null, color, 0L, null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, value, composer, 196614, 0, 65498);
                    // When active is true, the status uses a fixed color constant; otherwise it
                    // uses the palette's s color, so the two states differ in both text and color.
                    String statusText = active ? "Active for private messages" : "Ready with the first message";
                    long color2 = active ? s3.d0_2.d(4281714521L) : ((u2.x0_2) paletteValue).s;
                    u2.z7_2.b(statusText, null, color2, a.a_2.z(12.5d), null, a5.l.e, null, 0L, null, a.a_2.A(16), 0, false, 0, 0, null, composer, 199680, 6, 130002);
                    // Closes the title column and then the row, in reverse of the order they were
                    // opened, so the detail rows below go into the outer column.
                    composer.q(true);
                    composer.q(true);
                    ChatMessageUtils.showTitleAndSubtitle("What is encrypted", "Private text messages and their reply contents are end-to-end encrypted. Only the sender and recipient devices can read them.", composer, 54);
                    ChatMessageUtils.showTitleAndSubtitle("Encryption method", "PQXDH + Double Ratchet Protocol", composer, 54);
                    l3.r_2 buttonModifier = t1.d2_2.f(t1.d2_2.d(modifierCompanion, 1.0f), 42);
                    c2.f_2 fullRadius = c2.g_2.a(14);
                    t1.s1_2 buttonPadding = u2.e0_2.a;
                    // onClickValue is cast to Function0 and becomes the button's click handler,
                    // the button colors are built from tint and s3.w_2.d, and
                    // ChatComposables.buttonContent supplies its content.
                    u2.c5_2.b((Function0) onClickValue, buttonModifier, false, fullRadius, u2.e0_2.a(this.tint, s3.w_2.d, 0L, 0L, composer, 12), null, null, null, null, ChatComposables.buttonContent, composer, 805306416, 484);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return unit;
            case 1:
                x2.s_2 composer2 = (x2.s_2) composerObj;
                int changed2 = (Integer) changedObj;
                // Same changed-flag guard as kind 0.
                if (composer2.T(changed2 & 1, (changed2 & 3) != 2)) {
                    // The outer box and the image share t1.d2_2.c as their modifier.
                    t1.g0 modifier4 = t1.d2_2.c;
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy$iv = t1.p_2.d(l3.c_2.a, false);
                    int hashCodeKey4 = Long.hashCode(composer2.T);
                    x2.s1_2 localMap$iv4 = composer2.m();
                    l3.r_2 modifier5 = l3.a_2.c(modifier4, composer2);
                    l4.j_2.V.getClass();
                    l4.h_2 constructor2 = l4.i_2.b;
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(constructor2);
                    } else {
                        composer2.q0();
                    }
                    l4.g_2 set$iv4 = l4.i_2.f;
                    x2.j_2.B(boxMeasurePolicy$iv, set$iv4, composer2);
                    l4.g_2 set$iv22 = l4.i_2.e;
                    x2.j_2.B(localMap$iv4, set$iv22, composer2);
                    l4.g_2 setCompositeKeyHash$iv2 = l4.i_2.g;
                    x2.j_2.m(composer2, Integer.valueOf(hashCodeKey4), setCompositeKeyHash$iv2);
                    l4.d_2 setModifier$iv2 = l4.i_2.h;
                    x2.j_2.x(setModifier$iv2, composer2);
                    l4.g_2 set$iv32 = l4.i_2.d;
                    x2.j_2.B(modifier5, set$iv32, composer2);
                    // Kind 1 depends on the third constructor, which must have put a qa.i_2 in
                    // palette and a ChatBackgroundOption in onClick.
                    qa.i_2 imageRequest = (qa.i_2) paletteValue;
                    ChatBackgroundOption option = (ChatBackgroundOption) onClickValue;
                    // Both x3.b_2 arguments come from the same choice (one fixed color constant
                    // when selected, another otherwise), so they always change together with the
                    // selection.
                    ga.q_2.b(imageRequest, option.getTitle(), modifier4, new x3.b_2(isSelected ? s3.d0_2.d(4279310627L) : s3.d0_2.d(4293520882L)), new x3.b_2(isSelected ? s3.d0_2.d(4279310627L) : s3.d0_2.d(4293520882L)), null, null, null, j4.k_2.a, composer2, 37248, 56288);
                    l3.r_2 overlayModifier = t1.d2_2.d(t1.u_2.a.a(modifierCompanion, l3.c_2.g), 1.0f);
                    // Overlay aligned with l3.c_2.g; when selected its color is 0.38 of s3.w_2.b,
                    // otherwise 0.76 of s3.w_2.d.
                    long tint2 = isSelected ? s3.w_2.c(0.38f, s3.w_2.b) : s3.w_2.c(0.76f, s3.w_2.d);
                    f3.s_2 content2 = f3.t_2.d(-781853, new ContentRenderer2(option, isSelected, 9), composer2);
                    u2.r7_2.a(overlayModifier, null, tint2, 0L, 0.0f, 0.0f, null, content2, composer2, 12804096, 74);
                    // The check badge depends on secretChatActive, not on selection, and its
                    // circular background is filled with tint.
                    if (active) {
                        // Each branch calls c0 with a different key, and both share the q(false)
                        // after the if, so that call stays paired whichever branch ran.
                        composer2.c0(-120264392);
                        l3.r_2 backgroundModifier$iv = p3.g_2.c(t1.d2_2.m(t1.d_2.x(t1.u_2.a.a(modifierCompanion, l3.c_2.c), 8), 25), c2.g_2.a);
                        l3.r_2 chatVisibilityActionBar$iv = n1.m_2.g(backgroundModifier$iv, this.tint, s3.d0_2.b);
                        androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy$iv2 = t1.p_2.d(l3.c_2.e, false);
                        int hashCodeKey$iv = Long.hashCode(composer2.T);
                        x2.s1_2 localMap$iv = composer2.m();
                        l3.r_2 modifier6 = l3.a_2.c(chatVisibilityActionBar$iv, composer2);
                        composer2.g0();
                        if (composer2.S) {
                            composer2.l(constructor2);
                        } else {
                            composer2.q0();
                        }
                        x2.j_2.B(boxMeasurePolicy$iv2, set$iv4, composer2);
                        x2.j_2.B(localMap$iv, set$iv22, composer2);
                        kotlin.collections.c_2.v(hashCodeKey$iv, composer2, setCompositeKeyHash$iv2, composer2, setModifier$iv2);
                        x2.j_2.B(modifier6, set$iv32, composer2);
                        u2.c2_2.b(Checks.checkIcon(), null, t1.d2_2.m(modifierCompanion, 17), s3.w_2.d, composer2, 3504, 0);
                        composer2.q(true);
                    } else {
                        composer2.c0(-832949308);
                    }
                    composer2.q(false);
                    // Closes the outer box opened at the start of this branch, after the badge box
                    // was closed inside the if.
                    composer2.q(true);
                } else {
                    composer2.W();
                }
                return unit;
            default:
                // Kind 2, and any other kind value, lays nothing out here; it passes the raw
                // fields to ImageUtils2.optionItem, with palette cast to LayoutScope and onClick
                // cast to Function0, along with x2.j_2.G(28033).
                ImageUtils2.optionItem(this.selected, this.secretChatActive, this.tint, (LayoutScope) this.palette, (Function0) this.onClick, (x2.s_2) composerObj, x2.j_2.G(28033));
                return unit;
        }
    }
}
