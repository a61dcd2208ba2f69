/*
 * Renders one of two dialog bodies, chosen by kind, which each constructor sets. Kind 0 forwards
 * its two strings, the plural flag, the colors and the dismiss callback to
 * ChatComposables.SectionCard. Kind 1 lays out a padded column with four parts. The first is a
 * header row with the first channel's avatar and a singular or plural "Leave" title. Next comes
 * the question text, then a row with a control built from resolved colors and a "Delete for all
 * subscribers" label, and last a row of dismiss and confirm buttons. channels and extra change
 * type with kind, so invoke casts them separately in each branch.
 */
package app.chat;

import java.util.List;

import app.messages.delete.DialogsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ChannelLeaveLambda implements Function2 {
    /**
     * The String constructor sets 0 and the List constructor sets 1. invoke treats any value other
     * than 0 as the list form.
     */
    public final int kind;
    public final boolean plural;
    /**
     * Holds a String for kind 0 and a List of OwnedChannel for kind 1.
     */
    public final Object channels;
    /**
     * Holds the second String for kind 0, and the onConfirm Function0 for kind 1.
     */
    public final Object extra;
    public final long textColor;
    public final long accentColor;
    public final Function0 onDismiss;

    /**
     * Builds the kind 0 form. channels and extra receive the two strings that SectionCard gets, in
     * that order.
     */
    public ChannelLeaveLambda(boolean plural, String channels, String extra, long textColor, long accentColor, Function0 onDismiss, int flags) {
        this.kind = 0;
        this.plural = plural;
        this.channels = channels;
        this.extra = extra;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.onDismiss = onDismiss;
    }

    /**
     * Builds the kind 1 form. onConfirm is kept in extra, since the class has no field of its own
     * for it.
     */
    public ChannelLeaveLambda(boolean plural, List channels, long textColor, long accentColor, Function0 onDismiss, Function0 onConfirm) {
        this.kind = 1;
        this.plural = plural;
        this.channels = channels;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.onDismiss = onDismiss;
        this.extra = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String first = (String) this.channels;
                String second = (String) this.extra;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int changedFlags = x2.j_2.G(433);
                ChatComposables.SectionCard(this.plural, first, second, this.textColor, this.accentColor, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                List channels = (List) this.channels;
                Function0 onConfirm = (Function0) this.extra;
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = (Integer) obj2;
                // Same gate as in the balance panel: obj2 = 2 gives composer.T(0, false), and when
                // composer.T returns false the else branch calls composer.W.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    l3.o_2 modifierCompanion = l3.o_2.a;
                    // The column content gets the four values 20, 18, 14 and 8 through t1.d_2.A.
                    l3.r_2 paddingInsets = t1.d_2.A(modifierCompanion, 20, 18, 14, 8);
                    t1.y_2 column = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap = composer.m();
                    l3.r_2 materializeModifier = l3.a_2.c(paddingInsets, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // Each of the four blocks in this branch follows the same order: g0, then
                    // l(nodeFactory) when composer.S is true or q0 otherwise, then the setter
                    // calls. Each block is matched by one composer.q(true) further down.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 composeSetter = l4.i_2.f;
                    x2.j_2.B(column, composeSetter, composer);
                    l4.g_2 composeSetter2 = l4.i_2.e;
                    x2.j_2.B(currentCompositionLocalMap, composeSetter2, composer);
                    Integer keyHashValue = keyHash;
                    l4.g_2 composeSetter3 = l4.i_2.g;
                    x2.j_2.m(composer, keyHashValue, composeSetter3);
                    l4.d_2 composeLayoutSetter = l4.i_2.h;
                    x2.j_2.x(composeLayoutSetter, composer);
                    l4.g_2 composeSetter4 = l4.i_2.d;
                    x2.j_2.B(materializeModifier, composeSetter4, composer);
                    t1.c_2 horizontalStart = t1.j_2.a;
                    l3.i_2 centerVertically = l3.c_2.k;
                    t1.z1_2 row = t1.y1_2.a(horizontalStart, centerVertically, composer, 48);
                    int keyHash2 = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap2 = composer.m();
                    l3.r_2 materializeModifier2 = l3.a_2.c(modifierCompanion, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(row, composeSetter, composer);
                    x2.j_2.B(currentCompositionLocalMap2, composeSetter2, composer);
                    kotlin.collections.c_2.v(keyHash2, composer, composeSetter3, composer, composeLayoutSetter);
                    x2.j_2.B(materializeModifier2, composeSetter4, composer);
                    // The list is read twice with firstOrNull. An empty list gives a null photo
                    // and a null name, which become "" and then, through the isBlank check,
                    // "Channel".
                    OwnedChannel firstChannel = (OwnedChannel) CollectionsKt.firstOrNull(channels);
                    String photo = firstChannel != null ? firstChannel.avatarUrl : null;
                    OwnedChannel firstChannel2 = (OwnedChannel) CollectionsKt.firstOrNull(channels);
                    String channelTitle;
                    if (firstChannel2 != null) {
                        channelTitle = firstChannel2.name;
                    } else {
                        channelTitle = null;
                    }
                    if (channelTitle == null) {
                        channelTitle = "";
                    }
                    // Example: a first channel named "News" shows "News". A name that is null or
                    // only spaces shows "Channel".
                    AppActions.channelAvatar(photo, StringsKt.isBlank(channelTitle) ? "Channel" : channelTitle, 32, false, null, composer, 384, 24);
                    t1.d_2.f(t1.d2_2.q(modifierCompanion, 11), composer);
                    boolean plural = this.plural;
                    // plural chooses both this title and the question form below. The same flag is
                    // also passed on to the confirm button's label content.
                    String titleText = plural ? "Leave Channels" : "Leave Channel";
                    long sp = a.a_2.A(18);
                    long sp2 = a.a_2.A(22);
                    a5.l fontWeight = a5.l.f;
                    long textColor = this.textColor;
                    u2.z7_2.b(titleText, null, textColor, sp, null, fontWeight, null, 0L, null, sp2, 0, false, 0, 0, null, composer, 199680, 6, 130002);
                    // Matches the header row block, so the spacer and question that follow sit
                    // directly in the outer column.
                    composer.q(true);
                    t1.d_2.f(t1.d2_2.f(modifierCompanion, 12), composer);
                    // In plural mode only the count is shown, for example "Are you sure you want
                    // to leave 3 channels?". In singular mode CollectionsKt.first throws
                    // NoSuchElementException on an empty list, so that mode needs at least one
                    // channel.
                    String messageText = plural
                            ? "Are you sure you want to leave " + channels.size() + " channels?"
                            : "Are you sure you want to leave " + ((OwnedChannel) CollectionsKt.first(channels)).name + "?";
                    long sp3 = a.a_2.A(15);
                    long sp4 = a.a_2.A(20);
                    u2.z7_2.b(messageText, null, textColor, sp3, null, null, null, 0L, null, sp4, 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    l3.r_2 paddingEdges = t1.d_2.B(modifierCompanion, 0.0F, 7, 0.0F, 0.0F, 13);
                    t1.z1_2 row2 = t1.y1_2.a(horizontalStart, centerVertically, composer, 48);
                    int keyHash3 = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap3 = composer.m();
                    l3.r_2 materializeModifier3 = l3.a_2.c(paddingEdges, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(row2, composeSetter, composer);
                    x2.j_2.B(currentCompositionLocalMap3, composeSetter2, composer);
                    kotlin.collections.c_2.v(keyHash3, composer, composeSetter3, composer, composeLayoutSetter);
                    x2.j_2.B(materializeModifier3, composeSetter4, composer);
                    // boxColor, disabledBoxColor and disabledBorderColor all hold the same literal
                    // value. The checkmark and inactive slots take s3.w_2.d and s3.w_2.l.
                    long boxColor = s3.d0_2.d(4281569516L);
                    long disabledBoxColor = s3.d0_2.d(4281569516L);
                    long checkmarkColor = s3.w_2.d;
                    long disabledBorderColor = s3.d0_2.d(4281569516L);
                    long inactiveColor = s3.w_2.l;
                    // The default set is built only when colorScheme.P is null and is then stored
                    // back into P. Later passes with the same scheme object reuse it instead of
                    // rebuilding it.
                    u2.x0_2 colorScheme = (u2.x0_2) composer.k(u2.z0_2.a);
                    u2.q0_2 defaultColors = colorScheme.P;
                    if (defaultColors == null) {
                        long transparent;
                        int selectedToken;
                        int disabledToken;
                        // Five of the twelve defaults pass 0.38 through s3.w_2.c, three are the
                        // s3.w_2.k value, and the w2.a_2.c token feeds four of them.
                        defaultColors = new u2.q0_2(u2.z0_2.c(colorScheme, w2.a_2.d), transparent = s3.w_2.k,
                                u2.z0_2.c(colorScheme, selectedToken = w2.a_2.b), transparent,
                                s3.w_2.c(0.38F, u2.z0_2.c(colorScheme, disabledToken = w2.a_2.c)), transparent,
                                s3.w_2.c(0.38F, u2.z0_2.c(colorScheme, disabledToken)),
                                u2.z0_2.c(colorScheme, selectedToken), u2.z0_2.c(colorScheme, w2.a_2.f),
                                s3.w_2.c(0.38F, u2.z0_2.c(colorScheme, disabledToken)),
                                s3.w_2.c(0.38F, u2.z0_2.c(colorScheme, w2.a_2.e)),
                                s3.w_2.c(0.38F, u2.z0_2.c(colorScheme, disabledToken)));
                        colorScheme.P = defaultColors;
                    }
                    // 16L is the unspecified color; those slots take the theme defaults
                    long transparent = s3.w_2.k;
                    // The resolved slots read defaultColors.a through l in order, so each argument
                    // of the new u2.q0_2 takes the fallback from the same position in the default
                    // set.
                    long checkedCheckmark = checkmarkColor == 16L ? defaultColors.a : checkmarkColor;
                    long uncheckedCheckmark = transparent != 16L ? transparent : defaultColors.b;
                    long checkedBox = boxColor != 16L ? boxColor : defaultColors.c;
                    long uncheckedBox = transparent != 16L ? transparent : defaultColors.d;
                    long disabledCheckedBox;
                    if (disabledBoxColor != 16L) {
                        disabledCheckedBox = disabledBoxColor;
                    } else {
                        disabledCheckedBox = defaultColors.e;
                    }
                    long disabledUncheckedBox = transparent != 16L ? transparent : defaultColors.f;
                    long disabledIndeterminateBox = inactiveColor != 16L ? inactiveColor : defaultColors.g;
                    long checkedBorder = boxColor == 16L ? defaultColors.h : boxColor;
                    long uncheckedBorder = inactiveColor != 16L ? inactiveColor : defaultColors.i;
                    long disabledBorder = disabledBoxColor == 16L ? defaultColors.j : disabledBoxColor;
                    long disabledUncheckedBorder = disabledBorderColor != 16L ? disabledBorderColor : defaultColors.k;
                    long disabledIndeterminateBorder = inactiveColor != 16L ? inactiveColor : defaultColors.l;
                    // A new u2.q0_2 is built on every pass from the twelve resolved values. Only
                    // the default set is cached.
                    u2.w0_2.a(null, false, new u2.q0_2(checkedCheckmark, uncheckedCheckmark, checkedBox, uncheckedBox,
                            disabledCheckedBox, disabledUncheckedBox, disabledIndeterminateBox, checkedBorder,
                            uncheckedBorder, disabledBorder, disabledUncheckedBorder, disabledIndeterminateBorder),
                            composer, 54);
                    long sp5 = a.a_2.A(14);
                    long sp6 = a.a_2.A(18);
                    // The label uses accentColor, while the title and question use textColor.
                    u2.z7_2.b("Delete for all subscribers", null, accentColor, sp5, null, null, null, 0L, null, sp6, 0, false, 0, 0, null, composer, 3078, 6, 130034);
                    composer.q(true);
                    l3.r_2 fillWidthFraction = t1.d2_2.d(modifierCompanion, 1.0F);
                    t1.z1_2 row3 = t1.y1_2.a(t1.j_2.b, centerVertically, composer, 54);
                    int keyHash4 = Long.hashCode(composer.T);
                    x2.s1_2 currentCompositionLocalMap4 = composer.m();
                    l3.r_2 materializeModifier4 = l3.a_2.c(fillWidthFraction, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(row3, composeSetter, composer);
                    x2.j_2.B(currentCompositionLocalMap4, composeSetter2, composer);
                    kotlin.collections.c_2.v(keyHash4, composer, composeSetter3, composer, composeLayoutSetter);
                    x2.j_2.B(materializeModifier4, composeSetter4, composer);
                    long dismissColor = s3.d0_2.d(4281569516L);
                    f3.s_2 composableLambda = ChatComposablesHolder.cancelButtonContent;
                    // onDismiss and onConfirm go straight to the two buttons without caching. The
                    // confirm label comes from ActionButtonLambda with 10 and plural, and its
                    // color is a different literal from dismissColor.
                    DialogsKt.dialogActionButton(onDismiss, null, false, dismissColor, null, composableLambda, composer, 199680, 22);
                    DialogsKt.dialogActionButton(onConfirm, null, false, s3.d0_2.d(4294919482L), null,
                            f3.t_2.d(-843254652, new app.story.ActionButtonLambda(10, plural), composer), composer, 199680, 22);
                    // These match the button row and then the outer column, which balances the
                    // four blocks opened in this branch.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
