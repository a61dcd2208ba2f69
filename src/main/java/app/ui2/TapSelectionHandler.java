/*
 * Tap callback for a text field. It first requests focus if the field is unfocused, or shows the
 * software keyboard if the field is focused and not read-only. Then, if the field is focused and
 * enabled, a tap outside selection mode moves the cursor to the tapped character. A tap in
 * selection mode clears the selection through the manager instead.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.state.RangePacker;
import app.focus.ConnectionMonitor;
import app.geometry.ColorValue;
import app.input.EditProcessor;
import app.input.MessageUi;
import app.input.OffsetTranslator;
import app.platform.ActionCallback;
import app.platform.ActionCallbackImpl;
import app.selection.SelectionManager;

public final class TapSelectionHandler implements Function1 {
    public final NodeTree state;
    public final ConnectionMonitor focusMonitor;
    public final boolean readOnly;
    public final boolean enabled;
    public final SelectionManager manager;
    public final OffsetTranslator offsetMapping;

    public TapSelectionHandler(NodeTree state, ConnectionMonitor focusMonitor, boolean readOnly, boolean enabled, SelectionManager manager, OffsetTranslator offsetMapping) {
        this.state = state;
        this.focusMonitor = focusMonitor;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.manager = manager;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object invoke(Object o) {
        ColorValue pos = (ColorValue) o;
        NodeTree selectionState = this.state;
        if (!selectionState.hasFocus()) {
            ConnectionMonitor.requestFocus(this.focusMonitor);
        } else if (!this.readOnly) {
            ActionCallback actionCallback = selectionState.keyboardController;
            if (actionCallback != null) {
                ((ActionCallbackImpl) actionCallback).show();
            }
        }

        // Focus is read again after the request, so the cursor moves only if the field reports
        // focus at this point.
        if (selectionState.hasFocus() && this.enabled) {
            if (selectionState.handleState() != HandleState.Selection) {
                LayoutResultHolder layoutResult = selectionState.layoutResult();
                if (layoutResult != null) {
                    long offset = pos.packedValue;
                    EditProcessor textValue = selectionState.processor;
                    TextValueCallback onValueChange = selectionState.onValueChange;
                    // The tapped position becomes a transformed text offset, which is mapped back
                    // to the original text and set as a collapsed selection. For example, a tap
                    // resolving to transformed offset 5 under an identity mapping sets the
                    // selection to 5..5.
                    int transformed = layoutResult.offsetForPosition(offset, true);
                    int original = this.offsetMapping.toOriginal(transformed);
                    onValueChange.invoke(MessageUi.copy(textValue.value, null, RangePacker.pack(original, original), 5));
                    // The handle state switches to Cursor only for non-empty text, so an empty
                    // field keeps its current handle state.
                    if (selectionState.textDelegate.text.plainText.length() > 0) {
                        HandleState cursor = HandleState.Cursor;
                        selectionState.handleStateHolder.setValue(cursor);
                    }
                }
            } else {
                this.manager.deselect(pos);
            }
        }

        return Unit.INSTANCE;
    }
}
