package app.chat

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channel3.ChannelViewModel
import app.emoji.SettingsStore
import com.google.firebase.firestore.FirebaseFirestore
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
    val context = LocalContext.current
    val uid = FirebaseAuth.getInstance().currentUser?.uid
    // True while Privacy & Security's hide-email choice is written (ActionLambda6 drops a toggle meanwhile; StateSetter3 27 clears it).
    @Suppress("UNCHECKED_CAST")
    val savingEmail = remember(uid) { x2.l1_2(false) as x2.c1_2<Boolean> }
    // A choice made on another device comes from users/{uid} while any of these pages is shown: the first commit's
    // UserListenerEffect kind 1 (its UserDataCallback kind 2) keeps it in hideEmailByUid and SettingsStore while no write
    // of this device's is pending.
    if (uid != null) {
        @Suppress("UNCHECKED_CAST")
        val listen = remember(uid) { UserListenerEffect(uid, FirebaseFirestore.getInstance(), context, savingEmail as x2.c1_2<Any?>, 1) }
        x2.m0.c(uid, listen, androidx.compose.runtime.currentComposer)
    }
    Column(Modifier.fillMaxSize()) {
        when (activeTab) {
            AppTab.Main -> SettingsMainPage(channelViewModel, contentColor, onTabChange)
            AppTab.Theme -> SettingsSubPage("Theme", back) { themePage(contentColor) }
            AppTab.PrivacySecurity -> SettingsSubPage("Privacy & Security", back) { privacyPage(contentColor, onTabChange, savingEmail) }
            AppTab.PrivacyPolicy -> {
                // The first commit's policy list (LazyListBuilder: the policy card with its back).
                val policy = LazyListBuilder(contentColor.value.toLong(), contentColor.copy(alpha = 0.7f).value.toLong(), back)
                LazyColumn(Modifier.fillMaxSize()) { policy(v1.j_2.of(this)) }
            }
            AppTab.Feedback -> SettingsSubPage("Provide feedback", back) { item { FeedbackForm(contentColor, back) } }
            AppTab.Background -> SettingsSubPage("Wallpaper", back) { wallpaperPage(contentColor) }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> ((T) -> Unit).asAny(): Function1<Any?, Unit> = this as Function1<Any?, Unit>

/** The topics a feedback can be about (FeedbackContent's chips, two a row). */
private val FEEDBACK_TOPICS = listOf("Bug", "Design", "Speed", "New feature", "Privacy", "Other")

/**
 * Provide feedback: the first commit's FeedbackContent (the rating and topic chips, then the comment),
 * with the button under it: Continue goes on to the comment once a rating is chosen, Send stores the
 * feedback through PaymentActionCoroutine's feedback case (its "Feedback sent", then [onSent]).
 */
@Composable
private fun FeedbackForm(contentColor: Color, onSent: () -> Unit) {
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val states = remember { listOf<Any?>("", false, 0, emptyList<String>(), null, null).map { x2.l1_2(it) as x2.c1_2<Any?> } }
    val (comment, commentMode, rating, topics, error) = states
    val status = states[5]
    val busy = remember { mutableStateOf(false) }
    val accent = MaterialTheme.colorScheme.primary
    @Suppress("UNCHECKED_CAST")
    x2.ComposeBridge.Lowered(FeedbackContent(
        accent.value.toLong(), comment, commentMode, contentColor.value.toLong(), contentColor.copy(alpha = 0.6f).value.toLong(),
        rating, FEEDBACK_TOPICS, contentColor.copy(alpha = 0.08f).value.toLong(), accent.copy(alpha = 0.2f).value.toLong(),
        topics, error, status,
    ) as Function2<x2.s_2, Int, Unit>)
    val commenting = commentMode.value == true
    androidx.compose.material3.Button(
        onClick = {
            if (!commenting) { if (rating.value != 0) commentMode.value = true }
            else scope.launch(block = PaymentActionCoroutine(
                busy, error, status, FirebaseAuth.getInstance().currentUser?.uid.orEmpty(), rating, topics, comment, onSent,
            ))
        },
        enabled = !busy.value,
        modifier = Modifier.padding(horizontal = 18.dp),
    ) { androidx.compose.material3.Text(if (commenting) "Send" else "Continue") }
}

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
        // The Wallpaper row's subtitle (SettingsContent's profileChannel): no file names one.
        null, scope, context, versionText(context), wallpaperPick, privacyLabel(context, uid), pickImage, logout,
        privacyClick, extrasClick, videos, attachments, reactions, updateAvailable, feedbackHidden,
        contentColor.copy(alpha = 0.5f).value.toLong(),
    )
    LazyColumn(Modifier.fillMaxSize()) { list(v1.j_2.of(this)) }
    if (logout.value) {
        logout.value = false
        val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
        scope.launch { signOutOfApp(uiState, context) }
    }
    if (nameEdit.value) {
        NameEditDialog(profile, onDismiss = { nameEdit.value = false }) {
            nameEdit.value = false
            nameSave.value = true
            uid?.let(channelViewModel::loadUserProfile)
        }
    }
    if (usernameChange.value) {
        UsernameDialog(profile?.get("username") as? String, null, onDismiss = { usernameChange.value = false }) { name ->
            saveUsername(channelViewModel, name)
            usernameChange.value = false
            uid?.let(channelViewModel::loadUserProfile)
        }
    }
}

/** A stored setting as SettingsFlowCollector maps the settings store for [kind], from [initial] until the store answers. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun settingState(context: Context, kind: Int, initial: Boolean): State<Boolean> =
    remember { app.emoji.IndexedContextFlow(settings.settingsDataStore(context).data, context, kind) as kotlinx.coroutines.flow.Flow<Boolean> }
        .collectAsState(initial)

/** The same setting as a state the lowered pages read (x2.MutableState), kept up to date from the store. */
@Composable
private fun settingCell(context: Context, kind: Int, initial: Boolean): x2.l1_2 {
    val cell = remember { x2.l1_2(initial) }
    androidx.compose.runtime.LaunchedEffect(cell) {
        (app.emoji.IndexedContextFlow(settings.settingsDataStore(context).data, context, kind) as kotlinx.coroutines.flow.Flow<Boolean>)
            .collect { cell.value = it }
    }
    return cell
}

/** The app's version as the package manager gives it ("Check for updates" shows it). */
private fun versionText(context: Context): String? =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()?.let { "Version $it" }

/** Privacy & Security's subtitle: whether the email is hidden from others, as the page shows it. */
private fun privacyLabel(context: Context, uid: String?): String =
    if (emailHidden(context, uid)) "Email hidden" else "Email visible"

/** The shown hide-email choice: AppActions.hideEmailByUid's (the toggle sets it at once, a failed write puts it back), else the stored one. */
private fun emailHidden(context: Context, uid: String?): Boolean =
    uid != null && (AppActions.hideEmailByUid[uid] ?: SettingsStore.hideEmailForUser(context, uid))

/**
 * The theme page: Day, Night and Auto, each saved at once (PreferenceSaver's theme write), which the app's theme
 * follows; then the home's nav-bar styles (ConstantCallbackAction 26-29), saved through ChatSettingsHandler kind 0.
 */
private fun LazyListScope.themePage(contentColor: Color) {
    item {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The nav-bar save tells its outcome in a toast: on the main thread.
        val mainScope = rememberCoroutineScope { kotlinx.coroutines.Dispatchers.Main }
        val mode by remember { SettingsStore.themeModeFlow(context) }.collectAsState(null)
        val style by remember { SettingsStore.observeHomeNavBarStyle(context) }.collectAsState(null)
        val onMode: (Any?) -> Unit = { value -> scope.launch { PreferenceSaver(context, value as String, 4).invoke(this) } }
        @Suppress("UNCHECKED_CAST")
        val styleSheet = remember { x2.l1_2(false) as x2.c1_2<Boolean> }
        val onStyle = ChatSettingsHandler(mainScope, context, styleSheet, 0)
        Column {
            PaymentUtils.SettingsItem(log.Log2.dayIcon(), Color(0xFFFFB300), "Day", if (mode == "light") "On" else null, contentColor,
                onClick = { ConstantCallbackAction(22, onMode).invoke() })
            PaymentUtils.SettingsItem(app.channel2.PostUtils.getDarkModeIcon(), Color(0xFF5B6CFF), "Night", if (mode == "night") "On" else null, contentColor,
                onClick = { ConstantCallbackAction(23, onMode).invoke() })
            PaymentUtils.SettingsItem(collection.CollectionUtils.autoIcon(), Color(0xFF8E44AD), "Auto", if (mode == "auto") "On" else null, contentColor,
                onClick = { ConstantCallbackAction(21, onMode).invoke() })
            listOf(29 to "Lumira Ultra", 27 to "Lumira signature", 28 to "Lumira signature 2", 26 to "Lumira smoothie").forEachIndexed { index, (kind, title) ->
                val value = when (kind) { 26 -> "smoothie"; 27 -> "signature"; 28 -> "signature_2"; else -> "ultra" }
                PaymentUtils.SettingsItem(collection.CollectionUtils.autoIcon(), Color(0xFF1BA6A6), title, if (style == value) "In use" else null, contentColor,
                    showDivider = index < 3, onClick = { ConstantCallbackAction(kind, onStyle).invoke() })
            }
        }
    }
}

/**
 * Privacy & Security: the app lock (the first commit's LockSettingsContent kind 0: the passcode switch through
 * ChatSettingsHandler, which asks for a new passcode or turns it off; the fingerprint switch through ActionHandler2
 * kind 1, turned on only where the device can take a fingerprint), the hidden email, and the privacy policy (AccountStatusContent kind 2 opening it through
 * ConstantCallbackAction 16).
 */
private fun LazyListScope.privacyPage(contentColor: Color, onTabChange: (AppTab) -> Unit, savingEmail: x2.c1_2<Boolean>) {
    item {
        val context = LocalContext.current
        // The lock's writes tell their outcome in a toast once stored: they resume on the main thread.
        val mainScope = rememberCoroutineScope { kotlinx.coroutines.Dispatchers.Main }
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val hidden = emailHidden(context, uid)
        val passcodeOn = settingCell(context, 3, SettingsStore.isPasscodeLockEnabled(context))
        val fingerprintOn = settingCell(context, 2, SettingsStore.isBiometricLockEnabled(context))
        val fingerprintReady = remember(context) {
            androidx.biometric.BiometricManager.from(context).canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
        }
        // True while the new passcode is asked for (ChatSettingsHandler kind 2 sets it; PasscodeEnableTask clears it).
        @Suppress("UNCHECKED_CAST")
        val askPasscode = remember { x2.l1_2(false) as x2.c1_2<Boolean> }
        Column {
            // The lock's rows: a tap on the passcode row asks for a (new) passcode (FlagSetterAction kind 3), its switch
            // turns the lock on or off; the fingerprint switch is ActionHandler2 kind 1.
            @Suppress("UNCHECKED_CAST")
            val lockRows = remember(contentColor, askPasscode, mainScope, context, fingerprintReady) {
                LockSettingsContent(contentColor.value.toLong(), askPasscode as x2.MutableState<Any?>, mainScope, context, fingerprintReady, passcodeOn, fingerprintOn)
            }
            @Suppress("UNCHECKED_CAST")
            x2.ComposeBridge.Lowered(lockRows as Function2<x2.s_2, Int, Unit>)
            PaymentUtils.SettingsToggle(
                app.signal.keys.ChatIcon.privacyIcon(), Color(0xFF2ECC71), "Hide email", hidden, contentColor, true,
            ) { hide ->
                // The first commit's save (ActionLambda6 branch 0): users/{uid}.hideEmail, merged; a failure restores the
                // earlier choice with a toast (FailureHandler).
                if (uid != null) ActionLambda6(uid, hidden, context, FirebaseFirestore.getInstance(), savingEmail).invoke(hide)
            }
            // The policy's row is the first commit's AccountStatusContent kind 2.
            val openPolicy = remember(onTabChange) { ConstantCallbackAction(16, onTabChange.asAny()) }
            @Suppress("UNCHECKED_CAST")
            x2.ComposeBridge.Lowered(AccountStatusContent(contentColor.value.toLong(), openPolicy, 2) as Function2<x2.s_2, Int, Unit>)
        }
        if (askPasscode.value) PasscodeDialog(onDismiss = { askPasscode.value = false }) { pin ->
            ChatSettingsHandler(mainScope, context, askPasscode, 1).invoke(pin)
        }
    }
}

/**
 * Asks for the new passcode twice (its fields' labels are the first commit's, ProfileEditContent 12 and 13). Save is the first commit's passcode check (DeferredAction2 kind 9): at least 4 digits,
 * and the confirmation the same, else its message; then [onSave] gets it.
 */
@Composable
private fun PasscodeDialog(onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // The check's states, as it reads them (x2.c1_2): the draft, the message and the confirmation.
    val (pin, message, confirm) = remember { listOf<Any?>("", null, "").map { @Suppress("UNCHECKED_CAST") (x2.l1_2(it) as x2.c1_2<Any?>) } }
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        title = { androidx.compose.material3.Text("Set passcode") },
        text = {
            Column {
                androidx.compose.material3.OutlinedTextField(pin.value as String, { pin.value = it.filter(Char::isDigit) }, label = { x2.ComposeBridge.Lowered(ProfileEditContent(12)) })
                androidx.compose.material3.OutlinedTextField(confirm.value as String, { confirm.value = it.filter(Char::isDigit) }, label = { x2.ComposeBridge.Lowered(ProfileEditContent(13)) })
                (message.value as String?)?.let { androidx.compose.material3.Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { app.story.DeferredAction2(onSave, message, pin, confirm, 9).invoke() }) {
                androidx.compose.material3.Text("Save")
            }
        },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { androidx.compose.material3.Text("Cancel") } },
        // Not the platform's dialog width, so that the text field settles (why: ChannelInfoScreen's description dialog).
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
    )
}

/**
 * The chat wallpaper page: WallpaperCatalog's backgrounds by WallpaperCategory, one picked for the day and one for
 * the night, applied with ApplyWallpaperCoroutine; "Wallpaper options" opens the first commit's wallpaper menu
 * (WallpaperSettingsContent: autochange and the GPU blur, changed through its AutochangeReference and
 * BlurChangeFunction). A row opens the wallpaper pager at it (WallpaperPager), whose Apply takes its shown page for
 * the day, or for the night while the Night chip is on, and applies it.
 */
private fun LazyListScope.wallpaperPage(contentColor: Color) {
    item {
        val context = LocalContext.current
        val mainScope = rememberCoroutineScope { kotlinx.coroutines.Dispatchers.Main }
        val day = remember { mutableStateOf(SettingsStore.getChatBackgroundDay(context)) }
        val night = remember { mutableStateOf(SettingsStore.getChatBackgroundNight(context)) }
        val forNight = remember { mutableStateOf(false) }
        val category = remember { mutableStateOf(WallpaperCatalog.findWallpaper(day.value).category) }
        val blurOn = remember { mutableStateOf(SettingsStore.isGpuChatBlurEnabled(context)) }
        val blur = remember { x2.h1_2(SettingsStore.getGpuChatBlurStrength(context)) }
        val menuOpen = remember { mutableStateOf(false) }
        val pagerOpen = remember { mutableStateOf<ChatBackgroundOption?>(null) }
        Column {
            androidx.compose.foundation.layout.FlowRow(Modifier.padding(horizontal = 16.dp)) {
                WallpaperCatalog.categoryList.forEach { entry ->
                    androidx.compose.material3.FilterChip(category.value == entry, { category.value = entry },
                        { androidx.compose.material3.Text(entry.name) }, Modifier.padding(end = 8.dp))
                }
            }
            androidx.compose.foundation.layout.Row(Modifier.padding(horizontal = 16.dp)) {
                listOf(false to "Day", true to "Night").forEach { (night, label) ->
                    androidx.compose.material3.FilterChip(forNight.value == night, { forNight.value = night },
                        { androidx.compose.material3.Text(label) }, Modifier.padding(end = 8.dp))
                }
            }
            WallpaperCatalog.wallpapers.filter { it.category == category.value }.forEach { option ->
                val marks = listOfNotNull("Day".takeIf { day.value == option.id }, "Night".takeIf { night.value == option.id })
                PaymentUtils.SettingsItem(collection.CollectionUtils.autoIcon(), Color(0xFF1BA6A6), option.title,
                    marks.joinToString(" · ").ifEmpty { null }, contentColor, showChevron = false) {
                    pagerOpen.value = option
                }
            }
            pagerOpen.value?.let { opened ->
                val options = WallpaperCatalog.wallpapers.filter { it.category == opened.category }
                WallpaperPager(options, options.indexOf(opened), forNight.value, blurOn, blur, { pagerOpen.value = null }) { id ->
                    if (forNight.value) night.value = id else day.value = id
                    pagerOpen.value = null
                    mainScope.launch { ApplyWallpaperCoroutine(context, day.value, night.value, blurOn.value, blur.floatValue, day.value).run() }
                }
            }
            PaymentUtils.SettingsItem(app.signal.keys.ButtonCore.settingsIcon(), Color(0xFF3390EC), "Wallpaper options", null, contentColor,
                showDivider = false) { menuOpen.value = !menuOpen.value }
            if (menuOpen.value) {
                WallpaperSettingsMenu(blurOn.value, blur) { on -> blurOn.value = on }
            }
            androidx.compose.material3.Button(
                onClick = {
                    mainScope.launch {
                        ApplyWallpaperCoroutine(context, day.value, night.value, blurOn.value, blur.floatValue, day.value).run()
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { androidx.compose.material3.Text("Apply") }
        }
    }
}

/**
 * The wallpaper pager over [options] (the first commit's ThemedSurfaceContent around WallpaperPageContent), full
 * screen, opened at [start]: its pages show the night wallpapers when [dark], blurred by [blur] while [blurOn]; its
 * blur switch sets [blurOn]; its Apply (UiActionTask kind 9) hands the shown page's id to [onApply] through the
 * state WallpaperPageContent calls progressState.
 */
@Composable
private fun WallpaperPager(
    options: List<ChatBackgroundOption>, start: Int, dark: Boolean, blurOn: MutableState<Boolean>, blur: x2.h1_2,
    onDismiss: () -> Unit, onApply: (String) -> Unit,
) {
    androidx.compose.ui.window.Dialog(onDismiss, androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)) {
        val scope = rememberCoroutineScope()
        val haptics = androidx.compose.ui.platform.LocalHapticFeedback.current.asA4()
        val density = i5.DensityJoin.wrap(androidx.compose.ui.platform.LocalDensity.current)
        val pager = remember { z1.b_2(start.coerceAtLeast(0), 0f) { options.size } }
        val appear = remember { x2.h1_2(0f) }
        androidx.compose.runtime.LaunchedEffect(Unit) {
            androidx.compose.animation.core.animate(0f, 1f, animationSpec = androidx.compose.animation.core.tween(180)) { v, _ -> appear.floatValue = v }
        }
        val corner = remember { x2.l1_2(i5.f_2(24f)) }
        val elevation = remember { x2.l1_2(i5.f_2(8f)) }
        val applyLocked = remember { x2.l1_2(false) }
        val fullscreen = remember { x2.l1_2(false) }
        val preview = remember { x2.l1_2(false) }
        val applied = remember { x2.l1_2(options.getOrNull(start)?.id) }
        val draft = remember { x2.l1_2(options.getOrNull(start)?.id) }
        val applyCallback = remember { x2.l1_2(null) }
        applyCallback.value = { id: Any? -> onApply(id as String) }
        val onBlur: (Any?) -> Unit = { on -> blurOn.value = on == true }
        val accent = MaterialTheme.colorScheme.primary
        val surface = if (dark) Color(0xFF17212B) else Color.White
        val onSurface = if (dark) Color.White else Color(0xFF111111)
        @Suppress("UNCHECKED_CAST")
        val frame = ThemedSurfaceContent(
            appear, density, dark, corner, elevation, pager, options, applyLocked, blurOn.value, blur, fullscreen,
            options[pager.p()], haptics, preview, scope, applied, draft, accent.value.toLong(), surface.value.toLong(), 24f,
            onBlur, onSurface.value.toLong(), onSurface.copy(alpha = 0.6f).value.toLong(), applyCallback,
        ) as Function2<x2.s_2, Int, Unit>
        androidx.compose.foundation.layout.Box(Modifier.fillMaxSize()) { x2.ComposeBridge.Lowered(frame) }
    }
}

/**
 * The wallpaper menu (the first commit's WallpaperSettingsContent, whose host is not in the first commit): it
 * measures where the menu lies (WallpaperMenuPlacement, which the menu's layer shows it by) and opens it with its
 * animation; autochange is stored at once (the day wallpaper starts the rotation), the blur switch goes to [onBlur].
 */
@Composable
private fun WallpaperSettingsMenu(blurOn: Boolean, blur: x2.h1_2, onBlur: (Boolean) -> Unit) {
    val context = LocalContext.current
    val mainScope = rememberCoroutineScope { kotlinx.coroutines.Dispatchers.Main }
    val haptics = androidx.compose.ui.platform.LocalHapticFeedback.current.asA4()
    val autochange = settingState(context, 7, false)
    val dark = app.theme.isDarkTheme()
    val appear = remember { animation.Animatable(androidx.compose.animation.core.Animatable(0f)) }
    @Suppress("UNCHECKED_CAST")
    val placement = remember { x2.l1_2(null) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val previewShown = remember { x2.l1_2(false) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val previewApplied = remember { x2.l1_2(false) as x2.c1_2<Any?> }
    androidx.compose.runtime.LaunchedEffect(Unit) { appear.real.animateTo(1f, androidx.compose.animation.core.tween(180)) }
    val onAutochange: (Boolean) -> Unit = { on ->
        val index = WallpaperCatalog.wallpapers.indexOfFirst { it.id == SettingsStore.getChatBackgroundDay(context) }.coerceAtLeast(0)
        mainScope.launch { SettingsStore.updateAutochangeWallpapers(context, on, index) }
    }
    val menu = WallpaperSettingsContent(
        320f, 480f, appear, dark, Color(if (dark) 0xFF2E4355 else 0xFFE1E8EF).value.toLong(), app.download.NotchedShape(12.dp, null, 6.dp),
        placement, autochange.value, haptics, onAutochange, blurOn, onBlur, SettingsStore.getGpuChatBlurStrength(context), blur,
        previewShown, previewApplied,
    )
    androidx.compose.foundation.layout.Box(
        Modifier.padding(horizontal = 16.dp).onSizeChanged {
            placement.value = WallpaperMenuPlacement(0f, 0, 0, it.width)
        },
    ) {
        @Suppress("UNCHECKED_CAST")
        x2.ComposeBridge.Lowered(menu as Function2<x2.s_2, Int, Unit>)
    }
}

/** The lowered haptics type the first commit's wallpaper menu passes (every a4.a_2 is the real one). */
private fun androidx.compose.ui.hapticfeedback.HapticFeedback.asA4(): a4.a_2 = a4.HapticJoin.wrap(this)

/**
 * Change name: the first commit's name fields (NameFieldsContent, "Your name" with first and last name), saved by its
 * profile edit (ProfileSaveAction mode 2: displayName, firstName, lastName, the bio kept, profileUpdatedAt); [onSaved]
 * runs once stored (its ResetStateAction2), a failure is told under the fields (its UiStateUpdater kind 2).
 */
@Composable
private fun NameEditDialog(profile: Map<String, Any?>?, onDismiss: () -> Unit, onSaved: () -> Unit) {
    val shown = (profile?.get("displayName") as? String).orEmpty().trim()
    @Suppress("UNCHECKED_CAST")
    val first = remember { x2.l1_2((profile?.get("firstName") as? String) ?: shown.substringBefore(' ')) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val last = remember { x2.l1_2((profile?.get("lastName") as? String) ?: shown.substringAfter(' ', "")) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val busy = remember { x2.l1_2(false) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val error = remember { x2.l1_2(null) as x2.c1_2<Any?> }
    @Suppress("UNCHECKED_CAST")
    val savedUid = remember { x2.l1_2(null) as x2.c1_2<Any?> }
    // The save's other states (the shown name, its loading flag, the bio it keeps), which this dialog does not show.
    val (shownName, loading, bioKept) = remember { List(3) { @Suppress("UNCHECKED_CAST") (x2.l1_2(null) as x2.c1_2<Any?>) } }
    val ink = MaterialTheme.colorScheme.onSurface.value.toLong()
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column {
                @Suppress("UNCHECKED_CAST")
                // Its flag locks the fields (it is handed on as the fields' not-enabled): locked while saving.
                x2.ComposeBridge.Lowered(NameFieldsContent(MaterialTheme.colorScheme.primary.value.toLong(), busy.value == true, ink, first,
                    MaterialTheme.colorScheme.outline.value.toLong(), last, ink) as Function2<x2.s_2, Int, Unit>)
                (error.value as? String)?.let { androidx.compose.material3.Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            androidx.compose.material3.TextButton(enabled = busy.value != true, onClick = {
                val firstName = (first.value as String).trim()
                val lastName = (last.value as String).trim()
                update.ProfileSaveAction(
                    "$firstName $lastName".trim(), firstName, lastName, (profile?.get("bio") as? String).orEmpty(), shownName, first, last,
                    { _: Any? -> onSaved() }, loading, bioKept, error, busy, FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), savedUid,
                ).invoke(null)
            }) { androidx.compose.material3.Text("Save") }
        },
        dismissButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { androidx.compose.material3.Text("Cancel") } },
        // Not the platform's dialog width, so that the text field settles (why: ChannelInfoScreen's description dialog).
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false),
    )
}
