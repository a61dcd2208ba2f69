// Stand-in: camera-view's TextureViewImpl (internal) under the name preview.TextureHolder, as the surface release
// callback of app.dispatch5.TypedDelegate reads it: its preview's pending SurfaceTexture. Nothing builds one yet.
package preview

import android.graphics.SurfaceTexture

abstract class TextureHolder {
    abstract val preview: TexturePreview
}

abstract class TexturePreview {
    @JvmField var pendingSurfaceTexture: SurfaceTexture? = null
}
