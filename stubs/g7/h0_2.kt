// Stand-in: Media3's MediaItem.DrmConfiguration under the minified name g7.h0_2: [real] is the real configuration,
// built from a g7.g0 through the real builder.
package g7

import androidx.media3.common.MediaItem

class h0_2(builder: g0) {
    @JvmField val real: MediaItem.DrmConfiguration =
        MediaItem.DrmConfiguration.Builder(builder.d!!).setLicenseUri(builder.e).build()
}
