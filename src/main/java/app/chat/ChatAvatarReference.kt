/*
 * Wraps ChatMessageUtils.avatarFor as a one-argument function value bound to chatsState, so a
 * caller can map a ChatThreadUi to its avatar string without holding that state itself.
 */
package app.chat

import androidx.compose.runtime.MutableState
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class ChatAvatarReference(val chatsState: MutableState<List<ChatThreadUi>>) :
    FunctionReferenceImpl(
        1, Intrinsics.Kotlin::class.java, "avatarFor",
        "HomeChatsTab\$avatarFor(Landroidx/compose/runtime/MutableState;Lcom/quatetix/messenger/ui/channel/HomeChatThread;)Ljava/lang/String;",
        0
    ),
    Function1<ChatThreadUi, String> {
    override fun invoke(p0: ChatThreadUi): String {
        return ChatMessageUtils.avatarFor(chatsState, p0)
    }
}
