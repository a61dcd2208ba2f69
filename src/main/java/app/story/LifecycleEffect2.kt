package app.story

import app.common.Dimens
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The root content's theme effect (app.story.ComposeLambda4 kind 9 launches it keyed on the theme mode): in "auto"
 * the remembered dark flag takes the system's night mode. Another class than LifecycleEffect (an observer effect),
 * hence the number.
 */
@Suppress("UNCHECKED_CAST")
class LifecycleEffect2(
    val themeMode: x2.d3_2<*>,
    val autoDark: x2.c1_2<*>,
    val continuation: Continuation<*>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (themeMode.value == "auto") (autoDark as x2.c1_2<Any?>).value = Dimens.systemDarkMode()
        return Unit
    }
}
