package app.state2

import kotlinx.coroutines.CoroutineScope

/** A suspend step run in a coroutine scope with its input (PublicLinkCoroutine's runScopeBlock runs it). */
fun interface ScopeBlock {
    suspend fun invoke(scope: CoroutineScope, input: ScopeBlockInput)
}

/** The input a [ScopeBlock] is run with. */
interface ScopeBlockInput
