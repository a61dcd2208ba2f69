package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.signin.FullNameForm
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Route full_name: a new account's first and last name (prefilled from the account's display name),
 * saved by UpdateProfileLambda into the Firebase profile, users/{uid} and [userState] (the display
 * name the screens show); then on to username_setup.
 */
@Composable
fun FullNameInputScreen(auth: FirebaseAuth, firestore: FirebaseFirestore, navController: NavHostController, userState: x2.c1_2<*>) {
    val accountName = auth.currentUser?.displayName.orEmpty().trim()
    @Suppress("UNCHECKED_CAST")
    FullNameForm(
        initialFirstName = accountName.substringBefore(' '),
        initialLastName = accountName.substringAfter(' ', ""),
        onSave = UpdateProfileLambda(auth, firestore, userState as x2.c1_2<String?>),
        onDone = { navController.navigate("username_setup") },
    )
}
