/*
 * Function2 that draws one of two composables on a stored modifier: kind 0 renders
 * GalleryButtonKt.GalleryThumbnail, and any other kind renders a ListItems divider.
 */
package app.story;

import chat.ListItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ContentActionInvoker implements Function2 {
    public final int kind;
    public final Modifier2 target;

    public ContentActionInvoker(Modifier2 target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                GalleryButtonKt.GalleryThumbnail((l3.r_2) this.target, (Composer) composer, ComposeUtils.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                // The divider case likewise ignores the incoming value and passes fixed flags of
                // 1.
                ListItems.ListDivider(this.target, (Composer) composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
