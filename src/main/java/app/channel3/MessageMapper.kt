/*
 * A Function1 whose result depends on kind: 0 converts a Post with CollectionUtils.toData, 1
 * returns its attachmentExpiresAtMillis, and any other kind tests whether a Number is positive.
 */
package app.channel3

import app.emoji.Post
import app.util.CollectionUtils

class MessageMapper(
    private val kind: Int
) : Function1<Any?, Any> {
    companion object {
        val TO_DATA = MessageMapper(0)
        val GET_ID = MessageMapper(1)
        val IS_POSITIVE = MessageMapper(2)
    }

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> CollectionUtils.toData(value as Post)
            1 -> (value as Post).attachmentExpiresAtMillis
            else -> ((value as Number).toLong() > 0L)
        }
    }
}
