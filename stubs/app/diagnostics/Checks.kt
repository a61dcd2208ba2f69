// Stand-in: CameraX's Logger under the readable holder app.diagnostics.Checks: log(priority, tag) logs at that
// priority under the tag (app.tasks.ActionRunnable kind 12, AudioSource's warning; its text is not in the file).
package app.diagnostics

import android.util.Log

object Checks {
    @JvmStatic
    fun log(priority: Int, tag: String) {
        Log.println(priority, tag, "call ignored in this state")
    }
}
