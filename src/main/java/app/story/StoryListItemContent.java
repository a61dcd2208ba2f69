/*
 * Draws one cell of a lazy grid of attachment media and serves as the item content callback. The
 * grid passes its item scope, the cell index, the composer and change bits. The cell looks up its
 * item by index and works out its one-based place in the shared selection order. It then hands a
 * toggle handler, a shared select function, an open action and a semantics label to a media row
 * composable. Toggle and open receive the same selection set, multi-select flag, limit state and
 * selection states, and each is remembered and rebuilt only when those inputs or the item change.
 */
package app.story;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.chat.AttachmentMediaItem;
import app.chat.TimeGroupRoute;
import app.element.Modifier2;
import app.element.ModifierCompanion;
import app.gesture.ClickableModifiers;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import app.modifier.PaddingModifiers;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmptyHolder;
import x2.MutableState;
import app.state2.ReadableState;
import app.theme.ColorUtils;

public final class StoryListItemContent implements Function4 {
    public final List items;
    public final boolean darkTheme;
    public final Set selection;
    public final MutableState selectedState;
    public final MutableState selectionOrder;
    public final boolean multiSelect;
    public final MutableState limitState;

    public StoryListItemContent(List items, boolean darkTheme, Set selection, MutableState selectedState, MutableState selectionOrder, boolean multiSelect, MutableState limitState) {
        this.items = items;
        this.darkTheme = darkTheme;
        this.selection = selection;
        this.selectedState = selectedState;
        this.selectionOrder = selectionOrder;
        this.multiSelect = multiSelect;
        this.limitState = limitState;
    }

    @Override
    public final Object invoke(Object object0, Object object1, Object object2, Object object3) {
        LazyGridItemScope itemScope = (LazyGridItemScope)object0;
        int index = ((Number)object1).intValue();
        Composer composer = (Composer)object2;
        int changed = ((Number)object3).intValue();
        // When the caller leaves a parameter's bits at zero, the composer is asked directly. 4 or
        // 2 records whether itemScope changed, and 0x20 or 16 records the same for index.
        int flags = changed;
        if((changed & 6) == 0) {
            flags |= (composer.changed(itemScope) ? 4 : 2);
        }
        if((changed & 0x30) == 0) {
            flags |= (composer.changedInt(index) ? 0x20 : 16);
        }
        // With changed 0 and neither value changed, flags is 0x12. Since 0x12 & 0x93 is not 0x92,
        // the body still runs. It can be skipped only when the caller also sets 0x80.
        if(composer.shouldExecute(flags & 1, (flags & 0x93) != 0x92)) {
            // index comes from the grid and must be within items; otherwise get throws.
            AttachmentMediaItem item = (AttachmentMediaItem)this.items.get(index);
            composer.startReplaceGroup(959853940);
            ReadableState order = this.selectionOrder;
            // Example: an order of [a, b, c] and an item with id b gives position 1 and number 2.
            // An id that is not in the list gives -1 and null.
            int position = ((List)order.getValue()).indexOf(item.id);
            // One-based position of the item in the selection order, or null when not selected.
            Integer number;
            if(position < 0) {
                number = null;
            }
            else {
                number = position + 1;
            }
            boolean dark = this.darkTheme;
            // The fill colour is one of two fixed values, picked by darkTheme.
            long color = ColorUtils.color(dark ? 4280430652L : 4293455603L);
            Set selection = this.selection;
            boolean selectionChanged = composer.changedInstance(selection);
            MutableState selected = this.selectedState;
            boolean stateChanged = selectionChanged | composer.changed(selected) | composer.changed(order);
            boolean multi = this.multiSelect;
            boolean toggleChanged = stateChanged | composer.changedBoolean(multi) | composer.changedInstance(item);
            Object toggleValue = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmptyHolder.EMPTY;
            if(toggleChanged || toggleValue == empty) {
                SharedUriHandler sharedUriHandler = new SharedUriHandler(item, this.selection, this.multiSelect, this.limitState, this.selectedState, this.selectionOrder);
                composer.updateRememberedValue(sharedUriHandler);
                toggleValue = sharedUriHandler;
            }
            Function1 onToggle = (Function1)toggleValue;
            Object selectValue = composer.rememberedValue();
            if(selectValue == empty) {
                // The select function is one shared instance, so it is remembered once and never
                // rebuilt.
                selectValue = SelectFunction.INSTANCE;
                composer.updateRememberedValue(selectValue);
            }
            Function1 onSelect = (Function1)selectValue;
            boolean inputsChanged = composer.changedInstance(selection) | composer.changed(selected);
            boolean dialogChanged = composer.changed(order) | inputsChanged | composer.changedBoolean(multi) | composer.changedInstance(item);
            Object dialogValue = composer.rememberedValue();
            if(dialogChanged || dialogValue == empty) {
                DialogAction dialogAction = new DialogAction(item, this.selection, this.multiSelect, this.limitState, this.selectedState, this.selectionOrder);
                composer.updateRememberedValue(dialogAction);
                dialogValue = dialogAction;
            }
            Function0 onOpen = (Function0)dialogValue;
            Modifier2 modifier = PaddingModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
            boolean labelChanged = composer.changedInstance(item) | composer.changed(number);
            Object labelValue = composer.rememberedValue();
            if(labelChanged || labelValue == empty) {
                // The semantics label depends on the item and its number, so selecting or
                // deselecting the item rebuilds it.
                labelValue = new MultiActionCallback2(1, item, number);
                composer.updateRememberedValue(labelValue);
            }
            TimeGroupRoute.mediaItemRow(item, dark, color, onToggle, onSelect, number, onOpen, ClickableModifiers.semantics(modifier, false, ((Function1)labelValue)), true, composer, 100687872, 0);
            // Closes the replace group opened above; the start and end calls must stay paired on
            // this path.
            composer.endGroup(false);
        }
        else {
            // Skipping leaves the previously composed cell content in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
