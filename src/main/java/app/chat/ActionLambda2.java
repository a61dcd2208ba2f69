/*
 * Stores every argument of a saved-message image call so the call can be repeated later with a
 * composer supplied at invoke time. invoke casts its first argument to Composer, ignores the
 * second, forwards the stored values to ImageUtils2.savedMessageImage and returns Unit.
 */
package app.chat;

import android.net.Uri;

import app.graphics.GraphicsStyle;
import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda2 implements Function2 {

    public final int kind;
    public final SavedMessageRow savedMessage;
    public final Uri uri;
    public final String caption;
    public final GraphicsStyle style;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    /**
     * changed and changed1 are flag words handed back to savedMessageImage; only changed is
     * adjusted before use, and changed1 goes through as stored.
     */
    public final int changed;
    public final int changed1;

    public ActionLambda2(SavedMessageRow savedMessage, Uri uri, String caption, GraphicsStyle style, boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int changed, int changed1, int kind) {
        this.savedMessage = savedMessage;
        this.uri = uri;
        this.caption = caption;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call, so every kind value, including ones other than 0,
        // gives the same result.
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                // Bit 0 is forced on before updateChangedFlags, so a stored changed of 4 is passed
                // in as 5.
                int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                ImageUtils2.savedMessageImage(savedMessage, uri, caption, style, enabled, onClick, onLongClick, onDismiss, composer, updatedFlags, changed1);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerArg;
                int updatedFlags = ComposeUtils.updateChangedFlags(changed | 1);
                ImageUtils2.savedMessageImage(savedMessage, uri, caption, style, enabled, onClick, onLongClick, onDismiss, composer, updatedFlags, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
