/*
 * Captures eight values and forwards them unchanged to ChatUtils.openOrJoin as a no-argument
 * callable. The superclass is given arity 0, the name openOrJoin and a signature string, none of
 * which invoke uses.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

class OpenOrJoinReference(
    val auth: FirebaseAuth,
    val onResult: (Any?) -> Unit,
    val channelId: String,
    val scope: CoroutineScope,
    val joinedMessage: MutableState<Any?>,
    val currentError: MutableState<Any?>,
    val context: Context,
    val preview: ChannelPreview
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "openOrJoin",
    "QuatetixChannelLinkCard\$openOrJoin(Lcom/google/firebase/auth/FirebaseAuth;Lkotlin/jvm/functions/Function1;Ljava/lang/String;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/Context;Lcom/quatetix/messenger/ui/channel/QuatetixChannelPreview;)V",
    0
), () -> Unit {
    /**
     * Every call passes the same captured values in constructor order, so repeated calls work on
     * the same state objects, scope and context.
     */
    override fun invoke() {
        ChatUtils.openOrJoin(
            auth,
            onResult,
            channelId,
            scope,
            joinedMessage,
            currentError,
            context,
            preview
        )
    }
}
