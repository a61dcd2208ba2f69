package app.image

import app.feed.AsyncImageState
import app.request.ImageRequest

/** Loads an image request into the state that the image painter shows. */
interface ImageSource {
    suspend fun execute(request: ImageRequest): AsyncImageState
}
