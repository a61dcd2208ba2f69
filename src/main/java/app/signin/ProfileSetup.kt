package app.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import app.chat.ClaimTransaction
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The full-name step of a new account (route full_name), before the username: first and last name,
 * checked as the onboarding form checks them (a first name of at least 2 characters once spaces are
 * collapsed, a non-blank last name), then handed to [onSave] (UpdateProfileLambda: the Firebase
 * profile and users/{uid}); [onDone] follows a successful save. A failed save shows its message and
 * the form stays.
 */
@Composable
fun FullNameForm(
    initialFirstName: String,
    initialLastName: String,
    onSave: suspend (String, String) -> Unit,
    onDone: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    var firstName by rememberSaveable { mutableStateOf(initialFirstName) }
    var lastName by rememberSaveable { mutableStateOf(initialLastName) }
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    var saving by rememberSaveable { mutableStateOf(false) }
    UsernameScreenScaffold {
        Column(Modifier.fillMaxWidth()) {
            Text("Your name", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(6.dp))
            Text(
                "Enter your first and last name before choosing a username.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(16.dp))
            // Typing clears the last error, as the onboarding form's change handlers do.
            OutlinedTextField(
                value = firstName,
                onValueChange = { firstName = it; error = null },
                modifier = Modifier.fillMaxWidth(),
                enabled = !saving,
                label = { Text("First name") },
                isError = !error.isNullOrBlank(),
                singleLine = true,
            )
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(
                value = lastName,
                onValueChange = { lastName = it; error = null },
                modifier = Modifier.fillMaxWidth(),
                enabled = !saving,
                label = { Text("Last name") },
                isError = !error.isNullOrBlank(),
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            Row(Modifier.fillMaxWidth().padding(top = 18.dp), horizontalArrangement = Arrangement.End) {
                Button(
                    onClick = {
                        val first = SignInScreens.collapseWhitespace(firstName)
                        val last = SignInScreens.collapseWhitespace(lastName)
                        error = when {
                            first.length < 2 -> "Enter your first name."
                            last.isBlank() -> "Enter your last name."
                            else -> null
                        }
                        if (error == null) {
                            saving = true
                            scope.launch {
                                try {
                                    onSave(first, last)
                                    onDone()
                                } catch (e: Exception) {
                                    error = e.message ?: "Unable to save your name"
                                } finally {
                                    saving = false
                                }
                            }
                        }
                    },
                    modifier = Modifier.height(46.dp),
                    enabled = !saving,
                    shape = RoundedCornerShape(14.dp),
                ) {
                    if (saving) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Continue")
                }
            }
        }
    }
}

/**
 * Saves [username] (already normalized by the username screen) for the signed-in user through the
 * first commit's username claim, ClaimTransaction's ChannelViewModel form, in one transaction:
 * usernames/{username} is claimed for the uid, users/{uid} gets the username with the account's email
 * and display name (a moderation's usernameResetRequired dropped), and the user's previous claim is
 * released when it still points at them. A name another account holds fails with "Username is
 * already taken" and nothing is written.
 */
suspend fun saveUsername(viewModel: ChannelViewModel, username: String) {
    val user = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException("Please sign in again.")
    val firestore = viewModel.firestore
    firestore.runTransaction(ClaimTransaction(firestore.collection("users").document(user.uid),
        firestore.collection("usernames").document(username), username, viewModel, user.uid,
        user.email.orEmpty(), user.displayName.orEmpty())).await()
}
