// Stand-in: CameraX names that app.dispatch5.TypedDelegate reads under readable names: ExtrasSet = camera-core's
// TagBundle (ExtrasSet(map) is TagBundle.create's inlined constructor, empty = an empty bundle); CameraInfoProvider =
// EncoderProfilesProvider under the pool's member names (getStreamConfig = getAll, hasStreamConfig = hasProfile).
package cameraimpl

import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.EncoderProfilesProxy
import androidx.camera.core.impl.TagBundle

class ExtrasSet(map: Map<String, Any?>) : TagBundle(map) {
    companion object {
        @JvmField val empty = ExtrasSet(emptyMap())
    }
}

interface CameraInfoProvider : EncoderProfilesProvider {
    fun getStreamConfig(i: Int): EncoderProfilesProxy?
    fun hasStreamConfig(i: Int): Boolean

    override fun getAll(quality: Int): EncoderProfilesProxy? = getStreamConfig(quality)
    override fun hasProfile(quality: Int): Boolean = hasStreamConfig(quality)
}
