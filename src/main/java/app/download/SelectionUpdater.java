/*
 * Click action that either calls onClose or copies values between states. On the copy path it
 * reads sourceState, writes that value into selectedState, then writes item.a into titleState.
 * isClosed, fixed at construction, picks between the two paths.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionUpdater implements Function0 {
    public final Function0 onClose;
    public final int mode;
    public final x2.c1_2 sourceState;
    public final x2.c1_2 selectedState;
    public final boolean isClosed;
    public final x2.c1_2 titleState;
    public final qg.m_2 item;

    public SelectionUpdater(boolean isClosed, Function0 onClose, qg.m_2 item, x2.c1_2 sourceState, x2.c1_2 selectedState, x2.c1_2 titleState, int mode) {
        this.mode = mode;
        this.onClose = onClose;
        this.item = item;
        this.sourceState = sourceState;
        this.selectedState = selectedState;
        this.titleState = titleState;
        this.isClosed = isClosed;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so mode changes nothing; CardContent builds this with
        // mode 1.
        switch (mode) {
            case 0:
                if (isClosed) {
                    onClose.invoke();
                } else {
                    // The cast fails if sourceState holds a type other than r3.c_2; a null value
                    // passes through to selectedState.
                    r3.c_2 current = (r3.c_2) sourceState.getValue();
                    selectedState.setValue(current);
                    String id = item.a;
                    titleState.setValue(id);
                }
                return Unit.INSTANCE;
            default:
                if (isClosed) {
                    onClose.invoke();
                } else {
                    r3.c_2 current = (r3.c_2) sourceState.getValue();
                    selectedState.setValue(current);
                    String id = item.a;
                    titleState.setValue(id);
                }

                return Unit.INSTANCE;
        }
    }
}
