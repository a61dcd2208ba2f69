// Stand-in: Coil 2's hardware-bitmap and request internals (internal to coil) under the readable package support, as
// app.runtime.MultiTask's copy of coil's RequestService reads them: HardwareBitmapGate = HardwareBitmapService
// (allowsFor = allowHardwareMainThread(size), allowsNow = allowHardwareWorkerThread()), LegacyHardwareBitmapGate =
// LimitedFileDescriptorHardwareBitmapService (API 26/27: not below 100 px a side; the worker thread checks every 30
// decodes that the process holds fewer than 800 file descriptors), DeviceFlags.hardwareBlocked = hardware bitmaps
// unsupported (below API 26; coil's list of blocked devices is not repeated here: GUESS), NetworkMonitor =
// SystemCallbacks (refresh, then online), RequestRules.allowInexactSize = coil's ImageRequest.allowInexactSize
// (handed on by reflection), BitmapConfigs.supportedConfigs = the configs a transformation may keep.
package support

import android.graphics.Bitmap
import android.os.Build
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import java.io.File

interface HardwareBitmapGate {
    fun allowsFor(size: Size): Boolean
    fun allowsNow(): Boolean
}

class LegacyHardwareBitmapGate : HardwareBitmapGate {
    private var decodesSinceCheck = 30
    private var hasFileDescriptors = true

    override fun allowsFor(size: Size): Boolean {
        val width = size.width
        val height = size.height
        return (width !is Dimension.Pixels || width.px > 100) && (height !is Dimension.Pixels || height.px > 100)
    }

    @Synchronized
    override fun allowsNow(): Boolean {
        if (decodesSinceCheck++ >= 30) {
            decodesSinceCheck = 0
            hasFileDescriptors = (File("/proc/self/fd").list()?.size ?: 0) < 800
        }
        return hasFileDescriptors
    }
}

object DeviceFlags {
    @JvmField val hardwareBlocked: Boolean = Build.VERSION.SDK_INT < 26
}

abstract class NetworkMonitor {
    abstract fun refresh()
    abstract val online: Boolean
}

object RequestRules {
    private val allowInexact by lazy {
        Class.forName("coil.util.-Requests").getMethod("getAllowInexactSize", ImageRequest::class.java)
    }

    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = allowInexact.invoke(null, request) as Boolean
}

object BitmapConfigs {
    @JvmField val supportedConfigs: Set<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= 26) setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else setOf(Bitmap.Config.ARGB_8888)
}
