package app.chat

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channel3.ChannelViewModel
import app.emoji.SettingsStore
import app.emoji.themeModeFlow
import app.navigation2.ConstantCallbackAction
import app.navigation2.PreferenceSaver
import app.signin.ChannelUiState
import app.signin.activityOwner
import app.signin.saveUsername
import app.signin.signOutOfApp
import app.signin.UsernameDialog
import app.story.PostingChannelsHolder
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/**
 * The Settings tab (HomeTabContent's ItemRef.Settings): the page that [activeTab] names. Main is
 * the settings list (ChatListContent: SettingsContent's rows in their card, then the version
 * line); a row's label opens its page through SettingsNavigator, and back goes the way StateAction's
 * back (kind 10) takes it: the privacy policy to Privacy & Security, every other page to Main.
 * The edit parameters are the home's member-location edit, which these pages do not show.
 */
@Composable
internal fun SettingsPage(
    onBack: () -> Unit,
    activeTab: AppTab,
    onTabChange: (AppTab) -> Unit,
    channelViewModel: ChannelViewModel,
    @Suppress("UNUSED_PARAMETER") postingChannels: PostingChannelsHolder,
    @Suppress("UNUSED_PARAMETER") editingThread: HomeChatThread?,
    @Suppress("UNUSED_PARAMETER") editInputMessage: String,
    @Suppress("UNUSED_PARAMETER") editInputMedia: String?,
    @Suppress("UNUSED_PARAMETER") onEditInputMessageChange: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") onEditInputMediaChange: (String?) -> Unit,
    @Suppress("UNUSED_PARAMETER") onSubmitEdit: () -> Unit,
) {
    val back: () -> Unit = if (activeTab == AppTab.PrivacyPolicy) ({ ConstantCallbackAction(14, onTabChange.asAny()).invoke() }) else onBack
    BackHandler(enabled = activeTab != AppTab.Main) { back() }
    val contentColor = LocalContentColor.current
    Column(Modifier.fillMaxSize()) {
        when (activeTab) {
            AppTab.Main -> SettingsMainPage(channelViewModel, contentColor, onTabChange)
            AppTab.Theme -> SettingsSubPage("Theme", back) { themePage(contentColor) }
            AppTab.PrivacySecurity -> SettingsSubPage("Privacy & Security", back) { privacyPage(contentColor, onTabChange) }
            AppTab.PrivacyPolicy -> LazyColumn(Modifier.fillMaxSize()) {
                val card = SettingsCardContent(contentColor, contentColor.copy(alpha = 0.7f), back)
                item { with(card) { PrivacyPolicyContent() } }
            }
            AppTab.Feedback -> SettingsSubPage("Provide feedback", back) {}
            AppTab.Background -> SettingsSubPage("Wallpaper", back) {}
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> ((T) -> Unit).asAny(): Function1<Any?, Unit> = this as Function1<Any?, Unit>

/** A page under the settings list: its title bar with back, then its rows. */
@Composable
private fun SettingsSubPage(title: String, onBack: () -> Unit, rows: LazyListScope.() -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        item { PaymentUtils.PolicyTopBar(title, onBack) }
        rows()
    }
}

/**
 * The settings list. SettingsContent's rows only raise flags or hand a label on: the labels open
 * their pages (SettingsNavigator 0-3), Sign out signs out, Change username opens its dialog.
 */
@Composable
private fun SettingsMainPage(channelViewModel: ChannelViewModel, contentColor: Color, onTabChange: (AppTab) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val profile by channelViewModel.userProfile.collectAsState()
    val themeMode by remember { SettingsStore.themeModeFlow(context) }.collectAsState(null)
    val flags = remember { List(10) { mutableStateOf(false) } }
    val (usernameChange, nameEdit, nameSave, nameClear, wallpaperPick) = flags
    val (pickImage, logout, privacyClick, extrasClick) = flags.drop(5)
    // The toggles show what the store holds (SettingsFlowCollector's kinds 6, 5 and 8): a tap writes, and the
    // switch follows once the write flows back.
    val videos = settingState(context, 6, SettingsStore.isAutoDownloadVideos(context))
    val attachments = settingState(context, 5, SettingsStore.isAutoDownloadAttachments(context))
    val reactions = settingState(context, 8, SettingsStore.areChannelReactionsEnabled(context))
    val updateAvailable = remember { mutableStateOf(false) }
    val feedbackHidden = remember { mutableStateOf(false) }
    // A row's label names its page; the other rows raise their flags instead.
    val onLabel: (Any?) -> Unit = { label ->
        when (label) {
            "Provide feedback" -> SettingsNavigator(0, onTabChange.asAny()).invoke()
            "Privacy & Security" -> SettingsNavigator(1, onTabChange.asAny()).invoke()
            "Theme" -> SettingsNavigator(2, onTabChange.asAny()).invoke()
            "Wallpaper" -> SettingsNavigator(3, onTabChange.asAny()).invoke()
        }
    }
    val uid = FirebaseAuth.getInstance().currentUser?.uid
    val list = ChatListContent(
        MaterialTheme.colorScheme.surfaceVariant.value.toLong(), profile?.get("username") as? String, contentColor.value.toLong(),
        usernameChange, profile?.get("displayName") as? String, nameEdit, nameSave, nameClear, themeMode, onLabel,
        uid, scope, context, versionText(context), wallpaperPick, privacyLabel(context, uid), pickImage, logout,
        privacyClick, extrasClick, videos, attachments, reactions, updateAvailable, feedbackHidden,
        contentColor.copy(alpha = 0.5f).value.toLong(),
    )
    LazyColumn(Modifier.fillMaxSize()) { list(v1.j_2.of(this)) }
    if (logout.value) {
        logout.value = false
        val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
        scope.launch { signOutOfApp(uiState, context) }
    }
    if (usernameChange.value) {
        UsernameDialog(profile?.get("username") as? String, null, onDismiss = { usernameChange.value = false }) { name ->
            saveUsername(channelViewModel, name)
            usernameChange.value = false
        }
    }
}

/** A stored setting as SettingsFlowCollector maps the settings store for [kind], from [initial] until the store answers. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun settingState(context: Context, kind: Int, initial: Boolean): State<Boolean> =
    remember { app.emoji.IndexedContextFlow(settings.settingsDataStore(context).data, context, kind) as kotlinx.coroutines.flow.Flow<Boolean> }
        .collectAsState(initial)

/** The app's version as the package manager gives it ("Check for updates" shows it). */
private fun versionText(context: Context): String? =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()?.let { "Version $it" }

/** Privacy & Security's subtitle: whether the email is hidden from others. */
private fun privacyLabel(context: Context, uid: String?): String =
    if (uid != null && SettingsStore.hideEmailForUser(context, uid)) "Email hidden" else "Email visible"

/** The theme page: Day, Night and Auto, each saved at once (PreferenceSaver's theme write), which the app's theme follows. */
private fun LazyListScope.themePage(contentColor: Color) {
    item {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val mode by remember { SettingsStore.themeModeFlow(context) }.collectAsState(null)
        val onMode: (Any?) -> Unit = { value -> scope.launch { PreferenceSaver(context, value as String, 4).invoke(this) } }
        Column {
            PaymentUtils.SettingsItem(log.Log2.dayIcon(), Color(0xFFFFB300), "Day", if (mode == "light") "On" else null, contentColor,
                onClick = { ConstantCallbackAction(22, onMode).invoke() })
            PaymentUtils.SettingsItem(app.channel2.PostUtils.getDarkModeIcon(), Color(0xFF5B6CFF), "Night", if (mode == "night") "On" else null, contentColor,
                onClick = { ConstantCallbackAction(23, onMode).invoke() })
            PaymentUtils.SettingsItem(collection.CollectionUtils.autoIcon(), Color(0xFF8E44AD), "Auto", if (mode == "auto") "On" else null, contentColor,
                showDivider = false, onClick = { ConstantCallbackAction(21, onMode).invoke() })
        }
    }
}

/** Privacy & Security: hide the email from others, and the privacy policy (ConstantCallbackAction 16). */
private fun LazyListScope.privacyPage(contentColor: Color, onTabChange: (AppTab) -> Unit) {
    item {
        val context = LocalContext.current
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val hidden = remember(uid) { mutableStateOf(uid != null && SettingsStore.hideEmailForUser(context, uid)) }
        Column {
            PaymentUtils.SettingsToggle(
                app.signal.keys.ChatIcon.privacyIcon(), Color(0xFF2ECC71), "Hide email", hidden.value, contentColor, true,
            ) { hide ->
                if (uid != null) {
                    SettingsStore.saveHideEmail(context, uid, hide)
                    hidden.value = hide
                }
            }
            PaymentUtils.SettingsItem(collection.CollectionUtils.aboutIcon(), Color(0xFF3390EC), "Privacy Policy", null, contentColor,
                showDivider = false, onClick = { ConstantCallbackAction(16, onTabChange.asAny()).invoke() })
        }
    }
}
