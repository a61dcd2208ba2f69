/*
 * Renders one row of a lazy list of recent calls. Each invoke takes the row index, looks up the
 * RecentCallItem at that position and, for one-to-one calls, the peer's profile in the profiles
 * map. From these it picks the name and avatar to show. The three click callbacks are wrapped in
 * CallbackInvoker objects kept in the composer's remembered slots. These, with the stored colors,
 * go to CallScreens.showCallItem.
 */
package app.chat;

import java.util.List;
import java.util.Map;

import app.lazy.LazyItemScope;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import app.state2.EmptyMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class ListItemLambda3 implements Function4 {
    public final List items;
    public final Map profiles;
    public final long nameColor;
    public final long detailColor;
    public final long iconColor;
    public final long missedColor;
    public final long backgroundColor;
    public final Function1 onItemClick;
    public final Function1 onCallClick;
    public final Function1 onVideoClick;

    public ListItemLambda3(List items, Map profiles, long nameColor, long detailColor, long iconColor,
            long missedColor, long backgroundColor, Function1 onItemClick, Function1 onCallClick,
            Function1 onVideoClick) {
        this.items = items;
        this.profiles = profiles;
        this.nameColor = nameColor;
        this.detailColor = detailColor;
        this.iconColor = iconColor;
        this.missedColor = missedColor;
        this.backgroundColor = backgroundColor;
        this.onItemClick = onItemClick;
        this.onCallClick = onCallClick;
        this.onVideoClick = onVideoClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 0x6 of changed describe the scope. When the caller left them at zero, the composer
        // is asked, and 4 (changed) or 2 (same) is merged in.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 do the same for the index: 32 if it differs from the last composition, 16 if
        // not.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(index) ? 32 : 16;
        }
        // The second argument is false only when dirty masked with 0x93 equals 146, for example
        // scope same (2), index same (16), bit 128 set and bit 0 clear. When shouldExecute returns
        // false, the earlier output is kept through skipToGroupEnd.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // index must lie within items and the element must be a RecentCallItem; otherwise get
            // or the cast throws.
            RecentCallItem item = (RecentCallItem) this.items.get(index);
            composer.startReplaceGroup(1042005401);
            String peerUid = item.peerUid;
            String name = item.peerName;
            boolean group = item.group;
            // A uid with no entry gives a null profile, which keeps the stored name and gives no
            // avatar.
            RecentCallPeerProfile profile = (RecentCallPeerProfile) this.profiles.get(peerUid);
            String noAvatar = null;
            // For one-to-one calls a non-blank profile name replaces the stored name
            if (!group) {
                String displayName;
                if (profile != null) {
                    displayName = profile.displayName;
                } else {
                    displayName = null;
                }
                // A null profile name becomes an empty string and so counts as blank. A
                // displayName of "  " likewise keeps item.peerName.
                if (displayName == null) {
                    displayName = "";
                }
                if (!StringsKt.isBlank(displayName)) {
                    name = displayName;
                }
            }
            // Group calls never get an avatar URL, whatever the profile holds.
            String avatarUrl = !group && profile != null ? profile.avatarUrl : noAvatar;
            boolean itemChanged = composer.changed(item);
            Function1 onItemClick = this.onItemClick;
            boolean clickChanged = itemChanged | composer.changed(onItemClick);
            // rememberedValue reads slots in call order, so the click, call and video blocks must
            // keep this order. Each is rebuilt only when its item or callback changed, or when the
            // slot is still empty.
            Object clickAction = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty2.EMPTY;
            if (clickChanged || clickAction == empty) {
                clickAction = new CallbackInvoker(item, onItemClick);
                composer.updateRememberedValue(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            Function1 onCallClick = this.onCallClick;
            boolean callChanged = composer.changed(onCallClick) | composer.changed(item);
            Object callAction = composer.rememberedValue();
            if (callChanged || callAction == empty) {
                callAction = new CallbackInvoker(onCallClick, item, 1);
                composer.updateRememberedValue(callAction);
            }
            Function0 onCall = (Function0) callAction;
            Function1 onVideoClick = this.onVideoClick;
            boolean videoChanged = composer.changed(onVideoClick) | composer.changed(item);
            Object videoAction = composer.rememberedValue();
            if (videoChanged || videoAction == empty) {
                videoAction = new CallbackInvoker(onVideoClick, item, 2);
                composer.updateRememberedValue(videoAction);
            }
            Function0 onVideo = (Function0) videoAction;
            CallScreens.showCallItem(item, name, avatarUrl, this.nameColor, detailColor, this.iconColor, missedColor,
                    backgroundColor, onClick, onCall, onVideo, composer, 12582912);
            // Closes the replace group opened before the lookups.
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
