// Stand-in: Coil 2's coil.request.SuccessResult under the minified name qa.q_2: built from the minified request and
// cache key, it holds the real result ([real]).
package qa

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.request.SuccessResult

class q_2(
    drawable: Drawable,
    request: i_2,
    dataSource: DataSource,
    memoryCacheKey: oa.a_2?,
    diskCacheKey: String?,
    isSampled: Boolean,
    isPlaceholderCached: Boolean,
) {
    @JvmField val real = SuccessResult(
        drawable, request.request, dataSource, memoryCacheKey?.real, diskCacheKey, isSampled, isPlaceholderCached,
    )
}
