/*
 * Builds a one-shot effect whose behaviour is fixed by the constructor that created it. With the
 * first two constructors, invoke attaches a lifecycle observer to the given owner and returns a
 * DisposeAction that holds that owner and observer. With the third, invoke writes profile data
 * into states and the local settings store. The untyped fields are shared slots whose contents and
 * types depend on the mode, so each branch of invoke casts them back to what its constructor
 * stored.
 */
package update

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthUser
import app.chat.AppActions
import app.chat.HomeProfileCache
import app.emoji.SettingsStore
import app.state2.MutableState
import app.story.DisposeAction

// Modes 0 and 1 register a lifecycle observer, mode 2 stores the saved profile locally
internal class ProfileListenerEffect : (Any?) -> Any? {
    /**
     * Set to 0, 1 or 2 by exactly one constructor and never changed, so the branch taken in invoke
     * is fixed for the object's lifetime.
     */
    private val mode: Int
    /**
     * Holds a LifecycleOwner in modes 0 and 1 but the profile data String in mode 2.
     */
    private var owner: Any? = null
    private var stateA: Any? = null
    private var stateB: Any? = null
    private var context: Any? = null
    private var stateC: Any? = null
    private var stateD: Any? = null
    private var stateE: Any? = null
    private var stateF: Any? = null
    private var stateG: Any? = null
    private var stateH: Any? = null

    constructor(
        owner: LifecycleOwner,
        context: Context,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        stateE: MutableState<Any?>,
        stateF: MutableState<Any?>,
        stateG: MutableState<Any?>,
        stateH: MutableState<Any?>
    ) {
        this.mode = 0
        this.owner = owner
        this.context = context
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.stateE = stateE
        this.stateF = stateF
        this.stateG = stateG
        this.stateH = stateH
    }

    /**
     * Differs from the first constructor in parameter order (context comes fourth instead of
     * second) and in the mode it records; the different positions keep the two signatures distinct
     * for overload resolution.
     */
    constructor(
        owner: LifecycleOwner,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        context: Context,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        stateE: MutableState<Any?>,
        stateF: MutableState<Any?>,
        stateG: MutableState<Any?>,
        stateH: MutableState<Any?>
    ) {
        this.mode = 1
        this.owner = owner
        this.stateA = stateA
        this.stateB = stateB
        this.context = context
        this.stateC = stateC
        this.stateD = stateD
        this.stateE = stateE
        this.stateF = stateF
        this.stateG = stateG
        this.stateH = stateH
    }

    constructor(
        owner: String,
        context: Context,
        authUser: AuthUser,
        homeProfileCache: HomeProfileCache,
        s1: String,
        s2: String,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>
    ) {
        this.mode = 2
        this.owner = owner
        this.context = context
        // In mode 2 the E–H slots hold the user, the cache and the two name strings rather than
        // states, and only A–D hold states.
        this.stateE = authUser
        this.stateF = homeProfileCache
        this.stateG = s1
        this.stateH = s2
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
    }

    override fun invoke(scope: Any?): Any? {
        // The checks are nested: a mode that is neither 0 nor 1 is the mode 2 save path, mode 1
        // goes to the sign-out observer, and mode 0 skips both to the block at the end.
        if (mode != 0) {
            if (mode != 1) {
                val dataString = owner as String
                val authUser = stateE as AuthUser
                val cache = stateF as HomeProfileCache
                val firstName = stateG as String
                val lastName = stateH as String

                (stateA as MutableState<Any?>).value = dataString

                val userKey = authUser.uid
                // The stored JSON comes from a copy of the cache carrying the two names and the
                // data string, and is saved under the user's uid.
                val updatedCache = AppActions.toJsonString(cache.copy(firstName, lastName, dataString))
                // Saving happens before the three flag writes below, so a throw here leaves
                // stateB, stateC and stateD unchanged while stateA already holds the new string.
                SettingsStore.saveProfileData(context as Context, userKey, updatedCache)

                (stateB as MutableState<Any?>).value = false
                (stateC as MutableState<Any?>).value = null
                (stateD as MutableState<Any?>).value = true
                return Unit
            }

            val lifecycleOwner = owner as LifecycleOwner
            val errorState = stateE as MutableState<Any?>
            val userState = stateF as MutableState<Any?>
            val bioState = stateG as MutableState<Any?>
            val loadingState = stateH as MutableState<Any?>

            // These generic casts are unchecked, so a state holding a non-Boolean or non-Int value
            // fails only when the observer reads it, not here.
            @Suppress("UNCHECKED_CAST")
            val observer = SignOutOnStopObserver(
                stateA as MutableState<Boolean>,
                stateB as MutableState<Boolean>,
                context as Context,
                stateC as MutableState<Int>,
                stateD as MutableState<Any?>,
                errorState, userState, bioState, loadingState as MutableState<Boolean>
            )
            // The observer is registered before the DisposeAction is built, and the caller
            // receives that object holding the owner and this observer.
            lifecycleOwner.lifecycle.addObserver(observer)
            return DisposeAction(23, lifecycleOwner, observer)
        }

        val lifecycleOwner = owner as LifecycleOwner
        val errorState = stateE as MutableState<Any?>
        val userState = stateF as MutableState<Any?>
        val bioState = stateG as MutableState<Any?>
        val loadingState = stateH as MutableState<Any?>

        // Mode 0 passes context first (InstallPermissionObserver); mode 1 passes it third
        // (SignOutOnStopObserver).
        val observer = InstallPermissionObserver(
            context as Context,
            stateA as MutableState<Any?>,
            stateB as MutableState<Any?>,
            stateC as MutableState<Any?>,
            stateD as MutableState<Any?>,
            errorState, userState, bioState, loadingState
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        return DisposeAction(7, lifecycleOwner, observer)
    }
}
