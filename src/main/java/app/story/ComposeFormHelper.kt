package app.story

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/**
 * Helpers of the story camera and picker forms that Java lambdas call by this holder's name. Only the
 * members whose work the callers show are here.
 */
object ComposeFormHelper {
    /**
     * A sheet opening over a form (CameraScreenContent, the story media picker's host): the keyboard goes down when
     * it shows.
     */
    @JvmStatic
    fun FormEffects(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
        androidx.compose.runtime.LaunchedEffect(Unit) { keyboard?.hide() }
    }

    /** The zoom dial's spoken value: the ratio with one decimal and an "x", e.g. 2.5 gives "2.5x". */
    @JvmStatic
    fun formatZoom(zoom: Float): String = String.format(java.util.Locale.US, "%.1fx", zoom)

    /** Whether a channel's stories ([ids]) hold one that [seenIds] lacks (the feed ring's rule). */
    @JvmStatic
    fun seenStatus(ids: List<String>, seenIds: Set<String>): SeenStatus =
        if (ids.any { it !in seenIds }) SeenStatus.Unseen else SeenStatus.Seen

    /** Shows or hides a dialog by its Boolean state (ActionLambda7 kind 2 hides it). */
    @JvmStatic
    fun setDialogShown(state: x2.c1_2<Boolean>, shown: Boolean) {
        state.value = shown
    }

    /** StateSetter kind 1: writes the flag (false there) into the state. */
    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** Whether the selection ([selected]) is exactly [views]: every one of them and nothing else. */
    @JvmStatic
    fun matchesSelection(views: List<*>, selected: Set<*>): Boolean = selected.size == views.toSet().size && selected.containsAll(views)

    /**
     * The channel a story goes to (RowContentAction restarts it): the holder's selected channels by name, with
     * a check that shows [isSelected]; a tap, while [enabled], turns the check. Shown only while [visible].
     */
    @JvmStatic
    fun PostingChannelRow(
        holder: PostingChannelsHolder, enabled: Boolean, visible: Boolean, isSelected: Boolean, modifier: Modifier,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            if (visible) {
                val names = (holder.selectedChannelFlow.value as? List<*>).orEmpty().filterIsInstance<StoryChannel>().joinToString { it.name }
                val checked = holder.selectedChannelsFlow.value == true || (holder.selectedChannelsFlow.value == null && isSelected)
                Row(
                    modifier.clickable(enabled = enabled) { holder.selectedChannelsFlow.value = !checked }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
                    Text(names, Modifier.padding(start = 8.dp))
                }
            }
        }
    }

    /**
     * A switch row of the posting form (ContentAction kind 0 restarts it): the switch shows [checked] and hands a
     * flip to [onCheckedChange]; a tap on the row runs [onClick]. Shown only while [visible].
     */
    @JvmStatic
    fun FormContent(
        checked: Boolean, visible: Boolean, onCheckedChange: Function1<Any?, *>, onClick: Function0<*>,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            if (visible) {
                Row(Modifier.clickable { onClick.invoke() }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Switch(checked = checked, onCheckedChange = { onCheckedChange.invoke(it) })
                }
            }
        }
    }

    /**
     * Back to the form's start (ResetAllAction): each flag takes [value], the picked media is dropped and the
     * animation snaps back to its start.
     */
    @JvmStatic
    fun resetState(
        scope: CoroutineScope, first: MutableState<Any?>, second: MutableState<Any?>, picked: MutableState<Any?>,
        animation: l1.c_2, fourth: MutableState<Any?>, fifth: MutableState<Any?>, value: Boolean,
    ) {
        first.value = value
        second.value = value
        picked.value = null
        fourth.value = value
        fifth.value = value
        scope.launch { animation.snapTo(0f) }
    }

    /**
     * A picker tile tapped (SharedUriHandler, DialogAction kind 0; the story media picker hands them its states,
     * app.story.VideoPickerContent): while [locked] (the sheet busy or closing) nothing changes; else [uri] leaves the
     * picked list [order] if it is there, else joins it ([multiSelect]) or stands alone in it, and the picker's
     * [message] is cleared. [selected] (the listed keys) stands in only when [order] holds no list.
     */
    @JvmStatic
    fun handleSharedUri(
        selected: Set<*>, multiSelect: Boolean, locked: MutableState<Any?>, message: MutableState<Any?>,
        order: MutableState<Any?>, uri: Uri,
    ) {
        if (locked.value == true) return
        val picked = (order.value as? List<*>) ?: selected.toList()
        val next = when {
            uri in picked -> picked - uri
            multiSelect -> picked + uri
            else -> listOf(uri)
        }
        order.value = next
        message.value = null
    }
}

/** A channel's stories as the viewer has seen them: some unseen, or all seen. */
enum class SeenStatus { Unseen, Seen }
