// Stand-in: media3 names under the readable names app.diskcache.OpaqueHolder (an R8 pool) names: CallManager3 = Format
// (the members its track-name kind reads), PlaybackParams = PlaybackParameters, FramebufferTexture = GlTextureInfo,
// FetchTokenContinuation = GlObjectsProvider (the GL objects a video effect pipeline makes).
package app.media

import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

class CallManager3(
    @JvmField val language: String?, @JvmField val label: String?, @JvmField val roleFlags: Int,
)

class PlaybackParams(@JvmField val speed: Float, @JvmField val pitch: Float)

class FramebufferTexture(
    @JvmField val textureId: Int, @JvmField val framebufferId: Int, @JvmField val width: Int, @JvmField val height: Int,
)

interface FetchTokenContinuation {
    @Throws(app.gl.GlException::class) fun createContext(display: EGLDisplay, version: Int, attributes: IntArray): EGLContext
    @Throws(app.gl.GlException::class) fun createSurface(display: EGLDisplay, surface: Any, colorTransfer: Int, isHdrSurface: Boolean): EGLSurface
    @Throws(app.gl.GlException::class) fun createPlaceholderSurface(display: EGLDisplay, context: EGLContext): EGLSurface
    @Throws(app.gl.GlException::class) fun createFramebuffer(textureId: Int, width: Int, height: Int): FramebufferTexture
}
