// Stand-in: Coil 2's RealImageLoader request job under the minified name fa.i_2: the suspend block that the
// minified code starts with async (kind 0, enqueue) or awaits (kind 1, execute). Either way it executes the
// request on the loader and answers the ImageResult.
package fa

import kotlinx.coroutines.CoroutineScope

class i_2(
    private val loader: l,
    private val request: qa.i_2,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.loader.execute(request.request)
}
