package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import app.internal.LayoutScope
import app.story.PostingChannelsHolder
import app.story.StoryRepository
import x2.ComposeBridge

/** The action a home page hands on when its user signs out (the Profile tab's button). */
const val SIGN_OUT_ACTION = 1

/**
 * The Profile tab as ChatScreenContent3 calls it: the profile page (ProfilePage) with its sign-out button, which
 * clears the page's holder ([onSignOut]), then hands SIGN_OUT_ACTION to [onAction], which signs out.
 */
fun SignOutButton(changed: Int, onSignOut: () -> Unit, onAction: (Int) -> Unit, composer: Composer) =
    ComposeBridge.call(composer, changed) { ProfilePage(onSignOut = { onSignOut(); onAction(SIGN_OUT_ACTION) }) }

/**
 * The Settings tab's pages as ChatScreenContent3 draws them ([queue] the page, below [topInset] dp):
 * SettingsPage, whose back returns to the list ([onDismiss]) and whose choice of a page is handed on
 * by its name ([onDraftChange]).
 */
fun ThemedContent(
    context: ChannelViewModel,
    queue: AppTab,
    onDraftChange: (String) -> Unit,
    onDismiss: () -> Unit,
    topInset: Float,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = ComposeBridge.call(composer, changed) {
    val appContext = LocalContext.current
    val uid by context.currentUid.collectAsState()
    val postingChannels = remember(uid) { PostingChannelsHolder(uid.orEmpty(), StoryRepository(appContext), emptyList<Any>()) }
    Box(Modifier.fillMaxSize().padding(top = topInset.dp)) {
        SettingsPage(onDismiss, queue, { onDraftChange(it.name) }, context, postingChannels, null, "", null, {}, {}, {})
    }
}

/**
 * A page's top bar (ChatScreenContent3's Tools and Settings pages): [title] at the start and the
 * [trailing] content at the end, in [modifier] within [slot]. The other arguments are the bar's
 * optional parts, which these pages leave out.
 */
fun TopBar(
    title: String,
    timeoutMillis: Long,
    subtitleMillis: Long,
    showBack: Boolean,
    onBack: (() -> Unit)?,
    trailing: Any?,
    leading: Any?,
    subtitle: String?,
    showTitle: Boolean,
    centered: Boolean,
    highlighted: Boolean,
    elevation: Float,
    horizontalPadding: Float,
    verticalPadding: Float,
    overlay: Boolean,
    slot: LayoutScope,
    modifier: androidx.compose.ui.Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = ComposeBridge.call(composer, 0) {
    Row(modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showTitle) Text(title, Modifier.weight(1f))
        if (trailing != null) {
            @Suppress("UNCHECKED_CAST")
            (ComposeBridge.composable(trailing) as @Composable () -> Unit)()
        }
    }
}

/** The Tools page (ToolsScreen) under its bar; [onFilterChange] takes the bar's title and whether a tool is open. */
fun FilterHeader(
    slot: LayoutScope,
    labelRes: Int,
    text: String,
    iconRes: Int,
    onFilterChange: (String, Boolean) -> Unit,
    onTextSubmit: (String?, Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) = ComposeBridge.call(composer, changed) { ToolsScreen(64f, onFilterChange) }

/** The Tools page's trailing label while its filter is edited (a composable lambda): nothing of its own to show. */
class LabelIcon(private val iconRes: x2.i1_2, private val timeoutMillis: Long, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) { }
}

/**
 * The Main tab's page: the invest wallet (InvestScreen), whose admin is a channel's owner (the one who credits its
 * subscribers). Its arguments are what the wallet's host hands InvestNavGraph (a rate pair, the currency [key] with its
 * quote in [colors], the value in that currency as [score]); nothing fills them yet, so the wallet keeps its own (USD).
 */
fun DetailsContent(
    context: ChannelViewModel,
    page: Int,
    title: String?,
    first: Double,
    second: Double,
    key: String,
    colors: AppColors?,
    score: Double?,
    onRatiosChange: (Double, Double) -> Unit,
    onTextInput: (String) -> Unit,
    onPageReset: () -> Unit,
    onTitleClear: () -> Unit,
    total: Int,
    onValuesChange: (Float?, Float?, Boolean) -> Unit,
    onAction: (Int) -> Unit,
    composer: Composer,
    changed: Int,
) = ComposeBridge.call(composer, changed) {
    val owned by context.channels.collectAsState()
    InvestScreen(0f, MaterialTheme.colorScheme.background.luminance() < 0.5f, owned.isNotEmpty())
}

/** The Details tab's screen: [details] has nothing to show yet; [onDetailsChange] takes its edits. */
fun DetailsScreen(context: ChannelViewModel, details: DetailsState, onDetailsChange: (DetailsState) -> Unit, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) { }
