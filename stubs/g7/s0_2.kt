// Stand-in: Media3's MediaMetadata under the minified name g7.s0_2: x0 = MediaMetadata.EMPTY.
package g7

import androidx.media3.common.MediaMetadata

object s0_2 {
    @JvmField val x0: MediaMetadata = MediaMetadata.EMPTY
}
