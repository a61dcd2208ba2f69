/*
 * Provides a callable reference named for ChatMessageUtils.mediaReactionTicketShape, whose invoke
 * builds the GenericShape itself from two numbers.
 */
package app.chat

import androidx.compose.foundation.shape.GenericShape
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MediaReactionTicketShapeRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, other: Any?): Any? {
        // The first argument becomes scale and the second goes first into ChatBubbleShape, so
        // invoke(2, 5) builds ChatBubbleShape(5f, 2f, 1); non-Number arguments throw
        // ClassCastException.
        val scale = (value as Number).toFloat()
        val value2 = (other as Number).toFloat()
        return GenericShape(ChatBubbleShape(value2, scale, 1))
    }

    companion object {
        @JvmField
        val instance = MediaReactionTicketShapeRef(2, ChatMessageUtils::class.java, "mediaReactionTicketShape", "mediaReactionTicketShape(FF)Landroidx/compose/foundation/shape/GenericShape;", 1)
    }
}
