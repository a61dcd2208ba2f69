// Stand-in: firebase-functions' FirebaseContextProvider (its private state) under the name app.functions.Story that
// app.functions.UserTokenHandler writes: authUserRef holds the App Check provider once it arrives.
package app.functions

import java.util.concurrent.atomic.AtomicReference

open class Story {
    @JvmField val authUserRef = AtomicReference<Any?>()
}
