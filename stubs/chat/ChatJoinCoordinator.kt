// Stand-in: Media3's VideoSize under the readable name chat.ChatJoinCoordinator (app.dispatch2.DispatchRunnable kind 0,
// the renderer's video size change; not app.ui2.ChatJoinCoordinator, a pointer-input pool that shares the simple name).
package chat

import androidx.media3.common.VideoSize

class ChatJoinCoordinator(@JvmField val size: VideoSize)
