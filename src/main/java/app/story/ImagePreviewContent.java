/*
 * Adapts VideoPickerFunctions.preview to a Function2 over a Composer and changed flags. This lets
 * the stored uri, position, trim range, seek time, callback, enabled flag and modifier be passed
 * in as composable content.
 */
package app.story;

import android.net.Uri;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambda function used as a Composable argument
public final class ImagePreviewContent implements Function2 {
    public final Uri uri;
    public final long positionMs;
    public final TrimRange trim;
    public final long seekMs;
    public final Function1 onAction;
    public final boolean enabled;
    public final Modifier2 modifier;

    /**
     * The trailing int is not stored.
     */
    public ImagePreviewContent(Uri uri, long positionMs, TrimRange trimRange, long seekMs, Function1 onAction, boolean enabled, Modifier2 modifier2, int i) {
        this.uri = uri;
        this.positionMs = positionMs;
        this.trim = trimRange;
        this.seekMs = seekMs;
        this.onAction = onAction;
        this.enabled = enabled;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int i = ComposeUtils.updateChangedFlags(1572865);
        VideoPickerFunctions.preview(this.uri, this.positionMs, this.trim, this.seekMs, this.onAction, this.enabled, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
