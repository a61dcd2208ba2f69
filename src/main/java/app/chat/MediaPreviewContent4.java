/*
 * A two-argument lambda that calls ChatUtils2.MediaPreview with twenty captured values plus the
 * composer it receives. The three changed flag words each pass through j_2.G, the first after its
 * lowest bit is set, while defaultFlags is passed unchanged. All fields are final and set once in
 * the constructor, so each invocation repeats the same call with the same values.
 */
package app.chat;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import r3.c_2;
import x2.j_2;
import x2.s_2;

public final class MediaPreviewContent4 implements Function2 {
    public final Uri uri;
    public final String name;
    public final String caption;
    public final c_2 mediaInfo;
    public final boolean isLoading;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final Function0 onLongClick;
    public final Function1 onSelect;
    public final Function1 onShare;
    public final Function3 content;
    public final boolean showDivider;
    public final boolean isExpanded;
    public final Function0 onRetry;
    public final boolean isMuted;
    public final boolean isPlaying;
    public final boolean isPinned;
    /**
     * changedFlags, changedFlags1 and changedFlags2 map in order to the three flag arguments after
     * the composer, and defaultFlags is the last argument.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    public MediaPreviewContent4(Uri uri, String name, String caption, c_2 mediaInfo, boolean isLoading, boolean isSelected, boolean isEnabled, Function0 onClick, Function1 onChange, Function1 onDismiss, Function0 onLongClick, Function1 onSelect, Function1 onShare, Function3 content, boolean showDivider, boolean isExpanded, Function0 onRetry, boolean isMuted, boolean isPlaying, boolean isPinned, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        this.uri = uri;
        this.name = name;
        this.caption = caption;
        this.mediaInfo = mediaInfo;
        this.isLoading = isLoading;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onShare = onShare;
        this.content = content;
        this.showDivider = showDivider;
        this.isExpanded = isExpanded;
        this.onRetry = onRetry;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.isPinned = isPinned;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Only the first word is OR-ed with 1: changedFlags 6 becomes 7 before G, and 7 stays 7.
        int flags = j_2.G(this.changedFlags | 1);
        int flags1 = j_2.G(this.changedFlags1);
        int flags2 = j_2.G(this.changedFlags2);
        // The argument order must match MediaPreview's parameters exactly. Many neighbours share a
        // type, such as the Function0 and Function1 callbacks and the run of booleans, so a swap
        // still compiles.
        ChatUtils2.MediaPreview(this.uri, this.name, this.caption, this.mediaInfo, this.isLoading, this.isSelected, this.isEnabled, this.onClick, this.onChange, this.onDismiss, this.onLongClick, this.onSelect, this.onShare, this.content, this.showDivider, this.isExpanded, this.onRetry, this.isMuted, this.isPlaying, this.isPinned, composer, flags, flags1, flags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
