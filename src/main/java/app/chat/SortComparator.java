/*
 * Both objects must be HomeChatThread when the base comparator ties, because only then are they
 * cast.
 */
package app.chat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by the base comparator; on ties, by the sort key in reverse order.
public final class SortComparator implements Comparator {
    public final KeyComparator baseComparator;
    public final boolean descending;
    public final x2.c1_2 keySelector;

    public SortComparator(KeyComparator baseComparator, boolean descending, x2.c1_2 keySelector) {
        this.baseComparator = baseComparator;
        this.descending = descending;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = this.baseComparator.compare(first, second);
        if (result != 0) {
            return result;
        }
        HomeChatThread secondThread = (HomeChatThread) second;
        boolean descending = this.descending;
        x2.c1_2 keySelector = this.keySelector;
        // The second thread's key comes first: first key 3 and second key 5 give compareValues(5,
        // 3) > 0, so first sorts after. compareValues ranks null lowest, so a null key on the
        // first thread puts it after.
        return ComparisonsKt.compareValues(AppActions.sortKey(descending, keySelector, secondThread), AppActions.sortKey(descending, keySelector, (HomeChatThread) first));
    }
}
