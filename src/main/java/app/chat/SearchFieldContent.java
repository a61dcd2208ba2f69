/*
 * Composable slot that replays a search field. On each invocation it passes its sixteen stored
 * values, in constructor order, to ChatUtils2.SearchField along with the composer.
 */
package app.chat;

import app.scope.LayoutScope;
import app.state2.ComposeContext;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    /**
     * Passed through as SearchField's first argument and never read here.
     */
    public final LayoutScope state;
    public final String title;
    public final Function1 onValueChange;
    public final Function1 onSearch;
    public final Function0 onBack;
    public final Function0 onSubmit;
    public final Function0 onClear;
    /**
     * expanded, readOnly and isError are fixed at construction, so a change needs a new instance.
     */
    public final boolean expanded;
    public final boolean readOnly;
    public final Function0 onFocus;
    public final String hint;
    public final String supporting;
    public final Function0 trailing;
    public final boolean isError;
    public final String prefix;
    public final Function0 leading;

    public SearchFieldContent(LayoutScope state, String title, Function1 onValueChange, Function1 onSearch, Function0 onBack, Function0 onSubmit, Function0 onClear, boolean expanded, boolean readOnly, Function0 onFocus, String hint, String supporting, Function0 trailing, boolean isError, String prefix, Function0 leading, int changed) {
        this.state = state;
        this.title = title;
        this.onValueChange = onValueChange;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.onClear = onClear;
        this.expanded = expanded;
        this.readOnly = readOnly;
        this.onFocus = onFocus;
        this.hint = hint;
        this.supporting = supporting;
        this.trailing = trailing;
        this.isError = isError;
        this.prefix = prefix;
        this.leading = leading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The slot's own second argument is only dereferenced, so a null throws. SearchField
        // receives flags rebuilt from the constant 7, not the 1 used by the sibling slots.
        int j = ComposeUtils.updateChangedFlags(7);
        ChatUtils2.SearchField(this.state, this.title, this.onValueChange, this.onSearch, this.onBack, this.onSubmit, this.onClear, this.expanded, this.readOnly, this.onFocus, this.hint, this.supporting, this.trailing, this.isError, this.prefix, this.leading, composer, j);
        return Unit.INSTANCE;
    }
}
