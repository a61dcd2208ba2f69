/*
 * Restart lambda that draws one of three list composables for the captured list and picks which
 * one by mode.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.state2.Composer;
import app.state2.ComposeUtils;
import app.download.ChannelFileUtils;

public final class ScreenContentWrapper implements Function2 {
    public final int mode;
    public final List list;

    public ScreenContentWrapper(List list, int i, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        // Mode 0 gives ChatMessageUtils.MessageList and 1 gives ListDefaults.ItemList; any other
        // value, such as 2 or -1, falls to ChannelFileUtils.FileList, and each gets the same
        // flags, updateChangedFlags(1).
        switch (mode) {
            case 0:
                ChatMessageUtils.MessageList(this.list, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ListDefaults.ItemList(this.list, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ChannelFileUtils.FileList(this.list, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
