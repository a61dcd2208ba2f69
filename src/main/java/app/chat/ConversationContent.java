/*
 * Builds the content functions for conversation list entries in two shapes, chosen by which
 * constructor was used. The ContactInfo constructor sets kind 0, whose invoke lays out the whole
 * entry itself: a clickable padded row holding a 50-unit avatar, a weighted column with the
 * display name and @handle, and two 42-unit icon buttons, followed by a divider inset by 76. The
 * other constructor sets kind 1, which hands its string, colours, click action, modifier and image
 * vector to AppActions.IconTextRow. The leading, trailing and item fields are typed Object because
 * each kind stores different types in them.
 */
package app.chat;

import app.story.ComposeLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ConversationContent implements Function2 {
    public final int kind;
    /**
     * For kind 0 these hold two Function0 callbacks and a ContactInfo; for kind 1 they hold a
     * modifier, an ImageVector and a String. invoke casts them back by kind, so they must stay in
     * step with the constructors.
     */
    public final Object leading;
    public final Object trailing;
    public final Object item;
    public final long titleColor;
    public final long subtitleColor;
    public final Function0 onClick;

    public ConversationContent(int i, long j, long j2, String str, Function0 function0, l3.r_2 modifier2, androidx.compose.ui.graphics.vector.ImageVector imageVector) {
        // This constructor always sets kind 1, so its instances take the IconTextRow branch.
        this.kind = 1;
        this.leading = modifier2;
        this.trailing = imageVector;
        this.item = str;
        this.titleColor = j;
        this.subtitleColor = j2;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.leading;
                Function0 function02 = (Function0) this.trailing;
                ContactInfo contactInfo = (ContactInfo) this.item;
                x2.s_2 composer = (x2.s_2) obj;
                int changed = ((Integer) obj2).intValue();
                // When this composer check on the changed bits fails, the else branch calls
                // composer.W() instead of emitting the row.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    l3.o_2 modifierCompanion = l3.o_2.a;
                    l3.r_2 fillModifier = t1.d2_2.d(modifierCompanion, 1.0f);
                    Function0 clickAction = this.onClick;
                    // onClick is attached to the full-width modifier before the padding is
                    // applied.
                    l3.r_2 clickableModifier = n1.w_2.b(fillModifier, false, null, null, clickAction, 15);
                    float f = 9;
                    l3.r_2 paddedModifier = t1.d_2.A(clickableModifier, 14, f, 18, f);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int compositeKey = Long.hashCode(composer.T);
                    x2.s1_2 compositionLocalMap = composer.m();
                    l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 factory = l4.i_2.b;
                    // The same sequence is used for the inner column below, reusing factory,
                    // keySetter, layoutSetter and modifierSetter: branch on composer.S, then set
                    // the policy, locals, key and modifier.
                    composer.g0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer);
                    x2.j_2.B(compositionLocalMap, l4.i_2.e, composer);
                    Integer keyValue = Integer.valueOf(compositeKey);
                    l4.g_2 keySetter = l4.i_2.g;
                    x2.j_2.m(composer, keyValue, keySetter);
                    l4.d_2 layoutSetter = l4.i_2.h;
                    x2.j_2.x(layoutSetter, composer);
                    l4.g_2 modifierSetter = l4.i_2.d;
                    x2.j_2.B(rowModifier, modifierSetter, composer);
                    // The 50-unit avatar slot draws its content through a ComposeLambda2 built
                    // from contactInfo.
                    u2.r7_2.a(t1.d2_2.m(modifierCompanion, 50), c2.g_2.a, s3.d0_2.d(4281569516L), 0L, 0.0f, 0.0f, null, f3.t_2.d(-622726517, new ComposeLambda2(contactInfo, 24), composer), composer, 12583302, 120);
                    t1.d_2.f(t1.d2_2.q(modifierCompanion, 12), composer);
                    if (1.0f <= 0.0d) {
                        u1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The weight 1.0 is capped at Float.MAX_VALUE before the column modifier is
                    // built, so the value passed is 1.0.
                    t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                    int compositeKey2 = Long.hashCode(composer.T);
                    x2.s1_2 compositionLocalMap2 = composer.m();
                    l3.r_2 columnModifier = l3.a_2.c(weightModifier, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer);
                    x2.j_2.B(compositionLocalMap2, l4.i_2.e, composer);
                    kotlin.collections.c_2.v(compositeKey2, composer, keySetter, composer, layoutSetter);
                    x2.j_2.B(columnModifier, modifierSetter, composer);
                    // The title is the display name in titleColor at size 16; the handle below
                    // uses subtitleColor at size 14.
                    String str = contactInfo.displayName;
                    long titleSize = a.a_2.A(16);
                    a5.l fontWeight = a5.l.f;
                    u2.z7_2.b(str, null, this.titleColor, titleSize, null, fontWeight, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120786);
                    // At most one leading @ is stripped before one is prepended. Both "user" and
                    // "@user" show as "@user", while "@@user" becomes "@user" and then shows as
                    // "@@user".
                    String handle = g7.p1_2.i("@", StringsKt.removePrefix(contactInfo.username, "@"));
                    u2.z7_2.b(handle, null, this.subtitleColor, a.a_2.A(14), null, null, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
                    composer.q(true);
                    float f3 = 42;
                    // The first button runs the leading callback and the second runs the trailing
                    // one; each sits in a 42-unit box and takes its icon from ChatComposables.
                    u2.c5_2.g(function0, t1.d2_2.m(modifierCompanion, f3), false, null, null, ChatComposables.firstIconContent, composer, 196656, 28);
                    l3.r_2 trailingButtonModifier = t1.d2_2.m(modifierCompanion, f3);
                    u2.c5_2.g(function02, trailingButtonModifier, false, null, null, ChatComposables.secondIconContent, composer, 196656, 28);
                    composer.q(true);
                    // The inset of 76 equals 14 + 50 + 12: the first padding value, the avatar
                    // slot and the gap before the text column.
                    u2.c5_2.f(t1.d_2.B(modifierCompanion, 76, 0.0f, 0.0f, 0.0f, 14), 0.0f, s3.w_2.c(0.55f, ((u2.x0_2) composer.k(u2.z0_2.a)).B), composer, 6, 2);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                l3.r_2 modifier = (l3.r_2) this.leading;
                androidx.compose.ui.graphics.vector.ImageVector imageVector = (androidx.compose.ui.graphics.vector.ImageVector) this.trailing;
                String str2 = (String) this.item;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                AppActions.IconTextRow(x2.j_2.G(385), this.titleColor, this.subtitleColor, str2, this.onClick, modifier, composer2, imageVector);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0. The two icon-button callbacks go into leading and trailing, and the row's own
     * click goes into onClick.
     */
    public ConversationContent(Function0 function0, Function0 function02, Function0 function03, ContactInfo contactInfo, long j, long j2) {
        this.kind = 0;
        this.onClick = function0;
        this.leading = function02;
        this.trailing = function03;
        this.item = contactInfo;
        this.titleColor = j;
        this.subtitleColor = j2;
    }
}
