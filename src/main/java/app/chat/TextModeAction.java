/*
 * Callback that switches a doodle editor into text mode and resets its editing state. It sets the
 * mode, writes -1 to two index states and clears a selection and a pending value. It then hands
 * all the shared states to resetEditorState together with a packed center position. Every call
 * returns Unit.
 */
package app.chat;

import app.snapshot.IdSet;
import app.state2.FloatState;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextModeAction implements Function0 {
    public final MutableState modeState;
    public final IntState titleState;
    public final IntState subtitleState;
    public final MutableState focusState;
    public final MutableState hint;
    public final IdSet colors;
    public final MutableState inputState;
    public final IntState caretState;
    public final MutableState cursorState;
    public final IntState selectionState;
    public final MutableState errorState;
    public final MutableState counterState;
    public final MutableState prefixState;
    public final FloatState keyboard;
    public final MutableState leadingState;
    public final MutableState trailingState;

    public TextModeAction(MutableState modeState, IntState titleState, IntState subtitleState, MutableState focusState,
            MutableState hint, IdSet colors, MutableState inputState, IntState caretState, MutableState cursorState,
            IntState selectionState, MutableState errorState, MutableState counterState, MutableState prefixState,
            FloatState keyboard, MutableState leadingState, MutableState trailingState) {
        this.modeState = modeState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.focusState = focusState;
        this.hint = hint;
        this.colors = colors;
        this.inputState = inputState;
        this.caretState = caretState;
        this.cursorState = cursorState;
        this.selectionState = selectionState;
        this.errorState = errorState;
        this.counterState = counterState;
        this.prefixState = prefixState;
        this.keyboard = keyboard;
        this.leadingState = leadingState;
        this.trailingState = trailingState;
    }

    @Override
    public final Object invoke() {
        DoodleMode mode = DoodleMode.Text;
        modeState.setValue(mode);
        // The value -1 is written to both index states; setIntState and setSelectedIndex take the
        // value first and the state second.
        DoodleOverlayKt.setIntState(-1, titleState);
        IntState subtitleState = this.subtitleState;
        DoodleOverlayKt.setSelectedIndex(-1, subtitleState);
        MutableState focusState = this.focusState;
        // focusState and hint are cleared here and then passed again to resetEditorState, near the
        // end of its state arguments.
        DoodleOverlayKt.clearSelection(focusState);
        MutableState hint = this.hint;
        DoodleOverlayKt.clearPending(hint);
        // Two floats (0.5, 0.5) packed into one long: first in the high 32 bits, second in the low 32 bits.
        long center = (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.5F) & 0xffffffffL;
        // center holds floatToRawIntBits(0.5F) = 0x3F000000 in both halves, giving
        // 0x3F0000003F000000. Masking the low half with 0xffffffffL keeps a negative float's sign
        // extension out of the high half; for 0.5 this has no effect.
        DoodleOverlayKt.resetEditorState(colors, inputState, caretState, subtitleState, cursorState, selectionState,
                errorState, counterState, prefixState, keyboard, leadingState, focusState, hint, trailingState, 0,
                center, 16384);
        return Unit.INSTANCE;
    }
}
