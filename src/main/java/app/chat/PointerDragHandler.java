/*
 * Provides two shared pointer-input handlers that differ only in the StateWatcherBlock they run
 * inside awaitPointerEventScope: tapHandler uses block 2 and longPressHandler uses block 3.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.story.StateWatcherBlock;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerDragHandler implements PointerInputEventHandler {
    public static final PointerDragHandler longPressHandler;
    public static final PointerDragHandler tapHandler;
    public final int $r8$classId;

    static {
        // Both instances are created once during class initialisation and can be reused wherever a
        // handler is needed.
        PointerDragHandler pointerDragHandler = new PointerDragHandler(0);
        tapHandler = pointerDragHandler;
        PointerDragHandler pointerDragHandler2 = new PointerDragHandler(1);
        longPressHandler = pointerDragHandler2;
    }

    public PointerDragHandler(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                Object result = coroutineRunner.awaitPointerEventScope(new StateWatcherBlock(2), continuation);
                // If the scope suspends, the COROUTINE_SUSPENDED marker is returned so the
                // coroutine can be resumed later. Otherwise the block's own result is dropped and
                // Unit is returned.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            default:
                Object result2 = coroutineRunner.awaitPointerEventScope(new StateWatcherBlock(3), continuation);
                return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
        }
    }
}
