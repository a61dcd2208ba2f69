package channel

import app.emoji.Post

/** The text a reply to [post] quotes: the post's own text (empty for a post with media only). */
fun gifData(post: Post): String? = post.text
