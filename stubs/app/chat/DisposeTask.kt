// Stand-in: the pool app/chat/DisposeTask.kt (media's), which is left out, with the case the build constructs:
// kind 2, ChatLambda kind 6's auth listener removal, as DisposeTask.kt writes it. DELETE this file when
// DisposeTask.kt comes in. Any other kind throws.
package app.chat

import app.state2.DisposableHandle2
import app.story.AuthStateHandler
import com.google.firebase.auth.FirebaseAuth

class DisposeTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : DisposableHandle2 {
    override fun dispose() {
        if (kind != 2) throw UnsupportedOperationException("DisposeTask kind $kind")
        (target as FirebaseAuth).f(argument as AuthStateHandler)
    }
}
