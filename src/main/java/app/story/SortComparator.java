/*
 * A Comparator whose ordering is chosen by kind. Stories are sorted by creation time ascending,
 * story views by view time descending, story groups with unseen stories first, and contacts by
 * display name. Every branch delegates to Kotlin's compareValues, which treats null as smaller
 * than any non-null value.
 */
package app.story;

import app.chat.ContactInfo;
import java.util.ArrayList;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // Oldest first: creation times 100 and 200 compare as negative, so the story
                // created at 100 sorts ahead.
                return ComparisonsKt.compareValues(((ChannelStory) object).getCreatedAtMillis(), ((ChannelStory) object2).getCreatedAtMillis());
            }
            case 1: {
                // The operands are swapped, so the order is newest first. Comparing views at 100
                // and 200 calls compareValues(200, 100), which is positive, so the view at 200
                // sorts ahead.
                return ComparisonsKt.compareValues(((ChannelStoryView) object2).getViewedAtMillis(), ((ChannelStoryView) object).getViewedAtMillis());
            }
            case 2: {
                // Groups that still have unseen items sort first.
                ChannelStoryGroup second = (ChannelStoryGroup) object2;
                Iterable secondItems = second.stories;
                // The list is pre-sized from the group's story count, or 10 if the size cannot be
                // read.
                ArrayList secondIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondItems, 10));
                for (ChannelStory item : (Iterable<ChannelStory>) secondItems) {
                    secondIds.add(item.getId());
                }
                // Only the status Unseen counts as true; every other status returned by seenStatus
                // compares as false.
                Boolean secondUnseen = ComposeFormHelper.seenStatus(secondIds, second.getSeenIds()) == SeenStatus.Unseen;
                ChannelStoryGroup first = (ChannelStoryGroup) object;
                Iterable firstItems = first.stories;
                ArrayList firstIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstItems, 10));
                for (ChannelStory item : (Iterable<ChannelStory>) firstItems) {
                    firstIds.add(item.getId());
                }
                // Boolean order puts false before true, and swapping the operands reverses that.
                // If only the first group is unseen, compareValues(false, true) is negative, so
                // the first group moves ahead. Two groups with the same status compare as 0.
                return ComparisonsKt.compareValues(secondUnseen, ComposeFormHelper.seenStatus(firstIds, first.getSeenIds()) == SeenStatus.Unseen);
            }
            default: {
                // Ascending by name (the contacts AppTaskContinuation kind 12 finds).
                return ComparisonsKt.compareValues(((ContactInfo) object).displayName, ((ContactInfo) object2).displayName);
            }
        }
    }
}
