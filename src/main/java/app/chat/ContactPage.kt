package app.chat

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.emoji.ContactRepository
import app.emoji.SettingsStore
import app.emoji.SavedQuatetixContact as SavedContact
import app.theme.isAppInDarkTheme
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import x2.ComposeBridge
import x2.MutableStateJoin

/**
 * A contact's page, opened from the contacts list (ContactsScreen's onOpenContact): the first commit's
 * [ContactEditContent] in its AnimatedContent, the profile (name, @username, Message, the overflow menu's add or
 * edit) or, while editing, its form, whose Save runs SaveEditedDetailsAction (SaveContactCoroutine: the contact
 * stored under the signed-in owner's user_contacts entries). The saved contact is read live
 * (ContactRepository.observeContact); Message runs [onMessage], back [onBack]. Call and Video place a voice or video
 * call to the contact (ConfigApplier's kinds 0 and 1); Mute and Unmute set the direct chat's mute in SettingsStore's
 * muted chats, under the chat's id (directChatId), which the chat's info menu and home's list read.
 */
@Composable
fun ContactPage(contact: ContactInfo, onBack: () -> Unit, onMessage: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboard = m4.KeyboardJoin.wrap(LocalSoftwareKeyboardController.current ?: NoSoftKeyboard)
    val focus = q3.FocusJoin.wrap(LocalFocusManager.current)
    val photoUri = remember { MutableStateJoin<Uri?>(null) }
    val removePhoto = remember { MutableStateJoin(false) }
    val saving = remember { MutableStateJoin(false) }
    val saved = remember { MutableStateJoin<SavedContact?>(null) }
    val editing = remember { MutableStateJoin(false) }
    val menuEnabled = remember { MutableStateJoin(true) }
    val menuOpen = remember { MutableStateJoin(false) }
    val deleting = remember { MutableStateJoin(false) }
    val me = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
    val chatId = remember(me, contact.uid) { directChatId(me, contact.uid) }
    val chatMuted = remember(chatId) { MutableStateJoin(SettingsStore.isChatMuted(context, me, chatId)) }
    val toggleMute = {
        val next = !chatMuted.value
        chatMuted.value = next
        scope.launch { SettingsStore.setChatMuted(context, me, chatId, next) }
        Unit
    }
    DisposableEffect(contact.uid) {
        val registration = ContactRepository.observeContact(contact.uid) { saved.value = it }
        onDispose { registration?.remove() }
    }
    // A picked photo replaces the avatar (and undoes a removal) until the form is saved.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            photoUri.value = uri
            removePhoto.value = false
        }
    }
    @Suppress("UNCHECKED_CAST")
    val navigator = remember(picker) { e.m_2(picker as ActivityResultLauncher<Any?>) }
    BackHandler { if (editing.value) editing.value = false else onBack() }
    val dark = isAppInDarkTheme()
    val background = Color(if (dark) 4279705899 else 4294046454).value.toLong()
    val card = (if (dark) Color(4280233016) else Color.White).value.toLong()
    val ink = (if (dark) Color.White else Color(4279308561)).value.toLong()
    val muted = Color(if (dark) 4287603118 else 4286283654).value.toLong()
    val shown = saved.value
    val name = shown?.displayName ?: contact.displayName
    AnimatedContent(editing.value, label = "contact_edit") { edit ->
        val content = ContactEditContent(
            contact.displayName, contact.avatarUrl.orEmpty(), contact.username, navigator, photoUri, removePhoto, keyboard,
            focus, scope, saving, context, contact.uid, saved, contact.avatarUrl.orEmpty(), background, editing, card, onBack,
            ink, menuEnabled, menuOpen, deleting, name, false, "@" + contact.username, muted, onMessage, chatMuted.value, toggleMute,
            { ConfigApplier(contact, 0).invoke() }, { ConfigApplier(contact, 1).invoke() },
            shown != null, "In your contacts", shown?.notes.orEmpty(),
        )
        ComposeBridge.Lowered { composer, changed -> content.invoke(this, edit, composer, changed) }
    }
}

/** No soft keyboard to hide (a host without one). */
private object NoSoftKeyboard : SoftwareKeyboardController {
    override fun show() {}
    override fun hide() {}
}
