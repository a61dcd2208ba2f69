/*
 * Function0 that reads one shared state each time it is invoked and interprets the value by kind:
 * it runs a stored callback, copies a color, checks whether a post list is non-empty and fully
 * pinned, or returns a Boolean. Because the state is read at call time, the results follow later
 * changes to it.
 */
package app.story;

import java.util.Iterator;
import java.util.List;

import animation.ColorSpec;
import graphics.ColorValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.emoji.Post;
import app.state2.ReadableState;
import theme.ColorDefaults;

public final class StateValueSupplier implements Function0 {
    public final ReadableState state;
    public final int kind;

    public StateValueSupplier(ReadableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReadableState readableState = this.state;
                // Kind 0 requires the state to hold a Function0; the callback's own result is
                // dropped and Unit is returned.
                Function0 function0 = (Function0) readableState.getValue();
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 return a fresh ColorValue built from the stored color's long
                // value.
                long colorLong = ((ColorValue) this.state.getValue()).value;
                return new ColorValue(colorLong);
            case 2:
                ColorSpec unspecified = ColorDefaults.Unspecified;
                long colorLong2 = ((ColorValue) this.state.getValue()).value;
                return new ColorValue(colorLong2);
            case 3:
                // true when the list is non-empty and every post is pinned
                boolean isEmpty = true;
                if (!((List) this.state.getValue()).isEmpty()) {
                    List postsList = (List) this.state.getValue();
                    if (postsList == null || !postsList.isEmpty()) {
                        Iterator it = postsList.iterator();
                        // The loop stops at the first post with a null pinnedAt: for posts pinned,
                        // unpinned, pinned it ends on the second one and returns false.
                        do {
                            if (it.hasNext()) {
                                if (((Post) it.next()).pinnedAt == null) {
                                    isEmpty = false;
                                }
                            } else {
                                break;
                            }
                        } while (isEmpty);
                    }
                } else {
                    isEmpty = false;
                }
                return isEmpty;
            default:
                // The state must hold a Boolean, otherwise the cast throws.
                Boolean value = (Boolean) this.state.getValue();
                return Boolean.valueOf(value);
        }
    }
}
