// Stand-in: androidx.core's Preconditions.checkState under the readable name preconditions.Checks (message first, as
// app.story.DispatchingCallback's capture session calls it).
package preconditions

object Checks {
    @JvmStatic fun checkState(message: String, condition: Boolean) {
        androidx.core.util.Preconditions.checkState(condition, message)
    }
}
