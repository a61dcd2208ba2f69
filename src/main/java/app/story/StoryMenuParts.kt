package app.story

import kotlinx.coroutines.CoroutineScope

/** The own story menu's first item's text (OnboardingLambda kind 0): ComposeLambda2 kind 2, "Save video" or "Save image". */
typealias StoryMenuContentLambda = ComposeLambda2

/**
 * The own story menu's save (OnboardingLambda kind 0): LaunchOnceAction kind 1, which closes the menu ([menu]) and,
 * unless a save runs ([busy]), saves [story] to the gallery.
 */
internal fun StoryMenuActionLambda(
    story: ChannelStory, scope: CoroutineScope, menu: x2.c1_2<Any?>, busy: x2.c1_2<Any?>, repository: StoryRepository,
    context: android.content.Context,
): LaunchOnceAction {
    @Suppress("UNCHECKED_CAST")
    return LaunchOnceAction(
        1, story, scope, menu as app.state2.MutableState<Boolean>, busy as app.state2.MutableState<Boolean>, repository, context,
    )
}

/** The own story menu's fixed pieces (OnboardingLambda kind 0): the save icon, "Delete" and its icon (ContentLambda kinds 11, 12, 13). */
object StoryMenuSingletons {
    @JvmField val firstItemIcon: f3.s_2 = f3.s_2(ContentLambda(11), false, 1529843011)
    @JvmField val secondItemText: f3.s_2 = f3.s_2(ContentLambda(12), false, 1529843012)
    @JvmField val secondItemIcon: f3.s_2 = f3.s_2(ContentLambda(13), false, 1529843013)
}

/**
 * A name field's change (OnboardingLambda kind 1; kind 4 the first name, 5 the last): the typed text goes into
 * [text] and the form's last error ([error]) is cleared.
 */
class TextChangeLambda(
    private val text: x2.c1_2<Any?>,
    private val error: x2.c1_2<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        text.value = value as String
        error.value = null
    }
}

/** The name form's submit (OnboardingLambda kind 1): UiActionTask kind 3 (checks the names, then saves them). */
@Suppress("UNCHECKED_CAST")
internal fun SubmitNameLambda(
    onDone: Function0<*>, onSubmit: Function3<*, *, *, *>, scope: CoroutineScope, firstName: x2.c1_2<Any?>,
    lastName: x2.c1_2<Any?>, error: x2.c1_2<Any?>, saving: x2.c1_2<Any?>,
): UiActionTask = UiActionTask(
    onDone as Function0<Unit>, onSubmit as Function3<Any?, Any?, Any?, Unit>, scope, firstName, lastName, error, saving,
)

/** The name form's button content (OnboardingLambda kind 1): ComposableSlots kind 4, a spinner while saving, else "Continue". */
typealias ButtonContentLambda = ComposableSlots
