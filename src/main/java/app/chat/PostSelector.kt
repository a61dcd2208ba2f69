/*
 * Callback that, while isVisible is true, stores a chosen post, its source parsed as a Uri and the
 * given bounds in shared states.
 */
package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.emoji.Post
import r3.c_2

class PostSelector(
    val isVisible: MutableState<Boolean>,
    val posts: MutableState<List<Post>>,
    val selectedPost: MutableState<Post?>,
    val uri: MutableState<Uri?>,
    val layoutInfo: MutableState<c_2?>,
) : (String, String, c_2?) -> Unit {
    override fun invoke(postId: String, source: String, bounds: c_2?) {
        ChatUtils2.emptyPosts
        if (!isVisible.value) return
        // The first post with a matching id is used; an unknown id writes nothing.
        posts.value.find { it.id == postId }?.let {
            selectedPost.value = it
            uri.value = Uri.parse(source)
            layoutInfo.value = bounds
        }
    }
}
