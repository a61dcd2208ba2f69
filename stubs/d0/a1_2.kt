// Stand-in: Coil 2's interceptor chain (coil.intercept.RealInterceptorChain, internal there) under the minified
// name d0.a1_2, as Coil's RealImageLoader.executeMain builds it (the pool AppTaskContinuation case 6): the
// initial request, the loader's interceptors, the index, the request, the size, the event listener and whether
// a cached placeholder was shown; i(request) = proceed. Hands on to the real chain (built by reflection).
package d0

import app.reflect.LibraryPrivates

class a1_2(
    initialRequest: qa.i_2,
    interceptors: List<*>,
    index: Int,
    request: qa.i_2,
    size: ra.g_2,
    eventListener: fa.c_2,
    isPlaceholderCached: Boolean,
) {
    /** isPlaceholderCached. */
    @JvmField val b: Boolean = isPlaceholderCached

    private val real: Any = LibraryPrivates.construct(
        "coil.intercept.RealInterceptorChain", initialRequest.request, interceptors, index, request.request, size.size,
        eventListener, isPlaceholderCached,
    )

    /** proceed(request): the ImageResult of the rest of the chain. */
    suspend fun i(request: qa.i_2): Any? = LibraryPrivates.callSuspend(real, "proceed", request.request)
}
