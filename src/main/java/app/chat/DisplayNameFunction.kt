/*
 * Adapts AppActions.displayNameFor into a callback over HomeChatThread, passing the users cache
 * state captured at construction on every call.
 */
package app.chat

import androidx.compose.runtime.MutableState
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class DisplayNameFunction(@JvmField val usersCache: MutableState<MutableMap<String, String>>) : FunctionReferenceImpl(
   1,
   Intrinsics.Kotlin::class.java,
   "displayNameFor",
   "HomeChatsTab\$displayNameFor(Landroidx/compose/runtime/MutableState;Lcom/example/messenger/ui/channel/HomeChatThread;)Ljava/lang/String;",
   0
), Function1<HomeChatThread, String> {
   override fun invoke(thread: HomeChatThread): String {
      return AppActions.displayNameFor(usersCache, thread);
   }
}
