/*
 * Holds seven packed color values for an admin management screen and gives them value semantics.
 * Two instances are equal only when all seven longs match, the hash folds all seven in declaration
 * order, and the text form renders each one through Color2.describe. Every field is final and set
 * only by the constructor, so equality and hash stay fixed for an instance's lifetime.
 */
package app.chat;

import graphics.Color2;
import unsigned.ULong;
import util.HashUtils;

public final class AdminManagementColors {
    /**
     * Each field is a color packed into a long; equals compares them through ULong.equals_impl0
     * and toString renders them through Color2.describe, not as raw numbers.
     */
    public final long screen;
    public final long card;
    public final long subtle;
    public final long title;
    public final long label;
    public final long accent;
    public final long error;

    /**
     * Parameters are stored in the same order they are declared, which is also the order equals,
     * hashCode and toString walk them.
     */
    public AdminManagementColors(long screen, long card, long subtle, long title, long label, long accent, long error) {
        this.screen = screen;
        this.card = card;
        this.subtle = subtle;
        this.title = title;
        this.label = label;
        this.accent = accent;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdminManagementColors)) {
            return false;
        }
        AdminManagementColors other = (AdminManagementColors) o;
        long otherScreen = other.screen;
        int stable = Color2.stable;
        if (!ULong.equals_impl0(this.screen, otherScreen)) {
            return false;
        }
        if (!ULong.equals_impl0(card, other.card)) {
            return false;
        }
        if (!ULong.equals_impl0(subtle, other.subtle)) {
            return false;
        }
        if (!ULong.equals_impl0(title, other.title)) {
            return false;
        }
        if (!ULong.equals_impl0(label, other.label)) {
            return false;
        }
        if (!ULong.equals_impl0(accent, other.accent)) {
            return false;
        }
        if (!ULong.equals_impl0(error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = Color2.stable;
        int hash = kotlin.collections.c_2.b(kotlin.collections.c_2.b(kotlin.collections.c_2.b(kotlin.collections.c_2.b(kotlin.collections.c_2.b(ULong.hashCode_impl(screen)
                * 31, 31, card), 31, subtle), 31, title), 31, label), 31, accent);
        return ULong.hashCode_impl(error) + hash;
    }

    @Override
    public final String toString() {
        String screenText = Color2.describe(screen);
        String cardText = Color2.describe(card);
        String subtleText = Color2.describe(subtle);
        String titleText = Color2.describe(title);
        String labelText = Color2.describe(label);
        String accentText = Color2.describe(accent);
        String errorText = Color2.describe(error);
        StringBuilder builder = HashUtils.builderOf("AdminManagementColors(screen=", screenText, ", card=", cardText, ", subtle=");
        HashUtils.appendAll(builder, subtleText, ", title=", titleText, ", label=");
        HashUtils.appendAll(builder, labelText, ", accent=", accentText, ", error=");
        return android.support.v4.media.session.a_2.q(builder, errorText, ")");
    }
}
