/*
 * Each ContentBuilder keeps the text, progress, enabled flag and change callback for one
 * ChannelFileUtils.FileEntry call and repeats that call whenever invoked with a Composer. Mode 0
 * and every other mode take the same steps, and the constructor's changed argument is not stored.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ContentBuilder implements Function2 {

    public final int mode;

    public final String text;

    public final float progress;

    public final boolean enabled;

    public final Function1 onChange;

    public ContentBuilder(String text, float progress, boolean enabled, Function1 onChange, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.progress = progress;
        this.enabled = enabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // 1 | 1 is 1, so the flags never depend on the Integer argument or on the changed
                // value given to the constructor.
                int flags = ComposeUtils.updateFlags(1 | 1);
                ChannelFileUtils.FileEntry(this.text, this.progress, this.enabled, this.onChange, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeUtils.updateFlags(1 | 1);
                ChannelFileUtils.FileEntry(this.text, this.progress, this.enabled, this.onChange, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
