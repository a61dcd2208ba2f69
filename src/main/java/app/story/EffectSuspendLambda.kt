package app.story

import kotlinx.coroutines.CoroutineScope

/**
 * The lowered home's effect keyed on its enabled flag and loading state (kind 1), run again when
 * either changes; the banner it goes with shows while both hold. Home never enables it and no
 * first-commit piece shows a step of its own, so a run ends at once.
 */
class EffectSuspendLambda(
    private val enabled: Boolean,
    private val sessionStore: androidx.navigation.NavHostController,
    private val loadingState: x2.d3_2<Boolean>,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
