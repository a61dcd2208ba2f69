package app.viewmodels

/**
 * What lowered post screens ask of their view model: [attachVideo] attaches a video kept at [localVideoPath] (and
 * [extra]) to the post [postId]. No file shows the view model's body.
 */
interface PostViewModel {
    fun attachVideo(postId: String, localVideoPath: String, extra: String?)
}
