package app.story;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator whose ordering depends on kind. Every branch uses compareValues, which puts null
 * before any non-null value.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // Ascending by creation time, so the oldest item comes first.
                return ComparisonsKt.compareValues(((StoryItem) object).createdAtMillis, ((StoryItem) object2).createdAtMillis);
            }
            case 1: {
                // The arguments are swapped, giving descending view time: the most recent viewer
                // comes first.
                return ComparisonsKt.compareValues(((ChannelStoryView) object2).viewedAtMillis, ((ChannelStoryView) object).viewedAtMillis);
            }
            case 2: {
                // Groups that still have unseen items sort first.
                StoryGroup second = (StoryGroup) object2;
                Iterable secondItems = second.items;
                ArrayList secondIds = new ArrayList<>(CollectionsKt.l(secondItems));
                for (StoryItem item : (Iterable<StoryItem>) secondItems) {
                    secondIds.add(item.id);
                }
                Boolean secondUnseen = ComposeFormHelper.seenStatus(secondIds, second.seenIds) == SeenStatus.Unseen;
                StoryGroup first = (StoryGroup) object;
                Iterable firstItems = first.items;
                ArrayList firstIds = new ArrayList<>(CollectionsKt.l(firstItems));
                for (StoryItem item : (Iterable<StoryItem>) firstItems) {
                    firstIds.add(item.id);
                }
                // The second group's flag is compared against the first's. For example, an unseen
                // first group and a seen second give compareValues(false, true) = -1, so the first
                // group sorts earlier.
                return ComparisonsKt.compareValues(secondUnseen, ComposeFormHelper.seenStatus(firstIds, first.seenIds) == SeenStatus.Unseen);
            }
            default: {
                // Ascending by key.
                return ComparisonsKt.compareValues(((SortableEntry) object).key, ((SortableEntry) object2).key);
            }
        }
    }
}
