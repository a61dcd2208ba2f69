/*
 * Captures a callback, a HomeChatThread, three x2.c1_2 holders and two flags so that a no-argument
 * invoke can call AppActions.collapseThread with them. Nothing is computed here: the fields are
 * copied into locals and passed on in constructor order, callback first.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollapseAction implements Function0 {
    public final HomeChatThread collapseData;
    public final x2.c1_2 stateA;
    public final x2.c1_2 stateB;
    public final x2.c1_2 stateC;
    public final boolean flagB;

    public final boolean flagC;
    public final Function1 onCollapse;

    /**
     * onCollapse is the first constructor parameter but the last field assigned, and invoke passes
     * it back as the first argument to collapseThread.
     */
    public CollapseAction(Function1 onCollapse, HomeChatThread collapseData, x2.c1_2 stateA, x2.c1_2 stateB, x2.c1_2 stateC, boolean flagB, boolean flagC) {
        this.collapseData = collapseData;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onCollapse = onCollapse;
    }

    @Override
    public final Object invoke() {
        x2.c1_2 stateC = this.stateC;
        boolean flagB = this.flagB;
        boolean flagC = this.flagC;

        HomeChatThread collapseData = this.collapseData;
        Function1 onCollapse = this.onCollapse;

        x2.c1_2 stateA = this.stateA;
        x2.c1_2 stateB = this.stateB;
        AppActions.collapseThread(onCollapse, collapseData, stateA, stateB, stateC, flagB, flagC);

        return Unit.INSTANCE;
    }
}
