/*
 * Draws one of four small pieces of chat-info UI, chosen by variant: an encryption title with a
 * status line, a block or unblock label, a block or unblock icon, or a download icon. Each branch
 * reads isActive to pick its text or icon and colors it with activeColor or inactiveColor. Every
 * branch first checks the changed flags with composer.T and, when that returns false, calls W and
 * returns early.
 */
package app.chat;

import app.icons.AppUtilsIcons;
import app.common.Dimens;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatInfoLabelContent implements Function2 {
    /**
     * Any value other than 0, 1 or 2 falls to the download-icon branch.
     */
    public final int variant;
    public final long activeColor;
    public final boolean isActive;
    public final long inactiveColor;

    /**
     * Parameter order differs from field order: the boolean comes first and variant comes last.
     */
    public ChatInfoLabelContent(boolean isActive, long activeColor, long inactiveColor, int variant) {
        this.variant = variant;
        this.isActive = isActive;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                x2.s_2 it = (x2.s_2) composerObject;
                int i = (Integer) changedObject;
                if (!it.T(i & 1, (i & 3) != 2)) {
                    it.W();
                    return Unit.INSTANCE;
                }
                // Column holding the title and the status line
                t1.y_2 columnMeasurePolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, it, 0);
                int keyHash = Long.hashCode(it.T);
                x2.s1_2 compositionLocalMap = it.m();
                l3.r_2 materializedModifier = l3.a_2.c(l3.o_2.a, it);
                l4.j_2.V.getClass();
                l4.h_2 constructor = l4.i_2.b;
                it.g0();
                if (it.S) {
                    it.l(constructor);
                } else {
                    it.q0();
                }
                x2.j_2.B(columnMeasurePolicy, l4.i_2.f, it);
                x2.j_2.B(compositionLocalMap, l4.i_2.e, it);
                x2.j_2.m(it, keyHash, l4.i_2.g);
                x2.j_2.x(l4.i_2.h, it);
                x2.j_2.B(materializedModifier, l4.i_2.d, it);
                long fontSize = Dimens.sp(14.5);
                long lineHeight = Dimens.sp(17);
                a5.l fontWeight = a5.l.f;
                u2.z7_2.b("Encryption", null, this.activeColor, fontSize, null, fontWeight, null, 0L, null, lineHeight, 0, false, 0, 0, null, it, 199686, 6, 130002);
                // The title always uses activeColor and this line always uses inactiveColor; only
                // the wording depends on isActive.
                String statusText = this.isActive ? "End-to-end \u2022 PQXDH + Double Ratchet Protocol" : "Activates securely with the first message";
                long fontSize2 = Dimens.sp(11.5);
                long lineHeight2 = Dimens.sp(14);
                u2.z7_2.b(statusText, null, this.inactiveColor, fontSize2, null, null, null, 0L, null, lineHeight2, 0, false, 2, 0, null, it, 3072, 3078, 121842);
                // Closes the column opened with g0; the other branches open no node, so they have
                // no matching q call.
                it.q(true);
                return Unit.INSTANCE;
            }
            case 1: {
                x2.s_2 it = (x2.s_2) composerObject;
                int i = (Integer) changedObject;
                if (!it.T(i & 1, (i & 3) != 2)) {
                    it.W();
                    return Unit.INSTANCE;
                }
                boolean active = this.isActive;
                // When active, the label offers to unblock and uses activeColor; otherwise it
                // offers to block and uses inactiveColor.
                u2.z7_2.b(active ? "Unblock user" : "Block user", null, active ? this.activeColor : this.inactiveColor, Dimens.sp(14.5), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 3072, 0, 131058);
                return Unit.INSTANCE;
            }
            case 2: {
                x2.s_2 it = (x2.s_2) composerObject;
                int i = (Integer) changedObject;
                if (!it.T(i & 1, (i & 3) != 2)) {
                    it.W();
                    return Unit.INSTANCE;
                }
                boolean active = this.isActive;
                androidx.compose.ui.graphics.vector.ImageVector imageVector = active ? Dimens.unblockIcon() : AppUtilsIcons.blockIcon();
                long tint = active ? this.activeColor : this.inactiveColor;
                // The icon gets a null content description and size 21, one larger than the
                // download icon below.
                u2.c2_2.b(imageVector, null, t1.d2_2.m(l3.o_2.a, 21), tint, it, 432, 0);
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 it = (x2.s_2) composerObject;
                int i = (Integer) changedObject;
                if (!it.T(i & 1, (i & 3) != 2)) {
                    it.W();
                    return Unit.INSTANCE;
                }
                boolean active = this.isActive;
                androidx.compose.ui.graphics.vector.ImageVector imageVector = active ? AppIcons.downloadedIcon() : AppUtilsIcons.downloadIcon();
                // Unlike the block icon, this icon passes a content description that matches its
                // state.
                String description = active ? "Downloaded" : "Download file";
                long tint = active ? this.activeColor : this.inactiveColor;
                u2.c2_2.b(imageVector, description, t1.d2_2.m(l3.o_2.a, 20), tint, it, 384, 0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds variant 0, the encryption label, and takes the two colors before isActive.
     */
    public ChatInfoLabelContent(long activeColor, long inactiveColor, boolean isActive) {
        this.variant = 0;
        this.activeColor = activeColor;
        this.isActive = isActive;
        this.inactiveColor = inactiveColor;
    }
}
