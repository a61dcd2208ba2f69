/*
 * Renders one list row built from three parts. The first is a 52-sized leading box with either an
 * image in a circle or AppActions.Avatar, plus an optional badge. The second is a weighted column
 * with primary text, an optional icon and amount text. The third is a trailing column with
 * secondary text, an optional count badge and an optional icon. The row's modifier chain gains a
 * horizontal drag modifier only when trailingAction is non-null. Its DragStoppedHandler and the
 * optional remove click are stored through composer.n0 and rebuilt only when their checked inputs
 * change. Each nested layout is opened with g0 and either l or q0, given its policy, locals, hash
 * and modifier, and closed with q(true). If composer.T rejects the change flags, only composer.W
 * runs.
 */
package app.chat;

import app.call.CallHelpers;
import app.icons.Checks;
import app.ui.HapticClickLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

/**
 * Captures 27 final values that invoke only reads. A different row needs a new instance.
 */
public final class TransactionRowContent implements Function2 {
    public final Function0 $trailingAction;
    public final p1.b1_2 $shape;
    /**
     * offsetX, threshold, dismissState and locked feed DragStoppedHandler and are the inputs
     * checked before rebuilding it.
     */
    public final float $offsetX;
    public final a4.a_2 $dismissState;
    public final float $threshold;
    /**
     * listState is read as a Boolean to enable dragging and is also handed to DragStoppedHandler,
     * along with dragOffset.
     */
    public final x2.c1_2 $locked;
    public final TapFeedbackState $actions;
    public final Function0 $onRemove;
    public final r1.l $painter;
    public final x2.c1_2 $listState;
    public final x2.h1_2 $dragOffset;
    public final androidx.compose.ui.graphics.vector.ImageVector $leadingImage;
    /**
     * title and subtitle are passed only to AppActions.Avatar. The visible first line of text
     * comes from primaryText.
     */
    public final String $title;
    public final String $subtitle;
    public final boolean $view;
    public final boolean $showBadge;
    public final boolean $badgeHighlighted;
    /**
     * badgeColor is nullable and is consulted only when showBadge is false, through its field a.
     */
    public final s3.w_2 $badgeColor;
    public final long $badgeBorder;
    public final String $amountText;
    /**
     * amountColor tints the amount text, the secondary text, the icon after the primary text and
     * the icon gated by showShare. primaryColor is used only for primaryText.
     */
    public final long $amountColor;
    public final String $primaryText;
    public final long $primaryColor;
    public final boolean $showSecondary;
    public final String $secondaryText;
    /**
     * A count above zero shows AppActions.CountBadge. Zero or a negative value shows nothing.
     */
    public final int $count;
    public final boolean $showShare;

    public TransactionRowContent(Function0 trailingAction, p1.b1_2 shape, float offsetX, a4.a_2 dismissState,
            float threshold, x2.c1_2 locked, TapFeedbackState actions, Function0 onRemove, r1.l painter,
            x2.c1_2 listState, x2.h1_2 dragOffset, androidx.compose.ui.graphics.vector.ImageVector leadingImage, String title, String subtitle, boolean view,
            boolean showBadge, boolean badgeHighlighted, s3.w_2 badgeColor, long badgeBorder, String amountText,
            long amountColor, String primaryText, long primaryColor, boolean showSecondary, String secondaryText,
            int count, boolean showShare) {
        this.$trailingAction = trailingAction;
        this.$shape = shape;
        this.$offsetX = offsetX;
        this.$dismissState = dismissState;
        this.$threshold = threshold;
        this.$locked = locked;
        this.$actions = actions;
        this.$onRemove = onRemove;
        this.$painter = painter;
        this.$listState = listState;
        this.$dragOffset = dragOffset;
        this.$leadingImage = leadingImage;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$view = view;
        this.$showBadge = showBadge;
        this.$badgeHighlighted = badgeHighlighted;
        this.$badgeColor = badgeColor;
        this.$badgeBorder = badgeBorder;
        this.$amountText = amountText;
        this.$amountColor = amountColor;
        this.$primaryText = primaryText;
        this.$primaryColor = primaryColor;
        this.$showSecondary = showSecondary;
        this.$secondaryText = secondaryText;
        this.$count = count;
        this.$showShare = showShare;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        x2.s_2 composer = (x2.s_2) o1;
        int changed = (Integer) o2;
        // composer.T receives bit 0 of changed and whether the low two bits differ from 2. On
        // false, only composer.W runs.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 fillWidth = t1.d2_2.d(modifierCompanion, 1.0F);
            Function0 trailingAction = this.$trailingAction;
            a4.a_2 dismissState = this.$dismissState;
            // A slot value equal to x2.o_2.a, like any checked input change, causes a new value to
            // be built and stored with composer.n0.
            x2.f_2 empty = x2.o_2.a;
            l3.r_2 dragModifier;
            // Horizontal swipe handling is only attached when a trailing action exists
            if (trailingAction != null) {
                composer.c0(311311723);
                p1.z1_2 orientation = p1.z1_2.Horizontal;
                x2.c1_2 listState = this.$listState;
                // Dragging is enabled only while listState holds false. Its value is cast to
                // Boolean and negated.
                boolean enabled = !(Boolean) listState.getValue();
                float offsetX = this.$offsetX;
                // Only offsetX, dismissState, threshold and locked are OR-ed into the rebuild
                // check. A new dragOffset or listState alone keeps the handler already stored.
                boolean changedOffset = composer.d(offsetX) | composer.i(dismissState);
                float threshold = this.$threshold;
                boolean changedThreshold = changedOffset | composer.d(threshold);
                x2.c1_2 locked = this.$locked;
                boolean changedState = changedThreshold | composer.g(locked);
                Object remembered = composer.Q();
                if (changedState || remembered == empty) {
                    remembered = new DragStoppedHandler(offsetX, dismissState, threshold, this.$dragOffset, listState,
                            locked, null);
                    composer.n0(remembered);
                }
                Function3 onDragStopped = (Function3) remembered;
                // The drag modifier receives shape, horizontal orientation, the enabled flag and
                // the stored handler, with 184 as the last argument.
                dragModifier = p1.y0.a(modifierCompanion, this.$shape, orientation, enabled, null, false, onDragStopped,
                        false, 184);
                composer.q(false);
            } else {
                // Without a trailing action, an empty c0 group is opened and closed, and
                // dragModifier is modifierCompanion itself.
                composer.c0(313654176);
                composer.q(false);
                dragModifier = modifierCompanion;
            }
            // The modifier chain is built in order: fill width 1.0, drag, actions.pressModifier,
            // then the n1.w_2.c call, then padding 18 and gap.
            l3.r_2 withDrag = fillWidth.d(dragModifier);
            TapFeedbackState actions = this.$actions;
            l3.r_2 withPress = withDrag.d(actions.pressModifier);
            Function0 onClick = actions.onClick;
            Function0 onRemove = this.$onRemove;
            Function0 onRemoveClick;
            // With no onRemove, the remove click is null. Otherwise a HapticClickLambda of
            // dismissState, onRemove and 9 is stored, and it is rebuilt when dismissState or
            // onRemove changes.
            if (onRemove == null) {
                composer.c0(314083928);
                composer.q(false);
                onRemoveClick = null;
            } else {
                composer.c0(314083929);
                boolean changedRemove = composer.i(dismissState) | composer.g(onRemove);
                Object rememberedRemove = composer.Q();
                if (changedRemove || rememberedRemove == empty) {
                    rememberedRemove = new HapticClickLambda(dismissState, onRemove, 9);
                    composer.n0(rememberedRemove);
                }
                onRemoveClick = (Function0) rememberedRemove;
                composer.q(false);
            }
            // painter, onRemoveClick and actions.onClick go into n1.w_2.c together with the chain
            // so far, with 444 as the last argument.
            l3.r_2 clickable = n1.w_2.c(withPress, this.$painter, false, null, onRemoveClick, null, onClick, 444);
            float gap = 5;
            l3.r_2 padded = t1.d_2.y(clickable, 18, gap);
            t1.c_2 rowArrangement = t1.j_2.a;
            l3.i_2 rowAlignment = l3.c_2.k;
            // rowArrangement and rowAlignment are kept in locals because the title row inside the
            // weighted column reuses them.
            t1.z1_2 rowPolicy = t1.y1_2.a(rowArrangement, rowAlignment, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(padded, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeConstructor = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(rowLocals, setLocals, composer);
            Integer rowHashKey = rowHash;
            l4.g_2 setCompositeHash = l4.i_2.g;
            x2.j_2.m(composer, rowHashKey, setCompositeHash);
            l4.d_2 applyLocals = l4.i_2.h;
            x2.j_2.x(applyLocals, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(rowModifier, setModifier, composer);
            // The value 52 sizes the box, the image circle and the size argument given to
            // AppActions.Avatar.
            float avatarSize = 52;
            l3.r_2 avatarModifier = t1.d2_2.m(modifierCompanion, avatarSize);
            androidx.compose.ui.layout.MeasurePolicy avatarPolicy = t1.p_2.d(l3.c_2.a, false);
            int avatarHash = Long.hashCode(composer.T);
            x2.s1_2 avatarLocals = composer.m();
            l3.r_2 avatarMaterialized = l3.a_2.c(avatarModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(avatarPolicy, setMeasurePolicy, composer);
            x2.j_2.B(avatarLocals, setLocals, composer);
            kotlin.collections.c_2.v(avatarHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(avatarMaterialized, setModifier, composer);
            androidx.compose.ui.graphics.vector.ImageVector leadingImage = this.$leadingImage;
            // A non-null leadingImage is drawn through ImageContentLambda inside a 52-sized
            // circle. Otherwise AppActions.Avatar gets title, subtitle, the size and view. Each
            // branch has its own c0 key.
            if (leadingImage != null) {
                composer.c0(1872171582);
                u2.r7_2.a(t1.d2_2.m(modifierCompanion, avatarSize), c2.g_2.a, s3.d0_2.d(4281569516L), 0L, 0.0F, 0.0F,
                        null, f3.t_2.d(1983931034, new ImageContentLambda(leadingImage, 1), composer), composer,
                        12583302, 120);
                composer.q(false);
            } else {
                composer.c0(1872914187);
                AppActions.Avatar(this.$title, this.$subtitle, avatarSize, this.$view, null, composer, 384, 16);
                composer.q(false);
            }
            s3.o0_2 backgroundShape = s3.d0_2.b;
            boolean showBadge = this.$showBadge;
            l3.j_2 badgeAlignment = l3.c_2.i;
            t1.u_2 boxScope = t1.u_2.a;
            // The badge follows a precedence order. When showBadge is true, a 20-sized circle
            // holds Checks.checkIcon at size 13, and badgeHighlighted picks the colour passed with
            // 2 to n1.m_2.i. Otherwise, a non-null badgeColor gives a 15-sized circle filled with
            // badgeColor.a and given badgeBorder. Otherwise nothing is drawn. Both badges use
            // l3.c_2.i inside the avatar box.
            if (showBadge) {
                composer.c0(1873300478);
                l3.r_2 badgeSize = t1.d2_2.m(boxScope.a(modifierCompanion, badgeAlignment), 20);
                c2.f_2 circle = c2.g_2.a;
                l3.r_2 badgeModifier = n1.m_2.i(n1.m_2.g(p3.g_2.c(badgeSize, circle), s3.d0_2.d(4282762580L),
                        backgroundShape), 2, this.$badgeHighlighted ? s3.d0_2.d(4279705899L) : s3.w_2.d, circle);
                androidx.compose.ui.layout.MeasurePolicy badgePolicy = t1.p_2.d(l3.c_2.e, false);
                int badgeHash = Long.hashCode(composer.T);
                x2.s1_2 badgeLocals = composer.m();
                l3.r_2 badgeMaterialized = l3.a_2.c(badgeModifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(badgePolicy, setMeasurePolicy, composer);
                x2.j_2.B(badgeLocals, setLocals, composer);
                kotlin.collections.c_2.v(badgeHash, composer, setCompositeHash, composer, applyLocals);
                x2.j_2.B(badgeMaterialized, setModifier, composer);
                androidx.compose.ui.graphics.vector.ImageVector checkIcon = Checks.checkIcon();
                long iconTint = s3.w_2.d;
                u2.c2_2.b(checkIcon, null, t1.d2_2.m(modifierCompanion, 13), iconTint, composer, 3504, 0);
                // The first call closes the badge box and the second closes its c0 group.
                composer.q(true);
                composer.q(false);
            } else {
                s3.w_2 badgeColor = this.$badgeColor;
                if (badgeColor != null) {
                    composer.c0(1874390004);
                    l3.r_2 dotSize = t1.d2_2.m(boxScope.a(modifierCompanion, badgeAlignment), 15);
                    c2.f_2 circle = c2.g_2.a;
                    t1.p_2.a(n1.m_2.i(n1.m_2.g(p3.g_2.c(dotSize, circle), badgeColor.a, backgroundShape), 2,
                            this.$badgeBorder, circle), composer, 0);
                } else {
                    composer.c0(1302685586);
                }
                // Closes whichever of the two c0 groups the badgeColor check opened.
                composer.q(false);
            }
            // Closes the avatar box opened after the outer row, so the next elements are siblings
            // of it.
            composer.q(true);
            // An 11-sized element separates the avatar box from the weighted column.
            t1.d_2.f(t1.d2_2.q(modifierCompanion, 11), composer);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // The column weight is 1.0 with true. The primary text's own weight below is also 1.0
            // but with false.
            t1.h1_2 columnWeight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.e_2 columnArrangement = t1.j_2.c;
            t1.y_2 columnPolicy = t1.x_2.a(columnArrangement, l3.c_2.m, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            x2.s1_2 columnLocals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(columnWeight, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            x2.j_2.B(columnLocals, setLocals, composer);
            kotlin.collections.c_2.v(columnHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(columnModifier, setModifier, composer);
            // The title row reuses the outer row's arrangement and alignment with the bare
            // modifier companion.
            t1.z1_2 titleRowPolicy = t1.y1_2.a(rowArrangement, rowAlignment, composer, 48);
            int titleRowHash = Long.hashCode(composer.T);
            x2.s1_2 titleRowLocals = composer.m();
            l3.r_2 titleRowModifier = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(titleRowPolicy, setMeasurePolicy, composer);
            x2.j_2.B(titleRowLocals, setLocals, composer);
            kotlin.collections.c_2.v(titleRowHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(titleRowModifier, setModifier, composer);
            long size = a.a_2.A(16);
            a5.l weight = a5.l.f;
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // Unlike the column weight, this one is built with false as its second argument.
            t1.h1_2 titleWeight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), false);
            u2.z7_2.b(this.$primaryText, titleWeight, this.$primaryColor, size, null, weight, null, 0L, null, 0L, 2, false,
                    1, 0, null, composer, 199680, 3120, 120784);
            // This c0 key is opened and closed at once, and the same key is reused for the branch
            // taken when showSecondary is false.
            composer.c0(-978346522);
            composer.q(false);
            long amountColor = this.$amountColor;
            // When showSecondary is true, a gap-sized element and a 14-sized icon from r2.a_2.l
            // tinted with amountColor follow the primary text.
            if (this.$showSecondary) {
                composer.c0(-405099916);
                t1.d_2.f(t1.d2_2.q(modifierCompanion, gap), composer);
                u2.c2_2.b(r2.a_2.l(), null, t1.d2_2.m(modifierCompanion, 14), amountColor, composer, 432, 0);
            } else {
                composer.c0(-978346522);
            }
            composer.q(false);
            // Closes the title row, so the amount text sits below it in the weighted column.
            composer.q(true);
            // The amount text size comes from CallHelpers.resolveDuration with 2 and 13.
            long size2 = CallHelpers.resolveDuration(modifierCompanion, 2, composer, 13);
            u2.z7_2.b(this.$amountText, null, amountColor, size2, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    composer, 3072, 3120, 120818);
            // Closes the weighted column.
            composer.q(true);
            t1.d_2.f(t1.d2_2.q(modifierCompanion, 8), composer);
            // The trailing column uses the column arrangement with l3.c_2.o instead of l3.c_2.m.
            t1.y_2 trailingPolicy = t1.x_2.a(columnArrangement, l3.c_2.o, composer, 48);
            int trailingHash = Long.hashCode(composer.T);
            x2.s1_2 trailingLocals = composer.m();
            l3.r_2 trailingModifier = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(trailingPolicy, setMeasurePolicy, composer);
            x2.j_2.B(trailingLocals, setLocals, composer);
            kotlin.collections.c_2.v(trailingHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(trailingModifier, setModifier, composer);
            long size3 = a.a_2.A(11);
            u2.z7_2.b(this.$secondaryText, null, amountColor, size3, null, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                    composer, 3072, 3072, 122866);
            int count = this.$count;
            // The count badge and the icon below each follow a size-4 or size-3 element, and both
            // off branches use key 1082405881.
            if (count > 0) {
                composer.c0(1656868710);
                t1.d_2.f(t1.d2_2.f(modifierCompanion, 4), composer);
                AppActions.CountBadge(count, 0, composer);
            } else {
                composer.c0(1082405881);
            }
            composer.q(false);
            // When showShare is true, a 15-sized icon from android.support.v4.media.session.c_2.q
            // is drawn in amountColor.
            if (this.$showShare) {
                composer.c0(1657060879);
                t1.d_2.f(t1.d2_2.f(modifierCompanion, 3), composer);
                u2.c2_2.b(android.support.v4.media.session.c_2.q(), null, t1.d2_2.m(modifierCompanion, 15), amountColor,
                        composer, 432, 0);
            } else {
                composer.c0(1082405881);
            }
            composer.q(false);
            // The first q(true) closes the trailing column and the second closes the outer row,
            // balancing every node opened after the first g0.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
