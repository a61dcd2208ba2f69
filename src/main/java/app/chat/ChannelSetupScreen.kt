/*
 * Builds the new channel flow: ChannelSetupScreen owns every piece of the flow's state, loads how
 * many channels the user owns, keeps the public link's check running, and hands all of it to one
 * WallpaperStepContent, which AnimatedContent draws for the current step. The three step bodies
 * (ChannelSetupStep, editChannelDetails, SettingsRow) receive their colours as packed Longs and
 * unpack them with color. Each step puts a StepBar on top and a StepError at the bottom, and runs
 * its body through ComposeBridge.call with the composer and changed flag it is given.
 */
package app.chat

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.story.ActionSuspendLambda
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import x2.ComposeBridge

/** The flow's colours travel as lowered code passes them: a Color's packed value. */
private fun color(value: Long) = Color(value.toULong())
/**
 * Reverses color: an ARGB literal becomes the packed Long, so color(packed(0xFFFFFFFF)) gives back
 * white.
 */
private fun packed(argb: Long) = Color(argb).value.toLong()

/**
 * The new channel's flow (WallpaperStepContent's steps in an AnimatedContent that slides by the step's order,
 * AnimationSpecFunction kind 8): the menu (ChannelSetupStep; its New Channel holds at three owned channels), the
 * channel's name, description and photo (editChannelDetails), then its type and link (SettingsRow), whose Create
 * runs ChannelSetupAction. Back (StateAction2 kind 1) goes a step back, and leaves from the menu; [onCreated] gets
 * the new channel's id.
 */
@Composable
fun ChannelSetupScreen(userId: String, onBack: () -> Unit, onCreated: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // AnimatedContent casts this value to ChannelSettingsScreen, so it must only ever hold one of
    // that enum's values; the flow opens on MessageMenu.
    val step = remember { x2.MutableStateJoin<Any?>(ChannelSettingsScreen.MessageMenu) }
    val search = remember { x2.MutableStateJoin<Any?>("") }
    // Stays 0 until the LaunchedEffect below finishes counting, so the menu shows "0 of 3
    // channels" while the reads run.
    val ownedCount = remember { x2.i1_2(0) }
    // Null or blank means StepError draws nothing.
    val error = remember { x2.MutableStateJoin<Any?>(null) }
    val name = remember { x2.MutableStateJoin<Any?>("") }
    val description = remember { x2.MutableStateJoin<Any?>("") }
    val photo = remember { x2.MutableStateJoin<Any?>(null) }
    val link = remember { x2.MutableStateJoin<Any?>("") }
    val isPublic = remember { x2.MutableStateJoin<Any?>(false) }
    // Idle falls into SettingsRow's else branch, the neutral hint under the link field.
    val linkStatus = remember { x2.MutableStateJoin<Any?>(UsernameStatus.Idle) }
    val creating = remember { x2.MutableStateJoin<Any?>(false) }
    // A cancelled pick returns a null uri, which leaves any photo already chosen in place.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> if (uri != null) photo.value = uri }
    // Keyed on picker, so a new launcher gets a new wrapper.
    @Suppress("UNCHECKED_CAST")
    val navigator = remember(picker) { e.m_2(picker as androidx.activity.result.ActivityResultLauncher<Any?>) }
    // The channels the user owns now (users/{uid}.channelIds whose channel still exists, as ChannelCreateTransaction counts).
    LaunchedEffect(userId) {
        val db = FirebaseFirestore.getInstance()
        // A failed read, or a missing or non-list channelIds field, gives an empty list, so the
        // count ends at 0.
        val ids = runCatching { (db.document("users/$userId").get().await().get("channelIds") as? List<*>).orEmpty() }.getOrDefault(emptyList())
        // Blank ids and duplicates are dropped before counting, and each remaining id costs one
        // read. For example, ["a","a",""] leaves only "a", so there is one read. An id whose read
        // fails counts as not existing.
        ownedCount.h(ids.filterIsInstance<String>().filter { it.isNotBlank() }.distinct().count { id ->
            runCatching { db.document("channels/$id").get().await().exists() }.getOrDefault(false)
        })
    }
    // The public link's availability while it is typed: the first commit's check, ActionSuspendLambda kind 17.
    LaunchedEffect(isPublic.value, link.value) { ActionSuspendLambda(isPublic, linkStatus, link, null).invoke(this) }
    // Wraps onBack so it returns Unit, and is remembered per onBack.
    val leave = remember(onBack) { { onBack(); Unit } }
    // Always enabled, so system back never passes through while this screen is shown. The leave,
    // creating and step states go to StateAction2 kind 1, which decides the outcome.
    BackHandler { StateAction2(leave, creating, step, 1).invoke() }
    // The state holders are themselves remembered, so one content object lasts across
    // recompositions; their values are read when it draws, not when it is built.
    val content = remember(context, navigator, userId, scope, onCreated) {
        // The six colours come in the order the step functions take them: white background, text,
        // hint, card, blue accent and translucent divider.
        WallpaperStepContent(
            packed(0xFFFFFFFF), packed(0xFF111111), packed(0xFF8A8F98), packed(0xFFF1F3F6), packed(0xFF2AABEE), packed(0x1F000000),
            leave, context, navigator,
            "app.example/", scope, userId, { id: String -> onCreated(id) }, search, ownedCount, error, step, name, description,
            photo, link, isPublic, linkStatus, creating,
        )
    }
    // Every change of step animates. A value that is not a ChannelSettingsScreen would fail this
    // cast.
    AnimatedContent(
        targetState = step.value as ChannelSettingsScreen,
        modifier = Modifier.fillMaxSize().background(Color.White),
        transitionSpec = { (AnimationSpecFunction(8).invoke(this) as k1.d0_2).real() },
        label = "channel setup",
    ) { shown ->
        val animated: k1.m_2 = this
        // Passes the step this slot was created for (shown), not step.value, so the outgoing page
        // keeps drawing its own step while it slides away.
        ComposeBridge.Lowered { c, ch -> content.invoke(animated, shown, c, ch) }
    }
}

/**
 * Draws the top row: Back on the left, then the title, which is weighted to take the free width,
 * then the action.
 */
@Composable
private fun StepBar(title: String, textColor: Color, accent: Color, onBack: () -> Unit, action: String?, onAction: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("Back", color = accent) }
        Text(title, Modifier.weight(1f), color = textColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        // A null action hides the button, and onAction is then never called.
        if (action != null) TextButton(onClick = onAction) { Text(action, color = accent) }
    }
}

@Composable
private fun StepError(error: String?) {
    // Draws only when there is visible text, so setting error to null or "" hides the line.
    if (!error.isNullOrBlank()) Text(error, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = Color(0xFFE53935), fontSize = 14.sp)
}

/**
 * The flow's first step (WallpaperStepContent step 0): the new-message menu with its search [query], New Group
 * ([onNewGroup]) and New Channel ([onNewChannel], with the [ownedCount] of the three free channels); [onBack] leaves.
 */
fun ChannelSetupStep(
    query: String, onQueryChange: (String) -> Unit, ownedCount: Int, background: Long, textColor: Long, hintColor: Long,
    cardColor: Long, accentColor: Long, dividerColor: Long, onBack: () -> Unit, onNewGroup: () -> Unit, onNewChannel: () -> Unit,
    error: String?, composer: androidx.compose.runtime.Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    Column(Modifier.fillMaxSize().background(color(background))) {
        StepBar("New Message", color(textColor), color(accentColor), onBack, null) {}
        OutlinedTextField(query, onQueryChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp), placeholder = { Text("Search") }, singleLine = true)
        Spacer(Modifier.padding(top = 8.dp))
        // The query is trimmed and matched case-insensitively against the labels only. For
        // example, "chan" leaves just New Channel, while a blank query shows both entries. The "of
        // 3" limit is fixed text here.
        val entries = listOf(Triple("New Group", null, onNewGroup), Triple("New Channel", "$ownedCount of 3 channels", onNewChannel))
            .filter { query.isBlank() || it.first.contains(query.trim(), ignoreCase = true) }
        Column(Modifier.padding(horizontal = 8.dp).clip(RoundedCornerShape(12.dp)).background(color(cardColor))) {
            // A divider goes only before entries after the first, so when the filter leaves one
            // entry there is no divider.
            entries.forEachIndexed { index, (label, hint, action) ->
                if (index > 0) HorizontalDivider(color = color(dividerColor))
                // The whole row is the tap target, not just its label.
                Column(Modifier.fillMaxWidth().clickable { action() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Text(label, color = color(accentColor), fontSize = 16.sp)
                    // Only New Channel has a hint line.
                    if (hint != null) Text(hint, color = color(hintColor), fontSize = 13.sp)
                }
            }
        }
        StepError(error)
    }
}

/**
 * The flow's second step (WallpaperStepContent step 1): the channel's [name] and [description] with its [photo]
 * (a tap on it runs [onPickPhoto]); [onBack] returns to the menu, Next ([onNext]) checks the name and goes on.
 */
fun editChannelDetails(
    name: String, description: String, photo: Uri?, background: Long, textColor: Long, hintColor: Long, cardColor: Long,
    accentColor: Long, dividerColor: Long, onNameChange: (String) -> Unit, onDescriptionChange: (String) -> Unit,
    onPickPhoto: () -> Unit, onBack: () -> Unit, onNext: () -> Unit, error: String?, composer: androidx.compose.runtime.Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    Column(Modifier.fillMaxSize().background(color(background))) {
        StepBar("New Channel", color(textColor), color(accentColor), onBack, "Next", onNext)
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Tapping the circle always runs onPickPhoto, so a chosen photo can be replaced.
            Box(Modifier.size(64.dp).clip(CircleShape).background(color(cardColor)).clickable { onPickPhoto() }, contentAlignment = Alignment.Center) {
                // AsyncImage loads the picked Uri. Without a photo, the circle shows a "Photo"
                // label instead.
                if (photo != null) AsyncImage(photo, "Channel photo", Modifier.fillMaxSize())
                else Text("Photo", color = color(accentColor), fontSize = 13.sp)
            }
            // The name field is weighted to fill the row beside the photo.
            OutlinedTextField(name, onNameChange, Modifier.weight(1f).padding(start = 12.dp), label = { Text("Channel name") }, singleLine = true)
        }
        HorizontalDivider(color = color(dividerColor))
        // No singleLine here, so the description can span several lines.
        OutlinedTextField(description, onDescriptionChange, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Description (optional)") })
        Text("You can provide an optional description for your channel.", Modifier.padding(horizontal = 16.dp), color = color(hintColor), fontSize = 13.sp)
        StepError(error)
    }
}

/**
 * The flow's last step (WallpaperStepContent step 2): the channel's type, public ([isPublic]) with its [link] after
 * [linkPrefix] and the link's [linkStatus], or private (a new invite link); Create ([onCreate]) while not [creating];
 * [onBack] returns to the details.
 */
fun SettingsRow(
    isPublic: Boolean, link: String, linkPrefix: String, linkStatus: UsernameStatus, creating: Boolean, background: Long,
    textColor: Long, hintColor: Long, cardColor: Long, accentColor: Long, dividerColor: Long, error: String?,
    onPublicChange: (Boolean) -> Unit, onLinkChange: (String) -> Unit, onBack: () -> Unit, onCreate: () -> Unit,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = ComposeBridge.call(composer, changed) {
    Column(Modifier.fillMaxSize().background(color(background))) {
        // While creating, the action reads "Creating…" and taps are ignored, so a second Create
        // cannot start until creating turns false.
        StepBar("Channel Type", color(textColor), color(accentColor), onBack, if (creating) "Creating\u2026" else "Create") { if (!creating) onCreate() }
        Column(Modifier.padding(horizontal = 8.dp).clip(RoundedCornerShape(12.dp)).background(color(cardColor))) {
            // Two fixed rows, Public first. The row tap and its radio button pass the same value.
            listOf(true to "Public Channel", false to "Private Channel").forEach { (value, label) ->
                Row(Modifier.fillMaxWidth().clickable { onPublicChange(value) }.padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = isPublic == value, onClick = { onPublicChange(value) })
                    Text(label, color = color(textColor), fontSize = 16.sp)
                }
            }
        }
        // The link field and its status appear only for a public channel. Switching to private
        // hides the link here but does not clear its value.
        if (isPublic) {
            OutlinedTextField(link, onLinkChange, Modifier.fillMaxWidth().padding(16.dp), label = { Text("Public link") },
                prefix = { Text(linkPrefix) }, singleLine = true)
            // Idle, and any status not listed, falls to the neutral hint.
            val status = when (linkStatus) {
                UsernameStatus.Checking -> "Checking link\u2026"
                UsernameStatus.Available -> "This link is available."
                UsernameStatus.Taken -> "This link is already taken."
                // This only describes the rule; the check itself happens where linkStatus is set.
                UsernameStatus.Invalid -> "Use 5-32 letters, digits or _, starting with a letter."
                UsernameStatus.Reserved -> "This link is reserved."
                else -> "People can find the channel by this link."
            }
            // Only an available link gets the accent colour; every other status uses the hint
            // colour.
            Text(status, Modifier.padding(horizontal = 16.dp), color = if (linkStatus == UsernameStatus.Available) color(accentColor) else color(hintColor), fontSize = 13.sp)
        } else {
            // No link field is shown for a private channel, since its invite link comes from
            // creation.
            Text("Private channels can only be joined by their invite link, made when the channel is created.",
                Modifier.padding(16.dp), color = color(hintColor), fontSize = 13.sp)
        }
        StepError(error)
    }
}
