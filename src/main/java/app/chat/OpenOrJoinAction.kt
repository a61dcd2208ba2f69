/*
 * Wraps ChatUtils.openOrJoin as a zero-argument function: the constructor captures all eight
 * arguments, and each invoke passes them on unchanged. The FunctionReferenceImpl base gets arity
 * 0, the name openOrJoin and its JVM signature string.
 */
package app.chat

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class OpenOrJoinAction(
    private val auth: FirebaseAuth,
    private val onResult: (Boolean) -> Unit,
    private val channelId: String,
    private val scope: CoroutineScope,
    private val joinedState: x2.c1_2<Any?>,
    private val loadingState: x2.c1_2<Any?>,
    private val context: Context,
    private val preview: ChannelPreview
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "openOrJoin",
    "ExampleChannelLinkCard\$openOrJoin(Lcom/google/firebase/auth/FirebaseAuth;Lkotlin/jvm/functions/Function1;Ljava/lang/String;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/Context;Lcom/example/messenger/ui/channel/ExampleChannelPreview;)V",
    0
), Function0<Any?> {

    override fun invoke(): Any? {
        ChatUtils.openOrJoin(auth, onResult, channelId, scope, joinedState, loadingState, context, preview)
        // The signature ends in V, a void return, so invoke supplies Unit itself to satisfy
        // Function0<Any?>.
        return Unit
    }
}
