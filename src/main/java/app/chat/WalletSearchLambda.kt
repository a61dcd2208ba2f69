/*
 * Drives three suspending jobs through a hand-written state machine. Kind 0 is a debounced search
 * that publishes a result list. Kind 1 calls AppActions.searchWallets and then stamps the request
 * with the uptime clock. Kind 2 is a guarded step that calls onReady, waits 16 ms and sets
 * resultsState to true. Each public constructor packs its arguments into the shared private
 * fields, so a field means different things per kind. invoke gets a fresh instance from create and
 * runs invokeSuspend on it. stage records where to resume, and COROUTINE_SUSPENDED is returned
 * whenever a nested call suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.chat

import android.content.Context
import android.os.SystemClock
import app.story.ActionSuspendLambda
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// One class serves three coroutine bodies; [kind] selects which one runs.
class WalletSearchLambda private constructor(
    val kind: Int,
    val query: Any?,
    val showInputError: Boolean,
    val fallbackText: Any?,
    val resultsState: x2.c1_2<Any?>,
    val loadingState: x2.c1_2<Any?>,
    var target: Any?,
    var dependency: Any?,
    var extraState: x2.c1_2<Any?>?,
    var receiver: Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started and 1 means after the first suspension. 2 (kind 0 only) means after the
     * search call. Any other value on entry throws IllegalStateException.
     */
    var stage: Int = 0

    /**
     * Kind 0: query is the raw input text and fallbackText is a String. target later holds the
     * trimmed query, and receiver is filled in by create.
     */
    constructor(
        query: String,
        showInputError: Boolean,
        fallbackText: String,
        resultsState: x2.c1_2<Any?>,
        loadingState: x2.c1_2<Any?>,
        continuation: Continuation<Any?>?,
    ) : this(0, query, showInputError, fallbackText, resultsState, loadingState, null, null, null, null, continuation)

    /**
     * Kind 1 mapping: key goes to query, request to target, firestore to dependency, context to
     * receiver and finishedState to fallbackText.
     */
    constructor(
        request: WalletRequest?,
        key: String?,
        firestore: FirebaseFirestore?,
        showInputError: Boolean,
        extraState: x2.c1_2<Any?>?,
        resultsState: x2.c1_2<Any?>,
        loadingState: x2.c1_2<Any?>,
        context: Context?,
        finishedState: x2.c1_2<Any?>?,
        continuation: Continuation<Any?>?,
    ) : this(
        1, key, showInputError, finishedState, resultsState, loadingState, request, firestore, extraState, context,
        continuation
    )

    /**
     * Kind 2 mapping: size goes to target, onReady to dependency, firstSizeState to receiver,
     * secondSizeState to query and boundsState to fallbackText.
     */
    constructor(
        showInputError: Boolean,
        size: i5.l?,
        onReady: Function0<*>?,
        extraState: x2.c1_2<Any?>?,
        resultsState: x2.c1_2<Any?>,
        loadingState: x2.c1_2<Any?>,
        firstSizeState: x2.c1_2<Any?>?,
        secondSizeState: x2.c1_2<Any?>?,
        boundsState: x2.c1_2<Any?>?,
        continuation: Continuation<Any?>?,
    ) : this(
        2, secondSizeState, showInputError, boundsState, resultsState, loadingState, size, onReady, extraState,
        firstSizeState, continuation
    )

    /**
     * Rebuilds a copy through the constructor that matches kind, casting the shared fields back to
     * their real types. Only kind 0 stores value, the scope, in receiver; kinds 1 and 2 ignore it.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> {
                val lambda = WalletSearchLambda(
                    query = query as String,
                    showInputError = showInputError,
                    fallbackText = fallbackText as String,
                    resultsState = resultsState,
                    loadingState = loadingState,
                    continuation = continuation
                )
                lambda.receiver = value
                lambda
            }

            1 -> WalletSearchLambda(
                target as WalletRequest?,
                query as String?,
                dependency as FirebaseFirestore?,
                showInputError,
                extraState,
                resultsState,
                loadingState,
                receiver as Context?,
                fallbackText as x2.c1_2<Any?>?,
                continuation
            )

            else -> WalletSearchLambda(
                showInputError,
                target as i5.l?,
                dependency as Function0<*>?,
                extraState,
                resultsState,
                loadingState,
                receiver as x2.c1_2<Any?>?,
                query as x2.c1_2<Any?>?,
                fallbackText as x2.c1_2<Any?>?,
                continuation
            )
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        // The new instance starts at stage 0 and is run immediately with a successful Unit result.
        return (create(scope, continuation) as WalletSearchLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        when (kind) {
            0 -> {
                val fallback = fallbackText as String
                var searchResults: Any? = null
                var failure: Throwable? = null
                // On resume after the search, result carries either the list or the exception. The
                // exception is kept in failure instead of being thrown, so the states below are
                // still updated.
                if (stage == 2) {
                    try {
                        searchResults = result.getOrThrow()
                    } catch (throwable: Throwable) {
                        failure = throwable
                    }
                } else {
                    val normalizedQuery: String
                    // On resume after the debounce, the trimmed query comes back from target,
                    // where it was saved before suspending. If the delay ended with an exception,
                    // such as cancellation, getOrThrow throws it and loadingState is never set to
                    // true.
                    if (stage == 1) {
                        normalizedQuery = target as String
                        result.getOrThrow()
                    } else if (stage == 0) {
                        result.getOrThrow()
                        normalizedQuery = (query as String).trim()

                        // Example: with showInputError true and fallback "abc", the query "  ab "
                        // trims to "ab", whose length is 2. The results are then cleared and
                        // loading turns off without any delay or search.
                        val canSearch =
                            showInputError &&
                                    !fallback.isBlank() &&
                                    normalizedQuery.length >= 3

                        if (!canSearch) {
                            AppActions.pendingMap
                            resultsState.value = emptyList<Any?>()
                            loadingState.value = false
                            return Unit
                        }
                        // The query and stage are saved before the delay starts so a later resume
                        // can continue. If the delay finishes without suspending, execution falls
                        // straight through to the search.
                        target = normalizedQuery
                        stage = 1
                        // Debounce before searching.
                        val debounce: suspend () -> Unit = { delay(280L) }
                        if (debounce.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        throw IllegalStateException(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                    }
                    AppActions.pendingMap
                    // loadingState becomes true only after the debounce, just before the search
                    // starts.
                    loadingState.value = true
                    try {
                        // stage becomes 2 before the search starts, so a suspended search resumes
                        // into the branch that only collects its outcome.
                        stage = 2
                        // The search runs an ActionSuspendLambda with the trimmed query and
                        // fallback on Dispatchers.IO; its result is cast to a list or null below.
                        val search: suspend () -> Any? = {
                            withContext(
                                Dispatchers.IO,
                                ActionSuspendLambda(
                                    normalizedQuery,
                                    fallback,
                                    null,
                                    14
                                ) as suspend CoroutineScope.() -> Any?
                            )
                        }
                        searchResults = search.startCoroutineUninterceptedOrReturn(this)
                        if (searchResults === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (throwable: Throwable) {
                        // A synchronous throw is treated the same way as a failure delivered on
                        // resume.
                        failure = throwable
                    }
                }

                val searchOutcome: Result<List<*>?> =
                    if (failure != null) {
                        Result.failure(failure)
                    } else {
                        try {
                            // A non-list result fails this cast, and the ClassCastException
                            // becomes a failure instead of escaping.
                            Result.success(searchResults as List<*>?)
                        } catch (throwable: Throwable) {
                            Result.failure(throwable)
                        }
                    }

                // Any failure publishes an empty list, while a successful null stays null. Every
                // finishing path then sets loading back to false.
                val resolvedResults =
                    if (searchOutcome.isFailure) emptyList<Any?>() else searchOutcome.getOrNull()

                AppActions.pendingMap
                resultsState.value = resolvedResults
                loadingState.value = false
                return Unit
            }

            1 -> {
                when (stage) {
                    // stage is set to 1 before searchWallets is called with this as its
                    // continuation, so a suspended search resumes in the branch below. The true
                    // argument is fixed for this path.
                    0 -> {
                        result.getOrThrow()
                        val key = query as String?
                        val firestore = dependency as FirebaseFirestore?
                        val appContext = receiver as Context?
                        val request = target as WalletRequest?
                        stage = 1
                        if (AppActions.searchWallets(
                                key,
                                firestore,
                                showInputError,
                                extraState,
                                resultsState,
                                loadingState,
                                appContext,
                                request,
                                true,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // Any exception from searchWallets is rethrown here, and finishedState is left
                    // unchanged.
                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // request and finishedState must be non-null by this point, because the non-null
                // casts throw otherwise. finishedState receives the request paired with
                // SystemClock.uptimeMillis().
                val finishedState = fallbackText as x2.c1_2<Any?>
                val finished = TimedWalletRequest(target as WalletRequest, SystemClock.uptimeMillis())
                AppActions.pendingMap
                finishedState.value = finished
                return Unit
            }

            else -> {
                when (stage) {
                    0 -> {
                        result.getOrThrow()
                        // Every condition must hold: showInputError is set, extraState is false,
                        // resultsState is false and loadingState is true (the !! and Boolean casts
                        // throw on other contents), a size is given, b(..., 0L) is false for both
                        // size states, and boundsState holds a value. If any check fails, the body
                        // does nothing and returns.
                        if (showInputError &&
                            !(extraState!!.value as Boolean) &&
                            !(resultsState.value as Boolean) &&
                            (loadingState.value as Boolean) &&
                            (target as i5.l?) != null &&
                            !i5.l.b(((receiver as x2.c1_2<Any?>).value as i5.l).a, 0L) &&
                            !i5.l.b(((query as x2.c1_2<Any?>).value as i5.l).a, 0L) &&
                            ((fallbackText as x2.c1_2<Any?>).value as r3.b_2?) != null
                        ) {
                            (dependency as Function0<*>).invoke()
                            // onReady has already run when stage becomes 1, so a delay that
                            // suspends resumes into the stage-1 branch, which only sets the flag.
                            stage = 1
                            // Wait about one frame before marking as done.
                            val frameDelay: suspend () -> Unit = { delay(16L) }
                            if (frameDelay.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // Reached when the delay completes without suspending, giving the same
                            // outcome as the resumed path.
                            resultsState.value = true
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                        // A cancelled delay throws here, so resultsState stays false.
                        resultsState.value = true
                    }

                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return Unit
            }
        }
    }
}
