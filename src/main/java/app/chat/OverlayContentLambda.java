/*
 * Captures every argument of AnimatedMessageKt.PeerContactScreen (six strings, three flags, five
 * callbacks and three flag words) and replays the call with a supplied composer when invoked. Each
 * field maps one-to-one onto the parameter in the same position. The constructor, the fields and
 * the call in invoke must therefore keep the same order.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayContentLambda implements Function2 {

    public final String primaryText;

    public final String secondaryText;

    public final String tertiaryText;

    public final String detailText;

    public final String extraText;

    public final String footerText;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final boolean tertiaryFlag;

    public final Function0 onPrimary;

    public final Function0 onSecondary;

    public final Function0 onTertiary;

    public final Function0 onDetail;

    public final Function0 onExtra;

    /**
     * The low and high changed-flag words; invoke passes both through
     * ComposeUtils.updateChangedFlags but sets bit 0 only on the low word.
     */
    public final int changed;

    public final int changedHigh;

    /**
     * Passed to PeerContactScreen as stored, not through updateChangedFlags.
     */
    public final int defaultFlags;

    public OverlayContentLambda(String primaryText, String secondaryText, String tertiaryText, String detailText, String extraText, String footerText, boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onDetail, Function0 onExtra, int changed, int changedHigh, int defaultFlags) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.tertiaryFlag = tertiaryFlag;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onDetail = onDetail;
        this.onExtra = onExtra;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the first flag word is ORed with 1 before updateChangedFlags; for example a changed
        // of 4 becomes 5, while a changedHigh of 4 stays 4.
        AnimatedMessageKt.PeerContactScreen(this.primaryText, this.secondaryText, this.tertiaryText, this.detailText, this.extraText, this.footerText, this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.onPrimary, this.onSecondary, this.onTertiary, this.onDetail, this.onExtra, composer, ComposeUtils.updateChangedFlags(this.changed | 1), ComposeUtils.updateChangedFlags(this.changedHigh), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
