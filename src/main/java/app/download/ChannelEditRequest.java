/*
 * Each ChannelEditRequest keeps the full argument set for one ChannelFileUtils.ItemCard call and
 * replays it whenever invoked with a Composer. The second invoke argument is unboxed and ignored;
 * the flags come from the stored changedFlags with bit 0 forced on before they go through
 * ComposeUtils.updateFlags.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.chat.state.TextConfig;

public final class ChannelEditRequest implements Function2 {

    public final String title;

    public final long firstValue;

    public final long secondValue;

    public final long thirdValue;

    public final Long optionalValue;

    public final String subtitle;

    public final TextConfig textConfig;

    public final boolean selected;

    public final int changedFlags;

    public ChannelEditRequest(String title, long firstValue, long secondValue, long thirdValue, Long optionalValue, String subtitle, TextConfig textConfig, boolean selected, int changedFlags) {
        this.title = title;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.optionalValue = optionalValue;
        this.subtitle = subtitle;
        this.textConfig = textConfig;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument has to be a Composer and the second an Integer, or the casts throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing with 1 sets bit 0 whatever changedFlags holds, so a stored 4 is passed on as 5.
        int flags = ComposeUtils.updateFlags(this.changedFlags | 1);
        ChannelFileUtils.ItemCard(this.title, this.firstValue, this.secondValue, this.thirdValue, this.optionalValue, this.subtitle, this.textConfig, this.selected, composer, flags);
        return Unit.INSTANCE;
    }
}
