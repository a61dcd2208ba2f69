// Stand-in: Media3's MediaItem.LocalConfiguration under the minified name g7.k0_2: its parts, which g7.p0_2 hands to
// the real MediaItem.Builder.
package g7

import android.net.Uri

class k0_2(
    @JvmField val uri: Uri,
    @JvmField val mimeType: String?,
    @JvmField val drm: h0_2?,
    @JvmField val ads: Any?,
    @JvmField val streamKeys: List<*>,
    @JvmField val customCacheKey: String?,
    @JvmField val subtitleConfigurations: List<*>,
    @JvmField val tag: Any?,
    @JvmField val imageDurationMs: Long,
)
