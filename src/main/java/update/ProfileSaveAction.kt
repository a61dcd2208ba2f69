/*
 * Packs the arguments for one of two jobs into a single-argument function object. In modes 0 and 1
 * the argument must be an AppUpdateInfo, and it is forwarded with the stored context, scope,
 * states and helpers to AppUtils.launchUpdateFlow. In mode 2 the argument is ignored. Instead, the
 * stored strings are written to three states and sent to AppActions.saveUserProfile, along with
 * two action objects built from the shared states.
 */
package update

import android.content.Context
import android.os.Handler
import app.common.AppUtils
import app.chat.AppActions
import app.chat.ResetStateAction2
import app.chat.UiStateUpdater
import app.firestore.FieldValues
import app.media.AppUpdateInfo
import app.state2.FloatState
import app.state2.LongStateHolder
import app.state2.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

// Modes 0 and 1 start the update flow for the chosen update, mode 2 saves the edited profile.
// The untyped fields hold different values depending on the mode.
internal class ProfileSaveAction : (Any?) -> Unit {
    /**
     * Fixed at construction: the first constructor stores whatever mode it is given, and the
     * second always stores 2.
     */
    private val mode: Int
    /**
     * firstArg, secondArg and the slots from bioArg to lastNameArg are reused. In the update modes
     * they hold the context, scope, float state, two long holders, the handler and a state. In
     * mode 2 they hold the strings, the callback, FirebaseAuth and FirebaseFirestore, so their
     * names fit only mode 2.
     */
    private val firstArg: Any?
    private val secondArg: Any?
    private val displayNameState: MutableState<Any?>
    private val firstNameState: MutableState<Any?>
    private val lastNameState: MutableState<Any?>
    private val userState: MutableState<Any?>
    private val saveState: MutableState<Any?>
    private val errorState: MutableState<Any?>
    private val busyState: MutableState<Any?>
    private val uidState: MutableState<Any?>
    private val bioArg: Any?
    private val callback: Any?
    private val auth: Any?
    private val firestore: Any?
    private val lastNameArg: Any?

    constructor(
        context: Context,
        scope: CoroutineScope,
        displayNameState: MutableState<Any?>,
        firstNameState: MutableState<Any?>,
        lastNameState: MutableState<Any?>,
        userState: MutableState<Any?>,
        saveState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        busyState: MutableState<Any?>,
        uidState: MutableState<Any?>,
        floatState: FloatState,
        longState: LongStateHolder,
        longState2: LongStateHolder,
        handler: Handler,
        lastNameArg: MutableState<Any?>,
        mode: Int
    ) {
        // Any value other than 0 or 1 sends invoke down the profile-save branch, whose String
        // casts on the context and scope stored here would throw.
        this.mode = mode
        this.firstArg = context
        this.secondArg = scope
        this.displayNameState = displayNameState
        this.firstNameState = firstNameState
        this.lastNameState = lastNameState
        this.userState = userState
        this.saveState = saveState
        this.errorState = errorState
        this.busyState = busyState
        this.uidState = uidState
        // The mapping is positional: floatState goes to bioArg, the two long holders to callback
        // and auth, and the handler to firestore; the update branches of invoke cast them back in
        // the same order.
        this.bioArg = floatState
        this.callback = longState
        this.auth = longState2
        this.firestore = handler
        this.lastNameArg = lastNameArg
    }

    constructor(
        firstArg: String,
        secondArg: String,
        lastNameArg: String,
        bioArg: String,
        displayNameState: MutableState<Any?>,
        firstNameState: MutableState<Any?>,
        lastNameState: MutableState<Any?>,
        callback: (Any?) -> Unit,
        userState: MutableState<Any?>,
        saveState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        busyState: MutableState<Any?>,
        auth: FirebaseAuth,
        firestore: FirebaseFirestore,
        uidState: MutableState<Any?>
    ) {
        this.mode = 2
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.lastNameArg = lastNameArg
        this.bioArg = bioArg
        this.displayNameState = displayNameState
        this.firstNameState = firstNameState
        this.lastNameState = lastNameState
        this.callback = callback
        this.userState = userState
        this.saveState = saveState
        this.errorState = errorState
        this.busyState = busyState
        this.auth = auth
        this.firestore = firestore
        this.uidState = uidState
    }

    override fun invoke(update: Any?) {
        // In both update modes, a null or non-AppUpdateInfo argument fails the last cast and
        // throws before launchUpdateFlow is called.
        if (mode == 0) {
            AppUtils.launchUpdateFlow(
                firstArg as Context,
                secondArg as CoroutineScope,
                displayNameState,
                firstNameState,
                lastNameState,
                userState,
                saveState,
                errorState,
                busyState,
                uidState,
                bioArg as FloatState,
                callback as LongStateHolder,
                auth as LongStateHolder,
                firestore as Handler,
                lastNameArg as MutableState<Any?>,
                update as AppUpdateInfo
            )
        } else {
            // Reached only in mode 2, since mode 0 is handled above and mode 1 is the fallthrough
            // below.
            if (mode != 1) {
                // The bio goes into the map but, unlike the three names, is not written to a state
                // here; it is handed to ResetStateAction2 instead.
                val profileData = mapOf(
                    "displayName" to firstArg,
                    "firstName" to secondArg,
                    "lastName" to lastNameArg,
                    "bio" to bioArg,
                    "profileUpdatedAt" to FieldValues.serverTimestamp()
                )
                // The three name states are updated before saveUserProfile is called, not after it
                // reports back.
                displayNameState.value = firstArg
                firstNameState.value = secondArg
                lastNameState.value = lastNameArg
                // busyState is passed directly and also inside both action objects, and userState
                // and errorState go into both actions, so the save call and both actions share
                // these states.
                AppActions.saveUserProfile(
                    auth as FirebaseAuth,
                    firestore as FirebaseFirestore,
                    busyState,
                    uidState,
                    profileData,
                    ResetStateAction2(
                        bioArg as String,
                        callback as (Any?) -> Unit,
                        userState,
                        saveState,
                        errorState,
                        busyState,
                        1
                    ),
                    UiStateUpdater(
                        userState,
                        errorState,
                        busyState,
                        2
                    )
                )
                // Returning here keeps mode 2 from reaching the update call below.
                return
            }
            // Mode 1 makes the same call as mode 0, with the same casts and arguments.
            AppUtils.launchUpdateFlow(
                firstArg as Context,
                secondArg as CoroutineScope,
                displayNameState,
                firstNameState,
                lastNameState,
                userState,
                saveState,
                errorState,
                busyState,
                uidState,
                bioArg as FloatState,
                callback as LongStateHolder,
                auth as LongStateHolder,
                firestore as Handler,
                lastNameArg as MutableState<Any?>,
                update as AppUpdateInfo
            )
        }
    }
}
