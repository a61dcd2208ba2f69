/*
 * Packs up to three captured objects and a kind number into one no-argument callback. Its invoke
 * picks a branch by kind and casts the captured fields to the types that branch expects. Each
 * branch then forwards them to a handler: haptic feedback before a pick callback, a two-argument
 * viewer callback, AppActions or ImageUtils2 row updates, or direct writes to MutableState
 * holders. What primary, secondary and payload hold depends on the kind, so a constructor must
 * fill the slots the matching branch casts, or invoke fails with ClassCastException.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import haptics.HapticFeedback;
import app.chat.AppActions;
import app.chat.HomeChatThread;
import app.chat.ImageUtils2;
import app.chat.SavedMessageRow;
import app.emoji.AnimatedSticker;
import app.emoji.SavedContact;
import app.emoji.SubscriberItem;
import androidx.compose.runtime.MutableState;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    /**
     * General constructor: the caller chooses the kind and must place each object in the slot that
     * kind's branch reads.
     */
    public ActionRunner(Object primary, Object secondary, Object payload, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                HapticFeedback haptic = (HapticFeedback)this.primary;
                // The haptic call comes before the pick callback, so the feedback is issued even
                // if the callback then throws.
                haptic.perform(0);
                Function1 onPick = (Function1)this.secondary;
                ChannelStoryView sticker = (ChannelStoryView)this.payload;
                onPick.invoke(sticker);
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 onPickViewer = (Function2)this.primary;
                ChannelStoryView viewer = (ChannelStoryView)this.payload;
                SavedContact reaction = (SavedContact)this.secondary;
                onPickViewer.invoke(viewer, reaction);
                return Unit.INSTANCE;
            }
            case 2: {
                AppActions.updateChannelRow((Function1)this.secondary, (MutableState)this.payload, (HomeChatThread)this.primary);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Function0)this.primary).invoke();
                ((Function1)this.secondary).invoke((HomeChatThread)this.payload);
                return Unit.INSTANCE;
            }
            case 4: {
                ImageUtils2.selectRow((MutableState)this.secondary, (MutableState)this.payload, (SavedMessageRow)this.primary);
                return Unit.INSTANCE;
            }
            case 5: {
                ((MutableState)this.payload).setValue(null);
                ((Function1)this.secondary).invoke(((SubscriberItem)this.primary).getUid());
                return Unit.INSTANCE;
            }
            case 6: {
                ((MutableState)this.secondary).setValue(null);
                ((MutableState)this.payload).setValue((SubscriberItem)this.primary);
                return Unit.INSTANCE;
            }
            // Covers kind 7 and every other number not listed above, so any unexpected kind is
            // treated as a sticker pick with haptic code 9.
            default: {
                HapticFeedback haptic = (HapticFeedback)this.primary;
                haptic.perform(9);
                ((Function1)this.secondary).invoke((AnimatedSticker)this.payload);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 5 and stores the arguments in the slots case 5 casts: the item in primary, the
     * callback in secondary and the state in payload.
     */
    public ActionRunner(Function1 onPick, SubscriberItem item, MutableState row) {
        this.kind = 5;
        this.secondary = onPick;
        this.primary = item;
        this.payload = row;
    }

    /**
     * Fixes kind 1, with the two-argument callback in primary, the viewer in payload and the
     * reaction in secondary, as case 1 reads them.
     */
    public ActionRunner(Function2 onPickViewer, ChannelStoryView viewer, SavedContact reaction) {
        this.kind = 1;
        this.primary = onPickViewer;
        this.payload = viewer;
        this.secondary = reaction;
    }
}
