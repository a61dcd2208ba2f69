// Stand-in: Coil 2's singleton accessor and RealImageLoader's enqueue job under the readable names package
// app.database uses: DatabaseProvider.get(context) is fa.a_2.a (the singleton loader as fa.l, whose scope the
// caller starts the job on), OptionLoader(loader, request) the job that executes [request] on the loader.
package app.database

import android.content.Context
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

object DatabaseProvider {
    @JvmStatic fun get(context: Context): fa.l = fa.a_2.a(context)
}

class OptionLoader(private val loader: fa.l, private val request: ImageRequest) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = loader.loader.execute(request)
}
