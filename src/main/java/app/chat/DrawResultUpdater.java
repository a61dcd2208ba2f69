/*
 * Zero-argument callback that completes whatever doodle edit is in progress. In Draw mode it moves
 * the current stroke, if there is one, into the shared set and clears it. In Text mode, and only
 * when the pending index is negative, it passes every text-editor state together with the current
 * offset to DoodleOverlayKt.resetEditorState. In every case it then sets the pending index to -1.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import snapshot.IdSet;
import state.FloatState;
import app.state2.IntState;
import x2.MutableState;
import app.state2.ReadableState;

/**
 * Captures seventeen state holders that it only reads or writes when invoke runs.
 */
public final class DrawResultUpdater implements Function0 {
    public final IdSet $accentState;
    public final MutableState $drawStateSource;
    public final MutableState $drawState;
    public final IntState $pendingState;
    public final MutableState $callbackState;
    public final IntState $labelState;
    public final IntState $text;
    public final MutableState $textState;
    public final IntState $textState2;
    public final MutableState $textState3;
    public final MutableState $textDrawParam;
    public final MutableState $textDrawParam2;
    public final FloatState $textDrawParam3;
    public final MutableState $textDrawParam4;
    public final MutableState $textDrawParam5;
    public final MutableState $textDrawParam6;
    public final MutableState $textDrawParam7;

    public DrawResultUpdater(IdSet $accentState, MutableState $drawStateSource, MutableState $drawState, IntState $pendingState, MutableState $callbackState, IntState $labelState, IntState $text, MutableState $textState, IntState $textState2, MutableState $textState3, MutableState $textDrawParam, MutableState $textDrawParam2, FloatState $textDrawParam3, MutableState $textDrawParam4, MutableState $textDrawParam5, MutableState $textDrawParam6, MutableState $textDrawParam7) {
        this.$accentState = $accentState;
        this.$drawStateSource = $drawStateSource;
        this.$drawState = $drawState;
        this.$pendingState = $pendingState;
        this.$callbackState = $callbackState;
        this.$labelState = $labelState;
        this.$text = $text;
        this.$textState = $textState;
        this.$textState2 = $textState2;
        this.$textState3 = $textState3;
        this.$textDrawParam = $textDrawParam;
        this.$textDrawParam2 = $textDrawParam2;
        this.$textDrawParam3 = $textDrawParam3;
        this.$textDrawParam4 = $textDrawParam4;
        this.$textDrawParam5 = $textDrawParam5;
        this.$textDrawParam6 = $textDrawParam6;
        this.$textDrawParam7 = $textDrawParam7;
    }

    @Override
    public final Object invoke() {
        List presetColors = DoodleOverlayKt.presetColors;
        ReadableState modeState = this.$drawStateSource;
        // The mode is read once for the Draw test; the Text test in the else branch reads the
        // state again.
        DoodleMode mode = (DoodleMode) modeState.getValue();
        DoodleMode draw = DoodleMode.Draw;
        IdSet items = this.$accentState;
        IntState pendingState = this.$pendingState;
        if (mode == draw) {
            MutableState drawState = this.$drawState;
            Stroke value = (Stroke) drawState.getValue();
            // With no stroke in progress nothing is added, but the state is still cleared below.
            if (value != null) {
                items.add(value);
            }
            // Clearing after the add means a second call in Draw mode finds null and adds nothing
            // more.
            drawState.setValue(null);
        } else if ((DoodleMode) modeState.getValue() == DoodleMode.Text && pendingState.getIntValue() < 0) {
            MutableState offsetState = this.$callbackState;
            // The offset is read from the state before resetEditorState receives that same state,
            // so the reset gets the value as it stood before.
            long offsetValue = DoodleOverlayKt.offsetValue(offsetState);
            DoodleOverlayKt.resetEditorState(items, offsetState, this.$labelState, this.$text, this.$textState, this.$textState2, this.$textState3, this.$textDrawParam, this.$textDrawParam2, this.$textDrawParam3, this.$textDrawParam4, this.$textDrawParam5, this.$textDrawParam6, this.$textDrawParam7, 0, offsetValue, 16384);
        }
        // Runs after both branches and after neither, so the pending index is always -1 when
        // invoke returns.
        pendingState.setIntValue(-1);
        return Unit.INSTANCE;
    }
}
