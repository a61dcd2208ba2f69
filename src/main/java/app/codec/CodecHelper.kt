/*
 * Answers media queries for the player and recorder through three interfaces. Profile and codec
 * lookups go straight to CamcorderProfile and MediaCodecList, while the other overrides return
 * fixed values or do nothing. The companion object holds stateless helpers: a subtitle MIME check
 * and conversions from files and strings into yh.b0 paths.
 */
package app.codec

import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import g7.X
import g7.v_2
import app.runtime.j_2
import o7.g_2
import o7.b
import app.video.d_2
import w7.r0_2
import java.io.File

class CodecHelper : u7.v_2, d_2, r0_2 {

    override fun e(positionUs: Long): Int {
        return 0
    }

    override fun a(): Boolean {
        return true
    }

    override fun g(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun h(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun i(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun f(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean {
        // Only the exact pair of feature "secure-playback" with MIME type "video/avc" yields true,
        // and the capabilities argument is ignored.
        return feature == "secure-playback" && mimeType == "video/avc"
    }

    override fun j(holder: j_2, buffer: g_2, position: Int): Int {
        buffer.b = 4
        return -4
    }

    override fun k() = false

    override fun d() {
    }

    override fun c(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * Valid indexes run from 0 up to, but not including, the count returned by i().
     */
    override fun b(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    companion object {
        var instance: CodecHelper? = null

        /**
         * Compares format.X with eight fixed subtitle MIME strings using exact, case-sensitive
         * equality, so "TEXT/VTT" or a value with parameters gives false.
         */
        fun isTextSubtitle(format: v_2): Boolean {
            return format.X == "text/x-ssa" || format.X == "text/vtt" ||
                    format.X == "application/x-mp4-vtt" || format.X == "application/x-subrip" ||
                    format.X == "application/x-quicktime-tx3g" || format.X == "application/pgs" ||
                    format.X == "application/dvbsubs" || format.X == "application/ttml+xml"
        }

        fun fileToPath(file: File): yh.b0 = stringToPath(file.toString())

        fun stringToPath(path: String): yh.b0 {
            val result = yh.i_2()
            result.a0(path)
            // The string is first written into a fresh yh.i_2 buffer, which is then passed to
            // zh.c_2.d with false.
            return zh.c_2.d(result, false)
        }

        /**
         * Returns false only when the last segment of the path ends in ".class", so "a/b/C.class"
         * reduces to "C.class" and gives false.
         */
        fun isNonClassPath(path: yh.b0): Boolean {
            // keep only the part after the last separator
            var resourcePath = path.a
            var index = yh.l.k(resourcePath, zh.c_2.a)
            // If the first separator zh.c_2.a is not found, the lookup falls back to the second
            // separator, zh.c_2.b.
            if (index == -1) index = yh.l.k(path.a, zh.c_2.b)
            if (index != -1) {
                resourcePath = yh.l.q(resourcePath, index + 1, 0, 2)
            } else if (path.f() != null && resourcePath.d() == 2) {
                resourcePath = yh.l.d
            }

            return !resourcePath.t().endsWith(".class")
        }
    }
}
