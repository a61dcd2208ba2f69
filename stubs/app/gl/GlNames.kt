// Stand-in: media3's GlUtil and its GlException under the readable names app.diskcache.OpaqueHolder names
// (GlHelper, EglSurfaces, GlException, Platform = Util.SDK_INT); each hands on to media3's GlUtil.
package app.gl

import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import androidx.media3.common.util.GlUtil

class GlException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/**
 * Media3's GlUtil throws GlUtil.GlException, while this stub catches it and throws its own
 * GlException with the same message and the original as cause, so code catching GlUtil.GlException
 * around these calls never sees it.
 */
private inline fun <T> gl(block: () -> T): T = try {
    block()
} catch (e: GlUtil.GlException) {
    throw GlException(e.message, e)
}

object GlHelper {
    @JvmField val CONFIG_ATTRIBUTES_SDR: IntArray = GlUtil.EGL_CONFIG_ATTRIBUTES_RGBA_8888
    @JvmField val CONFIG_ATTRIBUTES_HDR: IntArray = GlUtil.EGL_CONFIG_ATTRIBUTES_RGBA_1010102
    @JvmField val SURFACE_ATTRIBUTES_DEFAULT: IntArray = intArrayOf(android.opengl.EGL14.EGL_NONE)
    /** EGL_GL_COLORSPACE_KHR = EGL_GL_COLORSPACE_BT2020_PQ_EXT. */
    @JvmField val SURFACE_ATTRIBUTES_PQ: IntArray = intArrayOf(0x309D, 0x3340, android.opengl.EGL14.EGL_NONE)

    @JvmStatic @Throws(GlException::class)
    fun createPlaceholderSurface(display: EGLDisplay, context: EGLContext): EGLSurface =
        gl { GlUtil.createFocusedPlaceholderEglSurface(context, display) }

    @JvmStatic @Throws(GlException::class)
    fun createContext(shared: EGLContext, display: EGLDisplay, version: Int, attributes: IntArray): EGLContext =
        gl { GlUtil.createEglContext(shared, display, version, attributes) }

    @JvmStatic @Throws(GlException::class)
    fun checkGlError() = gl { GlUtil.checkGlError() }

    @JvmStatic @Throws(GlException::class)
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw GlException(message)
    }
}

object EglSurfaces {
    @JvmStatic @Throws(GlException::class)
    fun createWindowSurface(display: EGLDisplay, surface: Any, configAttributes: IntArray, surfaceAttributes: IntArray): EGLSurface {
        val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
        val count = IntArray(1)
        if (!android.opengl.EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw GlException("eglChooseConfig failed.")
        }
        return android.opengl.EGL14.eglCreateWindowSurface(display, configs[0], surface, surfaceAttributes, 0)
            ?: throw GlException("eglCreateWindowSurface failed.")
    }
}

object Platform {
    @JvmField val SDK_INT: Int = android.os.Build.VERSION.SDK_INT
}
