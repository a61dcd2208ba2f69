package app.story

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.AppActions
import app.chat.HomeProfileCache
import app.emoji.SettingsStore
import app.firestore.DocumentSnapshot2
import app.firestore.FirestoreException
import app.firestore.SnapshotListener
import com.google.firebase.auth.FirebaseAuth

/**
 * The account's profile document as app.chat.ChannelLinkEffect (kind 1) listens to it while signed in with a
 * non-blank uid ([uidState]): each snapshot writes the profile's fields into the states it was handed (in
 * HomeProfileCache's order; the one Boolean is locationOnMap) and keeps them as the account's cached profile
 * (SettingsStore.saveProfileData, the JSON AppActions.toJsonString writes). An error or a missing document
 * leaves the states as they were. The email falls back to the signed-in account's when the document has none.
 */
class UserProfileCallback2(
    private val context: Context,
    private val auth: FirebaseAuth,
    private val emailState: MutableState<Any?>,
    private val uidState: MutableState<Any?>,
    private val phoneState: MutableState<Any?>,
    private val usernameState: MutableState<Any?>,
    private val bioState: MutableState<Any?>,
    private val birthdayState: MutableState<Any?>,
    private val locationState: MutableState<Any?>,
    private val firstNameState: MutableState<Any?>,
    private val lastNameState: MutableState<Any?>,
    private val displayNameState: MutableState<Any?>,
    private val locationOnMapState: MutableState<Any?>,
    private val countryCodeState: MutableState<Any?>,
) : SnapshotListener {
    override fun onEvent(value: Any?, error: FirestoreException?) {
        val snapshot = value as DocumentSnapshot2?
        if (error != null || snapshot == null || snapshot.isMissing()) return
        val profile = HomeProfileCache(
            email = snapshot.getString("email")?.takeIf { it.isNotBlank() } ?: auth.currentUser?.email.orEmpty(),
            phone = snapshot.getString("phone").orEmpty(),
            username = snapshot.getString("username")?.takeIf { it.isNotBlank() },
            bio = snapshot.getString("bio").orEmpty(),
            birthday = snapshot.getString("birthday").orEmpty(),
            location = snapshot.getString("location").orEmpty(),
            firstName = snapshot.getString("firstName").orEmpty(),
            lastName = snapshot.getString("lastName").orEmpty(),
            displayName = snapshot.getString("displayName").orEmpty(),
            locationOnMap = snapshot.getBoolean("locationOnMap") ?: false,
            countryCode = snapshot.getString("countryCode").orEmpty(),
        )
        emailState.value = profile.email
        phoneState.value = profile.phone
        usernameState.value = profile.username
        bioState.value = profile.bio
        birthdayState.value = profile.birthday
        locationState.value = profile.location
        firstNameState.value = profile.firstName
        lastNameState.value = profile.lastName
        displayNameState.value = profile.displayName
        locationOnMapState.value = profile.locationOnMap
        countryCodeState.value = profile.countryCode
        SettingsStore.saveProfileData(context, uidState.value as String, AppActions.toJsonString(profile))
    }
}
