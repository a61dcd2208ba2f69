/*
 * Stores the arguments of one media-item row and, when called with a composer, draws it through
 * ImageUtils2.LabeledMediaItem. The same call is made for every variant.
 */
package app.chat;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledInvoker implements Function2 {
    public final int variant;
    public final String label;
    public final float weight;
    public final boolean enabled;
    public final String hint;
    public final Uri icon;
    public final String suffix;
    public final Float amount;
    public final long durationMs;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public LabeledInvoker(String str, float f, boolean z, String str2, Uri uri, String str3, Float f2, long j, Function0 function0, Function0 function02, int i, int i2) {
        // The variant comes from the last constructor argument, not the one before it.
        this.variant = i2;
        this.label = str;
        this.weight = f;
        this.enabled = z;
        this.hint = str2;
        this.icon = uri;
        this.suffix = str3;
        this.amount = f2;
        this.durationMs = j;
        this.onClick = function0;
        this.onLongClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All three cases pass identical arguments, so the variant does not change what is drawn.
        switch (variant) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // The final argument is always x2.j_2.G(1), independent of the int the callback
                // receives.
                ImageUtils2.LabeledMediaItem(this.label, this.weight, this.enabled, this.hint, this.icon, this.suffix, this.amount, this.durationMs, this.onClick, this.onLongClick, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ImageUtils2.LabeledMediaItem(this.label, this.weight, this.enabled, this.hint, this.icon, this.suffix, this.amount, this.durationMs, this.onClick, this.onLongClick, composer2, x2.j_2.G(1));
                return Unit.INSTANCE;
            default:
                x2.s_2 composer3 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ImageUtils2.LabeledMediaItem(this.label, this.weight, this.enabled, this.hint, this.icon, this.suffix, this.amount, this.durationMs, this.onClick, this.onLongClick, composer3, x2.j_2.G(1));
                return Unit.INSTANCE;
        }
    }
}
