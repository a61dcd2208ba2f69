/*
 * Holds one shared IO-dispatcher coroutine scope whose SupervisorJob keeps one child's failure
 * from cancelling the others.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ChatScopeHolder {

    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
