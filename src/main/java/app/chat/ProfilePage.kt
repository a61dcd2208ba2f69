package app.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.firestore.FieldValues
import app.prefs.LauncherBridge
import app.prefs.LauncherHolder
import app.story.StateUpdateAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import results.ResultLauncher
import x2.ComposeBridge

/** The month names of the birthday sheet (MessageActionsContent kind 2), as ActionLambda7 kind 11 writes the date. */
private val MONTHS = listOf(
    "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December",
)

/** A state as the first commit's lambdas read and write it. */
@Suppress("UNCHECKED_CAST")
private fun cell(value: Any?): x2.c1_2<Any?> = x2.l1_2(value) as x2.c1_2<Any?>

/** A stored birthday ("March 05, 1995", ActionLambda7 kind 11's form) as its parts; none yet: January 1, 2000. */
private fun birthdayParts(text: String): BirthdayParts {
    val match = Regex("""(\p{L}+) (\d{1,2}), (\d{4})""").matchEntire(text.trim())
    val month = match?.let { MONTHS.indexOf(it.groupValues[1]) } ?: -1
    return if (match == null || month < 0) BirthdayParts(1, 0, 2000)
    else BirthdayParts(match.groupValues[2].toInt(), month, match.groupValues[3].toInt())
}

/**
 * Home's Profile tab: the account's profile document as the first commit listens to it (ChannelLinkEffect kind 1,
 * UserProfileCallback2 into the fields' states), then
 * - the sign-out button (ChatComposables.SignOutButton: [onSignOut]);
 * - the first commit's edit block (ProfilePhotoScreen case 0): the photo (its avatar and Set New Photo pick an image,
 *   MediaPickerRequest 5 and 6, whose bytes AvatarImageHandler uploads into users/{uid}), the name and the bio, with
 *   Save (ProfileSaveAction mode 2: names and bio into users/{uid});
 * - its rows (ProfileFieldsContent: contact, bio, username, birthday, location): the bio opens its editor
 *   (BioEditorOpener), the birthday its sheet (MessageActionsContent kind 2 at the stored BirthdayParts), the location
 *   its editor (ProfileEditContent 28's field, 29 removes it); each saved into users/{uid} (AppActions.saveUserProfile),
 *   a refusal told by StateUpdateAction 17, 19 and 20.
 */
@Composable
internal fun ProfilePage(onSignOut: () -> Unit) {
    val context = LocalContext.current
    val auth = remember { FirebaseAuth.getInstance() }
    val firestore = remember { FirebaseFirestore.getInstance() }
    val uid = auth.currentUser?.uid.orEmpty()
    val scope = rememberCoroutineScope()
    // The profile's fields in UserProfileCallback2's order.
    val fields = remember(uid) { listOf<Any?>(true, uid, "", "", null, "", "", "", "", "", "", false, "").map(::cell) }
    val (listening, uidState, email, phone, username) = fields
    val (bio, birthday, location, firstName, lastName) = fields.drop(5)
    val (displayName, onMap, countryCode) = fields.drop(10)
    DisposableEffect(uid) {
        if (uid.isBlank()) onDispose { }
        else ChannelLinkEffect(
            firestore.collection("users").document(uid) as cf.j_2, listening, uidState, context, auth,
            email, phone, username, bio, birthday, location, firstName, lastName, displayName, onMap, countryCode,
        ).invoke(this) as DisposableEffectResult
    }

    // The edit block's drafts, filled from the profile as it arrives.
    val nameDraft = remember { cell("") }
    val bioDraft = remember { cell("") }
    LaunchedEffect(displayName.value, bio.value) {
        nameDraft.value = displayName.value
        bioDraft.value = bio.value
    }
    // ProfileSaveAction's states: its loading flag, the error it tells, busy while it runs, the uid it wrote.
    val (saving, saveError, busy, savedUid) = remember { List(4) { cell(null) } }
    val save: (String, String) -> Unit = { name, newBio ->
        val shown = name.trim()
        update.ProfileSaveAction(
            shown, shown.substringBefore(' '), shown.substringAfter(' ', ""), newBio, displayName, firstName, lastName,
            { _: Any? -> }, saving, bio, saveError, busy, auth, firestore, savedUid,
        ).invoke(null)
    }

    // The photo: AvatarImageHandler's states (uploading, its progress, the limit dialog, the error, the limit text).
    val uploading = remember { cell(false) }
    val progress = remember { x2.h1_2(0f) }
    val (limitDialog, photoError, limitInfo, photoUrl, photoUid) = remember { listOf<Any?>(false, null, null, "", "").map(::cell) }
    val shownProgress = remember { cell(null) }
    shownProgress.value = if (uploading.value == true) progress.floatValue else null
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bytes = uri?.let { runCatching { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes() } }.getOrNull() }
        if (bytes != null) {
            // The handler's limit is the picked size: nothing read resets the upload instead. Its key is the week the
            // upload counts in (FirestoreTransactionAction kind 1: three photos a week under one key).
            val today = java.time.LocalDate.now()
            val week = "${today.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR)}-W${today.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)}"
            AvatarImageHandler(
                bytes.size.toLong(), scope, uploading, progress, limitDialog, photoError, limitInfo, auth, firestore,
                photoUid, context, week, photoUrl,
            ).invoke(bytes)
        } else if (uri != null) {
            photoError.value = "The picked image could not be read."
        }
    }
    @Suppress("UNCHECKED_CAST")
    val launcher = remember(picker) { LauncherBridge(LauncherHolder().apply { current = ResultLauncher(picker as ActivityResultLauncher<Any?>) }) }

    // The editors the rows open.
    val (bioEditing, bioError, bioOpen) = remember { listOf<Any?>(null, null, false).map(::cell) }
    val birthdayOpen = remember { cell(false) }
    val birthdayAdded = remember { cell(false) }
    val locationOpen = remember { cell(false) }
    val (fieldBusy, fieldError) = remember { List(2) { cell(null) } }

    val ink = MaterialTheme.colorScheme.onSurface
    val accent = MaterialTheme.colorScheme.primary
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    val name = (displayName.value as String).ifBlank { "${firstName.value} ${lastName.value}".trim() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Box(Modifier.fillMaxWidth().height(110.dp)) { SignOutButton(onSignOut) }
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.Lowered(ProfilePhotoScreen(
            accent.value.toLong(), busy.value == true || uploading.value == true, launcher, MaterialTheme.colorScheme.outline.value.toLong(),
            ink.value.toLong(), bioDraft, nameDraft, name.take(1).uppercase(), uploading, shownProgress, muted.value.toLong(), photoError,
        ) as Function2<x2.s_2, Int, Unit>)
        (saveError.value as? String)?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
        TextButton(
            onClick = { save(nameDraft.value as String, bioDraft.value as String) },
            enabled = busy.value != true,
            modifier = Modifier.padding(horizontal = 8.dp),
        ) { Text("Save profile") }
        @Suppress("UNCHECKED_CAST")
        ComposeBridge.Lowered(ProfileFieldsContent(
            false, phone.value as String, ink.value.toLong(), muted.value.toLong(), bio.value as String,
            BioEditorOpener(busy.value != true, bio as x2.c1_2<String>, bioEditing as x2.c1_2<String?>, bioError, bioOpen as x2.c1_2<Boolean?>),
            username.value as String?, birthday.value as String, { birthdayOpen.value = true; fieldError.value = null },
            location.value as String, { locationOpen.value = true; fieldError.value = null }, email.value as String,
        ) as Function2<x2.s_2, Int, Unit>)
        if (birthdayAdded.value == true) {
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(ProfileEditContent(21) as Function2<x2.s_2, Int, Unit>)
        }
    }

    if (bioOpen.value == true) AlertDialog(
        onDismissRequest = { bioOpen.value = false },
        text = {
            Column {
                @Suppress("UNCHECKED_CAST")
                OutlinedTextField(bioEditing.value as String? ?: "", { StateSetter(bioEditing, 0).invoke(it) },
                    label = { ComposeBridge.Lowered(ProfileEditContent(27) as Function2<x2.s_2, Int, Unit>) })
                (saveError.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = busy.value != true, onClick = {
                save(name, bioEditing.value as String? ?: "")
                bioOpen.value = false
            }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = { bioOpen.value = false }) { Text("Cancel") } },
        // Not the platform's dialog width, so that the text field settles (why: ChannelInfoScreen's description dialog).
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )

    if (birthdayOpen.value == true) {
        val parts = remember { birthdayParts(birthday.value as String) }
        val (day, month, year) = remember { (0..2).map { @Suppress("UNCHECKED_CAST") (FieldSupplier(parts, it).invoke() as x2.c1_2<Any?>) } }
        val onDate: (Any?) -> Unit = { date ->
            fieldBusy.value = true
            AppActions.saveUserProfile(
                auth, firestore, fieldBusy, savedUid, mapOf("birthday" to date, "profileUpdatedAt" to FieldValues.serverTimestamp()),
                { fieldBusy.value = false; birthday.value = date; birthdayAdded.value = true; birthdayOpen.value = false },
                StateUpdateAction(fieldBusy, fieldError, 17),
            )
        }
        Dialog({ birthdayOpen.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                Column {
                    @Suppress("UNCHECKED_CAST")
                    ComposeBridge.Lowered(MessageActionsContent(
                        app.theme.isDarkTheme(), fieldBusy.value == true, onDate, MONTHS, month, day, year,
                        (1..31).toList(), MONTHS.indices.toList(), (java.time.Year.now().value downTo 1900).toList(),
                    ) as Function2<x2.s_2, Int, Unit>)
                    (fieldError.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }
        }
    }

    if (locationOpen.value == true) {
        val draft = remember { cell(location.value) }
        val saveLocation: (String, Int) -> Unit = { value, failure ->
            fieldBusy.value = true
            AppActions.saveUserProfile(
                auth, firestore, fieldBusy, savedUid, mapOf("location" to value, "profileUpdatedAt" to FieldValues.serverTimestamp()),
                { fieldBusy.value = false; location.value = value; locationOpen.value = false },
                StateUpdateAction(fieldBusy, fieldError, failure),
            )
        }
        AlertDialog(
            onDismissRequest = { locationOpen.value = false },
            text = {
                Column {
                    @Suppress("UNCHECKED_CAST")
                    OutlinedTextField(draft.value as String, { draft.value = it.take(64) },
                        label = { ComposeBridge.Lowered(ProfileEditContent(28) as Function2<x2.s_2, Int, Unit>) })
                    (fieldError.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    if ((location.value as String).isNotBlank()) Box(Modifier.clickable(enabled = fieldBusy.value != true) { saveLocation("", 20) }) {
                        @Suppress("UNCHECKED_CAST")
                        ComposeBridge.Lowered(ProfileEditContent(29) as Function2<x2.s_2, Int, Unit>)
                    }
                }
            },
            confirmButton = {
                TextButton(enabled = fieldBusy.value != true, onClick = { saveLocation((draft.value as String).trim(), 19) }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { locationOpen.value = false }) { Text("Cancel") } },
            // Not the platform's dialog width, so that the text field settles (why: ChannelInfoScreen's description dialog).
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
}
