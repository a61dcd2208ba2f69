/*
 * Adapts a two-argument video-path callback into a three-argument one by putting the captured
 * post's id in front. Both branches forward the same arguments, so kind has no effect on the call.
 */
package app.download

import app.emoji.Post

class VideoPathCallback(
    private val callback: (String, String, String?) -> Unit,
    private val post: Post,
    private val kind: Int
) : (String, String?) -> Unit {
    override fun invoke(localVideoPath: String, remoteUrl: String?) {
        when (kind) {
            0 -> callback(post.id, localVideoPath, remoteUrl)
            else -> callback(post.id, localVideoPath, remoteUrl)
        }
    }
}
