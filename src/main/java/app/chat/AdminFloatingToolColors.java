/*
 * Immutable holder of six packed colour values for a floating tool panel. Equality compares each
 * field pair with ULong.equals_impl0 in declaration order and returns false at the first mismatch.
 * hashCode folds the same six values using 31, and toString formats each one through s3.w_2.i.
 * Because equals and hashCode read exactly the same fields, equal instances always produce equal
 * hashes.
 */
package app.chat;

import g7.TextBuilder;

import unsigned.ULong;

import app.call.CallHelpers;

public final class AdminFloatingToolColors {
    public final long panel;
    public final long field;
    public final long text;
    public final long muted;
    public final long accent;
    public final long border;

    public AdminFloatingToolColors(long panel, long field, long text, long muted, long accent, long border) {
        this.panel = panel;
        this.field = field;
        this.text = text;
        this.muted = muted;
        this.accent = accent;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdminFloatingToolColors)) {
            return false;
        }
        AdminFloatingToolColors other = (AdminFloatingToolColors) obj;
        long otherPanel = other.panel;
        int companion = s3.w_2.m;
        if (!ULong.equals_impl0(this.panel, otherPanel)) {
            return false;
        }
        if (!ULong.equals_impl0(this.field, other.field)) {
            return false;
        }
        if (!ULong.equals_impl0(this.text, other.text)) {
            return false;
        }
        if (!ULong.equals_impl0(this.muted, other.muted)) {
            return false;
        }
        if (!ULong.equals_impl0(this.accent, other.accent)) {
            return false;
        }
        if (!ULong.equals_impl0(this.border, other.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int companion = s3.w_2.m;
        // Starts with hash(panel) * 31, then each c_2.b call takes the running value, 31 and the
        // next field, through accent; border's hash is added at the end.
        int partial = kotlin.collections.c_2.b(kotlin.collections.c_2.b(kotlin.collections.c_2.b(kotlin.collections.c_2.b(ULong.hashCode_impl(this.panel)
                * 31, 31, this.field), 31, this.text), 31, this.muted), 31, this.accent);
        return ULong.hashCode_impl(this.border) + partial;
    }

    @Override
    public final String toString() {
        String panelText = s3.w_2.i(this.panel);
        String fieldText = s3.w_2.i(this.field);
        String textText = s3.w_2.i(this.text);
        String mutedText = s3.w_2.i(this.muted);
        String accentText = s3.w_2.i(this.accent);
        String borderText = s3.w_2.i(this.border);
        // The builder is filled across three helpers, five pieces each, producing
        // AdminFloatingToolColors(panel=…, field=…, text=…, muted=…, accent=…, border=…).
        StringBuilder builder = TextBuilder.p("AdminFloatingToolColors(panel=", panelText, ", field=", fieldText, ", text=");
        TextBuilder.u(builder, textText, ", muted=", mutedText, ", accent=");
        return CallHelpers.appendAll(builder, accentText, ", border=", borderText, ")");
    }
}
