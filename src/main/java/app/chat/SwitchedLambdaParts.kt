@file:Suppress("UNCHECKED_CAST")

package app.chat

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import x2.ComposeBridge

/** A click that only keeps the tap from reaching what lies below (SwitchedComposableLambda kind 6's box, kind 3). */
class ClickActions(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** The same for kind 14's full-size box under the picker (kind 19). */
class EmptyActions(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** The picker's dismiss (kind 20): the picker is hidden. */
class ToggleActions(val visibleState: MutableState<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        (visibleState as MutableState<Any?>).value = false
    }
}

/** The picker's result (kind 1): the picker is hidden and the picked item handed on ([context] kept as given). */
class ContextActions(@Suppress("unused") val context: Context, val onPicked: Function1<*, *>, val visibleState: MutableState<*>, val kind: Int) :
    (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(picked: Any?) {
        (visibleState as MutableState<Any?>).value = false
        (onPicked as Function1<Any?, Any?>).invoke(picked)
    }
}

/**
 * The feedback button (kind 0): in comment mode it opens the comment field ([feedbackState] true), else it runs
 * [onFeedback].
 */
class FeedbackActions(val onFeedback: Function0<*>, val commentMode: MutableState<*>, val feedbackState: MutableState<*>, val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (commentMode.value == true) (feedbackState as MutableState<Any?>).value = true else onFeedback.invoke()
    }
}

/** A glass style the wallpaper picker offers. */
enum class GlassOptionType { CLEAR, FROSTED, TINTED }

/** One option of the glass picker: its [type], [icon], [title] and [subtitle]. */
class GlassOption(val type: GlassOptionType, val icon: ImageVector?, val title: String, val subtitle: String)

/** A page of SwitchedComposableLambda kind 9's dots: the page's [items], whether paging is [enabled], the dot [limit]. */
class PageInfo(val items: List<*>, val enabled: Boolean, val limit: Int)

/**
 * Kind 9's dot tap (a function reference to the channel's next page): the index moves on one page, wrapping after
 * the last.
 */
class PageActions(val pageState: MutableState<*>, val indexState: MutableState<*>, val viewModel: ChannelViewModel) :
    kotlin.jvm.internal.FunctionReferenceImpl(0, viewModel, ChannelViewModel::class.java, "nextPage", "nextPage()V", 0), () -> Any? {
    override fun invoke(): Any? {
        val size = (pageState.value as PageInfo?)?.items?.size ?: return Unit
        if (size > 0) (indexState as MutableState<Any?>).value = (((indexState.value as Number?)?.toInt() ?: 0) + 1) % size
        return Unit
    }
}

object NoticeComposables {
    /** A notice: [title] (bold, when not blank) over [message], with an OK that runs [onAction]. */
    @JvmStatic
    fun notice(title: String, message: String, onAction: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.padding(16.dp)) {
                if (title.isNotBlank()) Text(title, fontWeight = FontWeight.SemiBold)
                Text(message)
                TextButton(onClick = { onAction.invoke() }) { Text("OK") }
            }
        }
    }

    /** [items] as checked rows; a tap hands (item, false) to [onChange] (the rows are the selected ones). */
    @JvmStatic
    fun selectionList(items: Set<*>, onChange: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val change = onChange as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            Column {
                for (item in items) {
                    Row(Modifier.clickable { change(item to false) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = true, onCheckedChange = { change(item to it) })
                        Text(item.toString())
                    }
                }
            }
        }
    }
}

object SelectionComposables {
    /** The selected items as rows; a tap hands the set without that item to [onSelectionChange]. */
    @JvmStatic
    fun selectionContent(selected: Set<*>, onSelectionChange: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val change = onSelectionChange as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            Column {
                for (item in selected) {
                    Row(Modifier.clickable { change(selected - item) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = true, onCheckedChange = { change(selected - item) })
                        Text(item.toString())
                    }
                }
            }
        }
    }
}
