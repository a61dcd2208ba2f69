// Stand-in: Coil 2's hardware-bitmap and request internals (internal to coil) under the readable package support, as
// app.runtime.MultiTask's copy of coil's RequestService reads them: HardwareBitmapGate = HardwareBitmapService
// (allowsFor = allowHardwareMainThread(size), allowsNow = allowHardwareWorkerThread()), LegacyHardwareBitmapGate =
// LimitedFileDescriptorHardwareBitmapService (API 26/27; package-private in coil: handed on to by reflection),
// DeviceFlags.hardwareBlocked = below API 26 or coil's IS_DEVICE_BLOCKED (read by reflection), NetworkMonitor =
// SystemCallbacks (refresh, then online), RequestRules.allowInexactSize = coil's ImageRequest.allowInexactSize
// (handed on by reflection), BitmapConfigs.supportedConfigs = coil's VALID_TRANSFORMATION_CONFIGS (by reflection).
package support

import android.graphics.Bitmap
import android.os.Build
import coil.request.ImageRequest
import coil.size.Size

interface HardwareBitmapGate {
    fun allowsFor(size: Size): Boolean
    fun allowsNow(): Boolean
}

class LegacyHardwareBitmapGate : HardwareBitmapGate {
    private val service: Any = Class.forName("coil.util.LimitedFileDescriptorHardwareBitmapService")
        .getConstructor(Class.forName("coil.util.Logger")).apply { isAccessible = true }.newInstance(null)

    override fun allowsFor(size: Size): Boolean =
        service.javaClass.getMethod("allowHardwareMainThread", Size::class.java).apply { isAccessible = true }.invoke(service, size) as Boolean

    override fun allowsNow(): Boolean =
        service.javaClass.getMethod("allowHardwareWorkerThread").apply { isAccessible = true }.invoke(service) as Boolean
}

object DeviceFlags {
    @JvmField val hardwareBlocked: Boolean = Build.VERSION.SDK_INT < 26 ||
        Class.forName("coil.util.-HardwareBitmaps").getDeclaredField("IS_DEVICE_BLOCKED").apply { isAccessible = true }.getBoolean(null)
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
    @Suppress("UNCHECKED_CAST")
    @JvmField val supportedConfigs: Set<Bitmap.Config> =
        (Class.forName("coil.util.-Utils").getMethod("getVALID_TRANSFORMATION_CONFIGS").invoke(null) as Array<Bitmap.Config>).toSet()
}
