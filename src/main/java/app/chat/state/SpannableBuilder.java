/*
 * Gathers plain text and annotated text into one buffer while recording spans over it, then
 * freezes both into a ConnectionListener. Appending a ConnectionListener copies its text and
 * shifts each of its ranges by the buffer length at the moment of the append. Styles opened with
 * pushStyle stay open with end 0 until popStyle or popStylesTo stamps the current length as their
 * end. Each pushed span sits in both the open stack and the complete list, so closing it updates
 * the entry that toAnnotatedString later reads.
 */
package app.chat.state;

import java.util.ArrayList;
import java.util.List;

import c5.Requirements;

public final class SpannableBuilder implements Appendable {
    public final StringBuilder text = new StringBuilder(16);
    /**
     * Holds only still-open style spans; they are the same objects as in completeSpans.
     */
    public final ArrayList styleStack = new ArrayList();
    public final ArrayList completeSpans = new ArrayList();

    public SpannableBuilder() {
        new ArrayList();
    }

    public final void addUrl(int i, int i2, String str) {
        Callback2 urlSpan = new Callback2("URL", i, i2, new UrlLink(str));
        this.completeSpans.add(urlSpan);
    }

    public final void addSpan(TextStyleSpan spanStyle, int i, int i2) {
        Callback2 styleSpan = new Callback2(spanStyle, i, i2, 8);
        this.completeSpans.add(styleSpan);
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof ConnectionListener) {
            appendAnnotatedString((ConnectionListener) charSequence);
        } else {
            this.text.append(charSequence);
        }
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof ConnectionListener) {
            ConnectionListener annotatedString = (ConnectionListener) charSequence;
            int length = this.text.length();
            this.text.append(annotatedString.text, i, i2);
            // When sliceRanges returns null, only the text is copied and no spans are added.
            List ranges = PeerConnectionEntry.sliceRanges(annotatedString, i, i2, null);
            if (ranges != null) {
                int size = ranges.size();
                for (int i3 = 0; i3 < size; i3++) {
                    AnnotatedRange range = (AnnotatedRange) ranges.get(i3);
                    Callback2 annotation = new Callback2(range.tag, range.start + length, range.end + length, range.item);
                    this.completeSpans.add(annotation);
                }
            }
        } else {
            this.text.append(charSequence, i, i2);
        }
        return this;
    }

    public final void appendRaw(String str) {
        this.text.append(str);
    }

    public SpannableBuilder(ConnectionListener annotatedString) {
        this();
        appendAnnotatedString(annotatedString);
    }

    public final void appendAnnotatedString(ConnectionListener annotatedString) {
        int length = this.text.length();
        this.text.append(annotatedString.text);
        List ranges = annotatedString.ranges;
        if (ranges != null) {
            int size = ranges.size();
            for (int i = 0; i < size; i++) {
                AnnotatedRange range = (AnnotatedRange) ranges.get(i);
                // Shifts each range by the length before the append; with 5 characters already
                // present, a range 2 to 4 becomes 7 to 9.
                Callback2 annotation = new Callback2(range.tag, range.start + length, range.end + length, range.item);
                this.completeSpans.add(annotation);
            }
        }
    }

    public final int pushStyle(TextStyleSpan spanStyle) {
        Callback2 styleSpan = new Callback2(spanStyle, this.text.length(), 0, 12);
        this.styleStack.add(styleSpan);
        this.completeSpans.add(styleSpan);
        // The returned index is the stack depth to hand to popStylesTo later.
        return this.styleStack.size() - 1;
    }

    public final ConnectionListener toAnnotatedString() {
        String sb = this.text.toString();
        ArrayList arrayList = new ArrayList(this.completeSpans.size());
        int size = this.completeSpans.size();
        for (int i = 0; i < size; i++) {
            // Each span is converted with the final text length passed to toRange.
            arrayList.add(((Callback2) this.completeSpans.get(i)).toRange(this.text.length()));
        }
        return new ConnectionListener(sb, arrayList);
    }

    public final void popStyle() {
        if (this.styleStack.isEmpty()) {
            Requirements.check("Nothing to pop.");
        }
        ((Callback2) this.styleStack.remove(this.styleStack.size() - 1)).end = this.text.length();
    }

    public final void popStylesTo(int i) {
        if (i >= this.styleStack.size()) {
            Requirements.check(i + " should be less than " + this.styleStack.size());
        }
        // Pops until the stack's size equals i; with 3 open styles, popStylesTo(1) closes the ones
        // at indices 2 and 1.
        while (this.styleStack.size() - 1 >= i) {
            popStyle();
        }
    }
}
