// Stand-in: names that DispatchTask kinds 16, 17, 24, 28 and its default case read (CameraX internals and the
// caption handler): a capture surface, a keyed group of surface holders, a use case's attach state, a
// recovery listener, and a caption info with its handler.
package app.collections

class CaptureSurface

class ItemGroup {
    @JvmField val entries: MutableList<Any?> = ArrayList()
}

class ItemKeyFactory(@JvmField val group: ItemGroup) {
    @JvmField val keys: MutableSet<Any?> = HashSet()
}

class UseCaseState {
    @JvmField var active = false
    @JvmField var retained = false
}

fun interface RecoveryState {
    fun onRecovered()
}

class CaptionInfo(@JvmField val text: CharSequence?)

fun interface CaptionHandler {
    fun handle(info: CaptionInfo)
}
