/*
 * Resets form state held in five x2.c1_2 holders, with kind choosing how: kind 0 clears
 * conditionally, kind 1 preserves the typed text, and any other kind clears everything.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class FormResetAction implements Function0 {
    public final int kind;
    public final x2.c1_2 onError;
    public final x2.c1_2 onSuccess;
    public final x2.c1_2 pending;
    public final x2.c1_2 photoUri;
    public final x2.c1_2 text;

    public FormResetAction(int kind, x2.c1_2 photoUri, x2.c1_2 text, x2.c1_2 pending, x2.c1_2 onError, x2.c1_2 onSuccess) {
        this.kind = kind;
        this.photoUri = photoUri;
        this.text = text;
        this.pending = pending;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Runs only when readFlagValue on the photoUri holder is false. In this kind the text
            // holder receives a Boolean, not a String, so the field names do not match what this
            // branch stores.
            case 0:
                if (!StoriesScreenKt.readFlagValue(this.photoUri)) {
                    this.text.setValue(Boolean.FALSE);
                    this.pending.setValue(null);
                    this.onError.setValue(null);
                    StoriesScreenKt.writeFlag(this.onSuccess, false);
                }
                return Unit.INSTANCE;
            case 1:
                this.photoUri.setValue(null);
                x2.c1_2 text = this.text;
                // Copies pending into text only when text is blank and pending is not: text "  "
                // with pending "hi" gives "hi". The copy must come before pending is cleared on
                // the next line.
                if (StringsKt.isBlank((String) text.getValue()) && !StringsKt.isBlank((String) this.pending.getValue())) {
                    text.setValue(this.pending.getValue());
                }
                this.pending.setValue("");
                this.onError.setValue(null);
                this.onSuccess.setValue(null);
                return Unit.INSTANCE;
            default:
                this.photoUri.setValue(null);
                this.text.setValue("");
                this.pending.setValue(null);
                this.onError.setValue(null);
                this.onSuccess.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
