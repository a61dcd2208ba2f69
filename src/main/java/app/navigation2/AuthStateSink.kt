/*
 * On each auth-state callback, copies the current user's id chain into the uid state, or null when
 * any link is absent.
 */
package app.navigation2

import com.google.firebase.auth.FirebaseAuth
import pe.e_2
import app.state2.c1_2

internal class AuthStateSink(private val userUid: c1_2<String?>, private val kind: Int) : e_2 {
    override fun a(auth: FirebaseAuth) {
        when (kind) {
            0 -> userUid.value = auth.e()?.b?.a
            else -> userUid.value = auth.e()?.b?.a
        }
    }
}
