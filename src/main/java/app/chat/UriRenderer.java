/*
 * Keeps a URI, a flag, a count, a ratio and two ints, and draws them through
 * ListDefaults.UriPreview with the composer it is called with.
 */
package app.chat;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UriRenderer implements Function2 {
    public final Uri uri;
    public final boolean flag;
    public final int count;
    public final float ratio;
    public final int offsetX;
    public final int offsetY;

    public UriRenderer(Uri uri, boolean z, int i, float f, int i2, int i3, int i4) {
        this.uri = uri;
        this.flag = z;
        this.count = i;
        this.ratio = f;
        this.offsetX = i2;
        this.offsetY = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // The last argument is the constant 385 through x2.j_2.G, independent of any field or of
        // the int passed in.
        ListDefaults.UriPreview(this.uri, this.flag, this.count, this.ratio, this.offsetX, this.offsetY, composer, x2.j_2.G(385));
        return Unit.INSTANCE;
    }
}
