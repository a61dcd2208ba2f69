/*
 * Holds the arguments of AnimatedMessageKt.MediaMessage (two strings, an image Uri, six long
 * values, two item callbacks, three no-argument callbacks and a caption) and replays that call
 * when invoked with a Composer. All fields are final, so every invocation renders with the values
 * fixed at construction.
 */
package app.chat;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.state2.Composer;
import app.state2.ComposeUtils;

public final class ContentWithParams implements Function2 {
    public final String title;
    public final String subtitle;
    public final Uri imageUri;
    public final long width;
    public final long height;
    public final long offsetX;
    public final long offsetY;
    public final long lastModified;
    public final long durationMs;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final String caption;

    /**
     * Parameters map by position: str, str2 and imageUri go to title, subtitle and imageUri, the
     * six longs fill width through durationMs in order, then come the two Function1s, the three
     * Function0s, and str3 as caption.
     */
    public ContentWithParams(String str, String str2, Uri imageUri, long j8, long j24, long j4, long j2, long l, long l2, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, String str3, int i) {
        this.title = str;
        this.subtitle = str2;
        this.imageUri = imageUri;
        this.width = j8;
        this.height = j24;
        this.offsetX = j4;
        this.offsetY = j2;
        this.lastModified = l;
        this.durationMs = l2;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.onCancel = function0;
        this.onRetry = function02;
        this.onDismiss = function03;
        this.caption = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        // The flags argument is a fixed constant run through updateChangedFlags, not a value
        // derived from the int the composer hands to invoke.
        AnimatedMessageKt.MediaMessage(this.title, this.subtitle, this.imageUri, this.width, this.height,
                this.offsetX, this.offsetY, this.lastModified, this.durationMs,
                this.onItemClick, this.onItemLongClick, this.onCancel, this.onRetry,
                this.onDismiss, this.caption, composer, ComposeUtils.updateChangedFlags(905969665));
        return Unit.INSTANCE;
    }
}
