/*
 * Fills the editor from a single selected message: when invoked, if $items holds exactly one
 * ChatMessage, it clears the anchor id, copies the message text into the draft, marks that message
 * as selected and empties the selection set.
 */
package app.chat;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class SelectionResetAction implements Function0 {
    public final int $variant;
    public final ArrayList $items;
    public final MutableState $anchorId;
    public final MutableState $draftText;
    public final MutableState $selectedMessage;
    public final MutableState $selectionSet;

    public SelectionResetAction(ArrayList items, MutableState anchorId, MutableState draftText, MutableState selectedMessage, MutableState selectionSet, int variant) {
        this.$variant = variant;
        this.$items = items;
        this.$anchorId = anchorId;
        this.$draftText = draftText;
        this.$selectedMessage = selectedMessage;
        this.$selectionSet = selectionSet;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // singleOrNull gives null for an empty list, for two or more items and for a lone
                // null entry, so three selected messages, for example, leave all four states
                // untouched; a lone item that is not a ChatMessage would fail the cast.
                ChatMessage message = (ChatMessage) CollectionsKt.singleOrNull(this.$items);
                if (message != null) {
                    this.$anchorId.setValue((Object) null);
                    this.$draftText.setValue(message.text);
                    this.$selectedMessage.setValue(message);
                    this.$selectionSet.setValue(SetsKt.emptySet());
                }
                return Unit.INSTANCE;
            // Any variant other than 0 makes the same four writes in the same order.
            default:
                ChatMessage onlyMessage = (ChatMessage) CollectionsKt.singleOrNull(this.$items);
                if (onlyMessage != null) {
                    this.$anchorId.setValue((Object) null);
                    this.$draftText.setValue(onlyMessage.text);
                    this.$selectedMessage.setValue(onlyMessage);
                    this.$selectionSet.setValue(SetsKt.emptySet());
                }
                return Unit.INSTANCE;
        }
    }
}
