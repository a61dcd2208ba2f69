/*
 * Click action that first calls navigator.a(0), then passes state to onPrimary when flag is set,
 * or to onAlternate when only flagAlt is set; with neither flag set, only the first call happens.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements Function0 {
    public final boolean flag;
    public final Function1 onPrimary;
    public final qg.m_2 state;
    public final a4.a_2 navigator;
    public final boolean flagAlt;
    public final Function1 onAlternate;

    public ClickHandler(a4.a_2 hapticFeedback, boolean flag, Function1 onPrimary, qg.m_2 state, boolean flagAlt, Function1 onAlternate) {
        navigator = hapticFeedback;
        this.flag = flag;
        this.onPrimary = onPrimary;
        this.state = state;
        this.flagAlt = flagAlt;
        this.onAlternate = onAlternate;
    }

    @Override
    public final Object invoke() {
        navigator.a(0);

        boolean bool = flag;
        qg.m_2 postState = state;

        // flag is checked first, so when both flags are true only onPrimary runs.
        if (bool) {
            onPrimary.invoke(postState);
        } else if (flagAlt) {
            onAlternate.invoke(postState);
        }

        return Unit.INSTANCE;
    }
}
