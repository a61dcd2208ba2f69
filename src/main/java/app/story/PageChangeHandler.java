/*
 * Handles a page step relative to the current story. It moves within the current group when the
 * target index exists. Otherwise it falls back to the previous group's last story, asks the caller
 * to go forward, or resets the pager. Results go into the shared state holders and onNavigate;
 * invoke itself always returns Unit.
 */
package app.story;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.state2.FloatState;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;
import app.util2.MathHelpers;

public final class PageChangeHandler implements Function1 {
   public final ChannelStoryGroup $group;
   public final int $groupIndex;
   public final MutableState $current;
   public final int $groupCount;
   public final ArrayList $groups;
   public final Function1 $onNavigate;
   public final FloatState $pager;
   public final MutableState $titleState;
   public final IntState $haptics;

   public PageChangeHandler(ChannelStoryGroup $group, int $groupIndex, MutableState $current, int $groupCount, ArrayList $groups, Function1 $onNavigate, FloatState $pager, MutableState $titleState, IntState $haptics) {
      this.$group = $group;
      this.$groupIndex = $groupIndex;
      this.$current = $current;
      this.$groupCount = $groupCount;
      this.$groups = $groups;
      this.$onNavigate = $onNavigate;
      this.$pager = $pager;
      this.$titleState = $titleState;
      this.$haptics = $haptics;
   }

   @Override
   public final Object invoke(Object page) {
      int step = (Integer) page;
      ChannelStoryGroup group = this.$group;
      MutableState current = this.$current;
      List stories;
      ChannelStory story;
      // getOrNull gives null for any out-of-range index. For example, groupIndex 2 with step 1 in
      // a three-story group asks for index 3 and falls through to the group-boundary cases.
      if (group != null && (stories = group.stories) != null && (story = (ChannelStory) CollectionsKt.getOrNull(stories, this.$groupIndex + step)) != null) {
         current.setValue(story.getId());
      } else {
         int groupCount;
         // A backward step needs groupCount above zero, and groupCount - 1 is then read from
         // $groups, so groupCount must not exceed that list's size.
         if (step < 0 && (groupCount = this.$groupCount) > 0) {
            // jump back to the last story of the previous group
            ChannelStoryGroup previous = (ChannelStoryGroup) this.$groups.get(groupCount - 1);
            String channelId = previous.channel.id;
            this.$titleState.setValue(channelId);
            // last throws if the previous group has no stories.
            current.setValue(((ChannelStory) CollectionsKt.last(previous.stories)).getId());
         } else if (step > 0) {
            Integer next = 1;
            // A forward step past the end of the group is handed to the caller as the value 1.
            this.$onNavigate.invoke(next);
         } else {
            // A zero step, or a backward step with no earlier group, resets the pager value to 0
            // and increments the haptics counter by one.
            this.$pager.setFloatValue(0.0F);
            MathHelpers.INSTANCE.incrementValue(1, this.$haptics);
         }
      }

      return Unit.INSTANCE;
   }
}
