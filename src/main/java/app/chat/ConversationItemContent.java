/*
 * Builds one AppActions.ConversationRow for the HomeChatThread at the given index. Display values
 * come from the stored functions: key gives the name, title the id looked up in the selected set,
 * subtitle the subtitle, and unread the unread flag. Click, long-click and open handlers are kept
 * with composer.n0 and reused from composer.Q(). They are rebuilt only when a dependency check
 * reports a change or the slot holds x2.o_2.a. Saved-messages threads get a fixed name, an icon,
 * no subtitle, no online flag, zero lastSeen and no long-click handler.
 */
package app.chat;

import java.util.List;
import java.util.Set;

import app.story.ActionRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class ConversationItemContent implements Function4 {

    public final List items;
    public final Function1 key;
    public final String query;
    public final Function1 title;
    public final Function1 subtitle;
    public final Function1 unread;
    public final x2.c1_2 selected;
    public final long color;
    public final boolean pinned;
    public final Function1 onLongClick;
    public final Function1 onClick;

    public ConversationItemContent(List items, Function1 key, String query, Function1 title, Function1 subtitle, Function1 unread, x2.c1_2 selected, long color, boolean pinned, Function1 onLongClick, Function1 onClick) {
        this.items = items;
        this.key = key;
        this.query = query;
        this.title = title;
        this.subtitle = subtitle;
        this.unread = unread;
        this.selected = selected;
        this.color = color;
        this.pinned = pinned;
        this.onLongClick = onLongClick;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        v1.c_2 itemScope = (v1.c_2)object;
        int n = ((Number)object2).intValue();
        x2.s_2 composer = (x2.s_2)object3;
        int changed = ((Number)object4).intValue();
        int n2;
        // Bits under mask 6 are filled from composer.g(itemScope) only when the caller left them
        // zero: 4 if it returns true, else 2. Bits under mask 0x30 are filled the same way from
        // the index, with 32 or 16.
        if ((changed & 6) == 0) {
            n2 = (composer.g(itemScope) ? 4 : 2) | changed;
        } else {
            n2 = changed;
        }
        if ((changed & 0x30) == 0) {
            n2 |= composer.e(n) ? 32 : 16;
        }
        boolean online = true;
        // 0x93 keeps bits 0, 1, 4 and 7. The second argument is false only when exactly bits 1, 4
        // and 7 are set (146 = 128 + 16 + 2). For example, n2 = 18 passes.
        if (composer.T(n2 & 1, (n2 & 0x93) != 146)) {
            // List.get throws for an index outside items, so the index must come from this same
            // list.
            HomeChatThread thread = (HomeChatThread)items.get(n);
            composer.c0(-837163348);
            boolean isSaved = AppActions.isSavedMessages(thread);
            String name = (String)key.invoke(thread);
            String preview = AppActions.previewText(thread, this.query);
            x2.c1_2 selectedState = this.selected;
            // The state holds a Set of ids. A thread counts as selected when title(thread) is in
            // it.
            Set selectedIds = (Set)selectedState.getValue();
            Function1 idOf = this.title;
            boolean isSelected = selectedIds.contains(idOf.invoke(thread));
            if (StringsKt.isBlank(preview)) {
                preview = "No messages yet";
            }
            long updatedAt = thread.updatedAt;
            Number timestamp = updatedAt;
            // A non-positive updatedAt means no time, so time ends up "". A null from formatTime
            // also ends as "".
            if (updatedAt <= 0L) {
                timestamp = null;
            }
            String formatted;
            if (timestamp != null) {
                formatted = AppActions.formatTime(timestamp.longValue());
            } else {
                formatted = null;
            }
            String time = formatted == null ? "" : formatted;
            // For saved messages, subtitle is never invoked.
            String subtitleText = isSaved ? null : (String)subtitle.invoke(thread);
            String displayName = isSaved ? "Saved Messages" : name;
            androidx.compose.ui.graphics.vector.ImageVector savedIcon = d0.c_2.n();
            long lastSeen = 0L;
            androidx.compose.ui.graphics.vector.ImageVector icon = isSaved ? savedIcon : null;
            int unreadCount = thread.unreadCount;
            // online starts true and stays true only for a thread that is not saved and reports
            // online.
            if (isSaved || !thread.online) {
                online = false;
            }
            if (!isSaved) {
                lastSeen = thread.lastSeenAt;
            }
            boolean isUnread = (Boolean)unread.invoke(thread);
            x2.f_2 empty = x2.o_2.a;
            Function0 longClick;
            // A saved thread gets a null long-click handler. Any other thread gets ActionRunner
            // mode 2 over the thread, the id lookup and the selection state.
            if (isSaved) {
                composer.c0(-835508817);
                composer.q(false);
                longClick = null;
            } else {
                composer.c0(-835450382);
                boolean changedAny = composer.g(idOf) | composer.g(selectedState) | composer.g(thread);
                Object cached = composer.Q();
                if (changedAny || cached == empty) {
                    cached = new ActionRunner(thread, idOf, selectedState, 2);
                    composer.n0(cached);
                }
                longClick = (Function0)cached;
                composer.q(false);
            }
            s3.w_2 tint = new s3.w_2(color);
            // The click handler depends on pinned, the id lookup, the selection state, the thread
            // and onLongClick. A change in any of them builds a new StateUpdateAction.
            boolean clickChanged = composer.h(this.pinned) | composer.g(idOf) | composer.g(selectedState) | composer.g(thread) | composer.g(this.onLongClick);
            Object clickCached = composer.Q();
            if (clickChanged || clickCached == empty) {
                clickCached = new StateUpdateAction(this.pinned, thread, this.onLongClick, this.title, selectedState);
                composer.n0(clickCached);
            }
            Function0 click = (Function0)clickCached;
            Function1 openHandler = this.onClick;
            boolean openChanged = composer.g(openHandler) | composer.g(thread);
            Object openCached = composer.Q();
            if (openChanged || openCached == empty) {
                // ListCallback mode 0 wraps onClick and the thread. It is passed as the last
                // handler.
                openCached = new ListCallback(openHandler, thread, 0);
                composer.n0(openCached);
            }
            // name goes first in every case. Saved threads show "Saved Messages" as the display
            // name instead of name.
            AppActions.ConversationRow(name, preview, time, subtitleText, displayName, true, unreadCount, online, lastSeen, isSelected, isUnread, icon, tint, click, longClick,
                    (Function0)openCached, composer, 1769472, 384, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
