/*
 * Holds the arguments for one of two render calls and replays them when invoked with a composer
 * and an Integer. caseId, fixed by the constructor that ran, decides the target. Case 0 calls
 * AppActions.Information with a ChatTab, a List and a LayoutScope. Case 1 calls
 * BlockRenderer.ScrollToTargetEffect with a ChatDataSource, a v1.e0_2 and a Function0. The Object
 * fields are cast back to those types inside invoke.
 */
package app.chat;

import app.ui.scope.LayoutScope;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamForwardLambda implements Function2 {
    public final int caseId;
    /**
     * Typed Object so both constructors can share it. Each case casts it back to the type its own
     * constructor accepted, so the casts hold only while caseId and the stored types agree.
     */
    public final Object model;
    public final Object items;
    public final Object header;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Object onChange;
    public final int changedFlags;

    public ParamForwardLambda(ChatTab model, List items, LayoutScope header, boolean isEnabled, boolean isSelected, Function1 onChange, int changedFlags) {
        caseId = 0;
        this.model = model;
        this.items = items;
        this.header = header;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (caseId) {
            case 0:
                {
                    ChatTab model = (ChatTab) this.model;
                    List items = (List) this.items;
                    LayoutScope header = (LayoutScope) this.header;
                    Function1 onChange = (Function1) this.onChange;
                    x2.s_2 composer = (x2.s_2) o;
                    ((Integer) o1).getClass();
                    // changedFlags is ORed with 1 before G; for example, changedFlags 6 gives
                    // G(7), and 7 stays 7.
                    int changed = x2.j_2.G(changedFlags | 1);
                    AppActions.Information(model, items, header, isEnabled, this.isSelected, onChange, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ChatDataSource model = (ChatDataSource) this.model;
                    v1.e0_2 items = (v1.e0_2) this.items;
                    Function0 header = (Function0) this.header;
                    x2.s_2 composer = (x2.s_2) o;
                    ((Integer) o1).getClass();
                    int changed = x2.j_2.G(1);
                    // Unlike case 0, this case passes G(1) and hands changedFlags to
                    // ScrollToTargetEffect as a separate last argument; onChange is passed through
                    // uncast as an Object.
                    BlockRenderer.ScrollToTargetEffect(model, items, header, isEnabled, this.isSelected, this.onChange, composer, changed, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ParamForwardLambda(ChatDataSource model, v1.e0_2 items, Function0 header, boolean isEnabled, boolean isSelected, Object onChange, int flags, int changedFlags) {
        caseId = 1;
        this.model = model;
        this.items = items;
        this.header = header;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }
}
