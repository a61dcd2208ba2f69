/*
 * Each GestureStateUpdater keeps the layout scope, an index, six action callbacks and four
 * booleans, and when invoked with a Composer passes all of them, in constructor order, to
 * ChatComponentsRestart.MessageActionsMenu. The flags do not depend on any stored or passed value:
 * they always come from the same constant. Callers therefore need to build it with the arguments
 * in the same positions that MessageActionsMenu expects.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.LayoutScope;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class GestureStateUpdater implements Function2 {

    public final LayoutScope scope;

    public final int index;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function0 onThirdAction;

    public final Function0 onFourthAction;

    public final boolean firstFlag;

    public final Function0 onFifthAction;

    public final Function0 onSixthAction;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final boolean fourthFlag;

    /**
     * The final changed argument is accepted but not stored, so it has no effect on invoke.
     */
    public GestureStateUpdater(LayoutScope scope,
      int index,
      Function0 onFirstAction,
      Function0 onSecondAction,
      Function0 onThirdAction,
      Function0 onFourthAction,
      boolean firstFlag,
      Function0 onFifthAction,
      Function0 onSixthAction,
      boolean secondFlag,
      boolean thirdFlag,
      boolean fourthFlag,
      int changed) {
        this.scope = scope;
        this.index = index;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.firstFlag = firstFlag;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // 24583 is already odd, so ORing with 1 leaves it at 24583 and this call always receives
        // the same flags.
        int flags = ComposeUtils.updateFlags(24583 | 1);
        // The arguments keep constructor order, including the mix of actions and flags after
        // firstFlag, so reordering the fields would change what MessageActionsMenu receives.
        ChatComponentsRestart.MessageActionsMenu(this.scope, this.index, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.firstFlag, this.onFifthAction, this.onSixthAction, this.secondFlag, this.thirdFlag, this.fourthFlag, composer, flags);
        return Unit.INSTANCE;
    }
}
