// Stand-in: the timestamped value that DispatchTask kind 23 publishes: the session, the time read when the task
// ran, and its kind.
package app.timing

import app.video.VideoSession

class TimedAction(@JvmField val session: VideoSession, @JvmField val time: Long, @JvmField val kind: Int)
