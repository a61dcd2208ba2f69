/*
 * Builds the username picker that appears either as a full-screen prompt or as a compact dialog,
 * and every route drives the same form. The form normalizes what the user types and classifies it
 * locally with validateUsername. When the result is Checking, it asks Firestore whether another
 * account in the users collection already holds that name. Only an Available result enables the
 * button, which hands the normalized name to the caller's suspend save callback and calls onDone
 * once that returns. The lookup effect, the status line and the button share the status, saving
 * flag and error message as Compose state.
 */
package app.signin

import app.chat.UsernameStatus
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import dialog.animatedDialog

import kotlin.text.Regex

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import app.emoji.UsernameFilter

import java.util.Locale

/**
 * Anchored at both ends, so the whole normalized name must be 3 to 20 characters from lowercase
 * a-z, digits and underscore: "ab" and "a-b" fail, "al_1" passes. Uppercase never reaches it
 * because normalizeUsername lowercases first.
 */
private val usernamePattern = Regex("^[a-z0-9_]{3,20}$")

@Composable
internal fun UsernameDialog(
    currentUsername: String?,
    state: r3.c_2?,
    onDismiss: () -> Unit,
    onSaveUsername: suspend (String) -> Unit
) {
    // Shows the form in compact mode with no Back button; onDone is a no-op, so a successful save
    // leaves closing to the dialog's own onDismiss.
    animatedDialog(state, onDismiss = onDismiss) {
        UsernameContent(
            modifier = Modifier,
            title = "Change username",
            subtitle = "Pick a new username.",
            currentUsername = currentUsername,
            buttonText = "Save",
            onBack = null,
            onSaveUsername = onSaveUsername,
            onDone = {},
            compact = true
        )
    }
}

@Composable
private fun UsernameContent(
    modifier: Modifier,
    title: String,
    subtitle: String,
    currentUsername: String?,
    buttonText: String,
    onBack: (() -> Unit)?,
    onSaveUsername: suspend (String) -> Unit,
    onDone: () -> Unit,
    checkAvailability: Boolean = true,
    availableMessage: String = "Username available",
    compact: Boolean = false
) {
    val scope = rememberCoroutineScope()
    // Empty when nobody is signed in, so the lookup then treats any existing owner as another
    // account.
    val currentUid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    val db = remember { FirebaseFirestore.getInstance() }
    val normalizedCurrentUsername = currentUsername?.let { normalizeUsername(it) }.orEmpty()
    // Keyed on currentUsername, so a different current name from the caller resets the field;
    // otherwise the typed text survives configuration changes.
    var username by rememberSaveable(currentUsername) { mutableStateOf(normalizedCurrentUsername) }
    // Re-derived synchronously whenever the input (normalized, as the lookup below is keyed), the
    // current name or the check flag changes, so an edit moves straight to Checking before the
    // lookup effect below runs.
    var status by
        remember(normalizeUsername(username), normalizedCurrentUsername, checkAvailability) {
            mutableStateOf(
                validateUsername(
                    username = username,
                    currentUsername = normalizedCurrentUsername,
                    isChecking = checkAvailability
                )
            )
        }
    var isSaving by rememberSaveable { mutableStateOf(false) }
    var errorMessage by rememberSaveable { mutableStateOf<String?>(null) }
    val normalized = normalizeUsername(username)
    // With checkAvailability false, validateUsername returns Available directly, so saving is
    // allowed without any lookup.
    val canSave = status == UsernameStatus.Available && !isSaving

    // Resolves a pending check by looking for another account that already holds the name.
    LaunchedEffect(normalized, currentUid, normalizedCurrentUsername, checkAvailability) {
        // Runs on every key change, so an earlier lookup or save message disappears as soon as the
        // input changes.
        errorMessage = null
        // Reads the status already re-derived in this composition, so Idle, Invalid, Reserved and
        // Current names never reach Firestore.
        if (!checkAvailability || status != UsernameStatus.Checking) return@LaunchedEffect
        status =
            try {
                // Exact match on the stored normalized field, capped at one document, since only
                // whether an owner exists matters.
                val result =
                    db.collection("users")
                        .whereEqualTo("username", normalized)
                        .limit(1)
                        .get()
                        .await()
                val owner = result.documents.firstOrNull()?.id.orEmpty()
                // A match whose document id equals the signed-in uid is the user's own record, so
                // owner "u1" with currentUid "u1" counts as Available.
                if (owner.isNotEmpty() && owner != currentUid) {
                    UsernameStatus.Taken
                } else {
                    UsernameStatus.Available
                }
            } catch (error: CancellationException) {
                // Rethrown so a lookup cancelled by a newer keystroke ends quietly instead of
                // being reported as an error and writing Idle over the newer status.
                throw error
            } catch (error: Exception) {
                errorMessage = error.message ?: "Unable to check username"
                // Idle keeps the save button disabled until the input changes and a new lookup
                // runs.
                UsernameStatus.Idle
            }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            fontSize = if (compact) 18.sp else 22.sp,
            fontWeight = if (compact) FontWeight.SemiBold else FontWeight.Bold,
            lineHeight = if (compact) 22.sp else 28.sp
        )
        Spacer(Modifier.height(if (compact) 5.dp else 6.dp))
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = if (compact) 13.sp else 14.sp,
            lineHeight = if (compact) 17.sp else 20.sp
        )
        Spacer(Modifier.height(if (compact) 12.dp else 16.dp))
        val textStyle =
            if (compact) {
                TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
            } else {
                MaterialTheme.typography.bodyLarge
            }
        // Checking, Current, Available and Idle stay unmarked unless an error message is set.
        val isError =
            status == UsernameStatus.Invalid ||
                status == UsernameStatus.Taken ||
                status == UsernameStatus.Reserved ||
                !errorMessage.isNullOrBlank()
        val accent = Color(0xFF3390EC)
        OutlinedTextField(
            value = username,
            onValueChange = { value -> username = value },
            modifier = Modifier.fillMaxWidth().then(if (compact) Modifier.heightIn(min = 62.dp) else Modifier),
            textStyle = textStyle,
            label = { Text("Username", fontSize = if (compact) 13.sp else 14.sp) },
            leadingIcon = { Text("@", fontSize = if (compact) 14.sp else 16.sp) },
            isError = isError,
            singleLine = true,
            colors =
                OutlinedTextFieldDefaults.colors(
                    cursorColor = accent,
                    focusedBorderColor = accent,
                    focusedLabelColor = accent
                )
        )
        Spacer(Modifier.height(if (compact) 6.dp else 8.dp))
        UsernameStatusText(
            status = status,
            normalized = normalized,
            errorMessage = errorMessage,
            availableMessage = availableMessage,
            showHelper = compact
        )
        Spacer(Modifier.height(if (compact) 12.dp else 18.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (onBack != null) {
                TextButton(
                    onClick = onBack,
                    modifier = if (compact) Modifier.height(40.dp) else Modifier,
                    enabled = !isSaving,
                    contentPadding = PaddingValues(horizontal = 14.dp)
                ) {
                    Text("Back", fontSize = if (compact) 13.sp else 14.sp)
                }
            }
            // Saves the normalized form, so "@Alice " is sent as "alice". onDone runs only when
            // onSaveUsername returns without throwing, and the finally block clears isSaving
            // either way.
            Button(
                onClick = {
                    scope.launch {
                        isSaving = true
                        errorMessage = null
                        try {
                            onSaveUsername(normalized)
                            onDone()
                        } catch (error: Exception) {
                            errorMessage = error.message ?: "Unable to save username"
                        } finally {
                            isSaving = false
                        }
                    }
                },
                modifier = Modifier.height(if (compact) 40.dp else 46.dp),
                enabled = canSave,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3390EC), contentColor = Color.White),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                // The spinner replaces the label for as long as isSaving is true.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(if (compact) 16.dp else 18.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(buttonText, fontSize = if (compact) 13.sp else 14.sp)
                }
            }
        }
    }
}

@Composable
private fun UsernameStatusText(
    status: UsernameStatus,
    normalized: String,
    errorMessage: String?,
    availableMessage: String,
    showHelper: Boolean
) {
    // An error message outranks every status, so a failed lookup or save shows its text even while
    // the status is Idle.
    val message =
        when {
            !errorMessage.isNullOrBlank() -> errorMessage
            status == UsernameStatus.Available -> availableMessage
            status == UsernameStatus.Taken -> "Username already taken"
            status == UsernameStatus.Reserved -> "Username restricted"
            status == UsernameStatus.Checking -> "Checking username..."
            status == UsernameStatus.Current -> "This is your current username"
            status == UsernameStatus.Invalid && normalized.isNotBlank() ->
                "Use 3-20 letters, numbers, or underscores"
            else -> " "
        }
    // Red for Taken, Reserved and Invalid and green for Available; Checking, Current and Idle use
    // the muted variant.
    val color =
        when {
            !errorMessage.isNullOrBlank() -> MaterialTheme.colorScheme.error
            status == UsernameStatus.Available -> Color(0xFF20A464)
            status == UsernameStatus.Taken ||
                    status == UsernameStatus.Reserved ||
                    status == UsernameStatus.Invalid -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }
    // showHelper only switches to the smaller size, matching the compact form.
    Text(
        text = message,
        color = color,
        fontSize = if (showHelper) 11.5.sp else 12.sp,
        lineHeight = if (showHelper) 14.sp else 16.sp
    )
}

@Composable
private fun UsernamePrompt(
    onSaveUsername: suspend (String) -> Unit,
    onGoToHome: () -> Unit
) {
    UsernameScreenScaffold {
        // With no current name, the field starts empty with status Idle. The defaults keep the
        // availability check on and the full-size layout.
        UsernameContent(
            modifier = Modifier,
            title = "Choose a username",
            subtitle = "Pick a unique username for Quillbay.",
            currentUsername = null,
            buttonText = "Continue",
            onBack = null,
            onSaveUsername = onSaveUsername,
            onDone = onGoToHome
        )
    }
}

@Composable
fun UsernamePromptScreen(onSaveUsername: suspend (String) -> Unit, onDone: () -> Unit) {
    UsernamePrompt(onSaveUsername, onDone)
}

private fun normalizeUsername(value: String): String = value.trim().removePrefix("@").lowercase(Locale.US)

/**
 * Pure classification used by the form; the order of the checks decides which status wins when
 * several could apply.
 */
internal fun validateUsername(
    username: String,
    currentUsername: String,
    isChecking: Boolean
): UsernameStatus {
    val normalized = normalizeUsername(username)
    return when {
        normalized.isBlank() -> UsernameStatus.Idle
        !normalized.matches(usernamePattern) -> UsernameStatus.Invalid
        // Reserved is returned when UsernameFilter.isReservedForCurrentUser gives false for the
        // name; only names that already match the pattern are passed to it.
        !UsernameFilter.isReservedForCurrentUser(normalized) -> UsernameStatus.Reserved
        // Only the input is normalized here, since the caller passes the current name already
        // normalized. With current "alice", typing "@Alice" gives Current, which never enables
        // saving.
        normalized == currentUsername -> UsernameStatus.Current
        // Checking hands off to the lookup effect in UsernameContent; with isChecking false the
        // name is Available at once.
        isChecking -> UsernameStatus.Checking
        else -> UsernameStatus.Available
    }
}

/**
 * The username form as lowered code calls it (`UsernameDialogKt.UsernameDialog(.., composer, changed, changed1,
 * defaults)`, d2.LambdaDispatcher kinds 9 and 10): it is [UsernameContent], the same eleven values in its order;
 * [defaults] bits 8, 9 and 10 leave checkAvailability, availableMessage and compact at their defaults.
 */
object UsernameDialogKt {
    /**
     * Takes the form's values plus composer arguments and resolves defaults from the bit mask.
     * With defaults = 0x300, checkAvailability and availableMessage fall back to true and
     * "Username available", while compact keeps the passed value. A null availableMessage also
     * falls back, a null modifier becomes Modifier, and changed1 is not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun UsernameDialog(
        modifier: Modifier?, title: String, subtitle: String, currentUsername: String?, buttonText: String,
        onBack: Function0<*>?, onSaveUsername: Function2<*, *, *>?, onDone: Function0<*>?, checkAvailability: Boolean,
        availableMessage: String?, compact: Boolean, composer: androidx.compose.runtime.Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        // Unchecked cast from the raw two-argument function type that a suspend (String) -> Unit
        // has at runtime. If it is null, the save wrapper does nothing and onDone still runs after
        // a press.
        val save = onSaveUsername as (suspend (String) -> Unit)?
        UsernameContent(
            modifier = modifier ?: Modifier,
            title = title,
            subtitle = subtitle,
            currentUsername = currentUsername,
            buttonText = buttonText,
            onBack = onBack?.let { back -> { back.invoke() } },
            onSaveUsername = { name -> save?.invoke(name) },
            onDone = { onDone?.invoke() },
            checkAvailability = if (defaults and 0x100 != 0) true else checkAvailability,
            availableMessage = if (defaults and 0x200 != 0 || availableMessage == null) "Username available" else availableMessage,
            compact = if (defaults and 0x400 != 0) false else compact,
        )
    }
}
