// Stand-in: Media3's encoder ranking under the readable name k9.EncoderSelector (MediaCodecUtil's score provider):
// encoderPriority(info) = the rank of an encoder, lower first, Integer.MAX_VALUE for unusable.
package k9

import android.media.MediaCodecInfo

fun interface EncoderSelector {
    fun encoderPriority(mediaCodecInfo: MediaCodecInfo): Int
}
