/*
 * Stores every argument of a ListDefaults.MediaPreview call and replays them unchanged each time
 * invoke runs. The one exception is the first flag word, which gets its low bit forced on and is
 * passed through x2.j_2.G. Only the first argument of invoke is used.
 */
package app.chat;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for a later ListDefaults.MediaPreview call. invoke treats its first argument
 * as the composer and ignores the second. j4.l is ContentScale (the image's scale).
 */
public final class ImageCropContent implements Function2 {

    public final Uri uri;
    public final long start;
    public final long end;
    public final Bitmap bitmap;
    /**
     * Holds the ContentScale passed as the fifth argument. modifier1 is the l3.r_2 value passed
     * ninth.
     */
    public final ContentScale modifier;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onChange;
    public final l3.r_2 modifier1;
    public final int changed;
    public final int changed1;

    public ImageCropContent(Uri uri, long start, long end, Bitmap bitmap, ContentScale modifier, boolean enabled, Function1 onClick, Function1 onChange, l3.r_2 modifier1, int changed, int changed1) {
        this.uri = uri;
        this.start = start;
        this.end = end;
        this.bitmap = bitmap;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier1 = modifier1;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2)object;
        // changed | 1 forces the lowest bit on, so 0x30 becomes 0x31 before conversion. changed1
        // is passed through as stored.
        int n = x2.j_2.G(this.changed | 1);
        ListDefaults.MediaPreview(uri, start, end, bitmap, modifier, enabled, onClick, onChange, modifier1, composer, n, changed1);
        return Unit.INSTANCE;
    }
}
