package app.common

import app.story.ChannelStory

/**
 * The own story menu's "Delete" (OnboardingLambda kind 0, kind 3 here): the menu ([menu]) closes and [story] waits
 * in [pending] for the delete-story dialog's answer (StoryScreenContent2 shows it while set).
 */
class StoryMenuLambda(
    private val story: ChannelStory,
    private val menu: x2.c1_2<Any?>,
    private val pending: x2.c1_2<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menu.value = false
        pending.value = story
    }
}
