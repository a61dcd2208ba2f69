/*
 * Wraps two calls behind one two-argument function type, and the constructor chooses the mode.
 * Mode 0 forwards a ChannelStoryView to StoriesScreenKt.StoryViewerItem, and mode 1 forwards a
 * ContentScale to ChatComponentsKt.LogoImage. Each mode passes the captured size and sharedRef
 * along with the composer given to invoke.
 */
package app.story;

import androidx.compose.ui.layout.ContentScale;
import app.download.ChatComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final int mode;
    /**
     * Holds a ChannelStoryView in mode 0 and a ContentScale in mode 1, and invoke casts it back by
     * mode.
     */
    public final Object handler;
    public final float size;
    public final l3.r_2 sharedRef;
    public final int flags;

    public SliderLambda(ChannelStoryView handler, float size, l3.r_2 sharedRef, int unused, int flags) {
        this.mode = 0;
        this.handler = handler;
        this.size = size;
        this.sharedRef = sharedRef;
        this.flags = flags;
    }

    public SliderLambda(float size, l3.r_2 sharedRef, ContentScale handler, int flags) {
        this.mode = 1;
        this.size = size;
        this.sharedRef = sharedRef;
        this.handler = handler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0: {
                ChannelStoryView handler = (ChannelStoryView) this.handler;
                x2.s_2 composer = (x2.s_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = x2.j_2.G(49);
                StoriesScreenKt.StoryViewerItem(handler, size, sharedRef, composer, changedFlags, flags);
                return Unit.INSTANCE;
            }
            default: {
                ContentScale handler = (ContentScale) this.handler;
                x2.s_2 composer = (x2.s_2) composerObj;
                ((Integer) changedObj).intValue();
                // Mode 0 passes flags unchanged as its own argument and G(49) in the slot before
                // it. Mode 1 instead feeds flags into G after setting its lowest bit, so flags of
                // 6 become 7.
                int changedFlags = x2.j_2.G(flags | 1);
                ChatComponentsKt.LogoImage(size, sharedRef, handler, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
