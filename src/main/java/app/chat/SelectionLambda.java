/*
 * A no-argument lambda over a filter and a state holder, with four behaviours. Variant 0 returns
 * the posts in the state whose id the filter contains. Variant 1 returns whether the state flag is
 * true and the filter is non-empty. Variant 2 stores the filter's first element, or null, into the
 * state. Any other variant returns whether the flag is true and the filter holds exactly one
 * element. The state's value must fit the variant, or the cast fails.
 */
package app.chat;

import java.util.ArrayList;
import java.util.List;

import app.emoji.Post;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SelectionLambda implements Function0 {

    // Selects which of the bodies in invoke() runs.
    public final int variant;
    public final j3.d0_2 filter;
    public final x2.c1_2 state;

    public SelectionLambda(j3.d0_2 filter, x2.c1_2 state, int variant) {
        this.variant = variant;
        this.filter = filter;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                List posts = (List)state.getValue();
                ArrayList selected = new ArrayList();
                for (Object item : posts) {
                    // Post order is kept. For example, posts with ids 1, 2, 3 and a filter holding
                    // only 2 give a one-element list.
                    if (!filter.contains(((Post)item).id)) continue;
                    selected.add(item);
                }
                return selected;
            }
            case 1: {
                boolean bl = (Boolean)state.getValue();
                boolean bl2 = false;
                if (!(bl && !filter.isEmpty())) return bl2;
                return true;
            }
            case 2: {
                String string = (String)CollectionsKt.firstOrNull(filter);
                state.setValue(string);
                return Unit.INSTANCE;
            }
            default: {
                boolean bl = false;
                if (!((Boolean)state.getValue()).booleanValue()) return bl;
                if (filter.size() != 1) return bl;
                return true;
            }
        }
    }

    /**
     * The two-argument constructor always selects variant 0.
     */
    public SelectionLambda(x2.c1_2 state, j3.d0_2 filter) {
        this.variant = 0;
        this.state = state;
        this.filter = filter;
    }
}
