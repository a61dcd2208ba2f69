package app.mappers

import kotlin.coroutines.Continuation

/**
 * The mapLatest step of app.story.BackgroundTasks' collectFeed, by kind (the null is the lowered form's continuation).
 * No file shows what kind 10 maps, so its kinds throw.
 */
class StateMapper(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? =
        throw UnsupportedOperationException("StateMapper kind $kind of ${target?.javaClass?.name}")
}
