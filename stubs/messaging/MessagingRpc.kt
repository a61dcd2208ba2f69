// Stand-in: play-services-cloudmessaging's Rpc (send(bundle): the task of the reply) under the name
// messaging.MessagingRpc, as app.dispatch5.TypedDelegate's retry continuation sends again with it. Not served, nothing
// builds one: abstract.
package messaging

import android.os.Bundle
import com.google.android.gms.tasks.Task

abstract class MessagingRpc {
    abstract fun send(request: Bundle): Task<Any?>
}
