/*
 * Wraps one packed long as a value object, comparing and printing it through helpers on w4.o0_2
 * and hashing it as a plain long.
 */
package app.chat;

import app.util2.MathHelpers;

public final class ComposerLongPressAnchor {
    public final long graphemeSelection;

    public ComposerLongPressAnchor(long graphemeSelection) {
        this.graphemeSelection = graphemeSelection;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComposerLongPressAnchor)) {
            return false;
        }
        ComposerLongPressAnchor other = (ComposerLongPressAnchor) o;
        // Field equality goes through w4.o0_2.b rather than ==, so equals follows whatever that
        // helper decides for the packed value.
        if (!w4.o0_2.b(graphemeSelection, other.graphemeSelection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int companion = w4.o0_2.c;
        return Long.hashCode(graphemeSelection);
    }

    @Override
    public final String toString() {
        // The readable form is the class-name prefix, the field as rendered by w4.o0_2.h, and a
        // closing parenthesis.
        return MathHelpers.INSTANCE.concatStrings("ComposerLongPressAnchor(graphemeSelection=", w4.o0_2.h(graphemeSelection), ")");
    }
}
