/*
 * Acts as a one-argument function whose work is picked by mode. Modes 0 and 1 ignore the input,
 * observe the contact for key through a StateUpdater on state, and return the registration wrapped
 * in a CancellableHandle; other modes copy a username from the input.
 */
package app.chat

import app.call.StateUpdater
import app.emoji.ContactRepository

class ActionHandler(
    private val key: String,
    private val state: x2.c1_2<String>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val registration = ContactRepository.observeContact(key, StateUpdater(state as x2.c1_2<Any?>, 9))
                CancellableHandle(registration, 1)
            }
            1 -> {
                val registration = ContactRepository.observeContact(key, StateUpdater(state as x2.c1_2<Any?>, 10))
                CancellableHandle(registration, 0)
            }
            else -> {
                // In this mode the input is the user's document snapshot.
                val userName = (input as cf.k_2).k("username")
                // A null or blank username leaves both state and the UserNameCache entry
                // unchanged.
                if (!userName.isNullOrBlank()) {
                    state.value = userName
                    UserNameCache.setUserName(key, userName)
                }
                Unit
            }
        }
    }
}
