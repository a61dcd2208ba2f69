/*
 * Draws the two stages of the tools list: SearchScreen passes its query, loading state, results
 * and callbacks straight to PaymentUtils.ActionContent, and UserActions shows the picked
 * instrument with two buttons. Both take the Composer and changed flags from their caller, and
 * neither keeps any state of its own.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/** The tools list's pieces (ChatRouteContent): the instrument search, and the tools for the picked instrument. */
object RouteScreens {
    /** The instrument search (PaymentUtils.ActionContent) over the [results] found. */
    @JvmStatic
    fun SearchScreen(
        query: String, onQueryChange: Function1<*, *>, selected: PipInstrument?, results: List<PipInstrument>?,
        loading: Boolean, onLoading: Function1<*, *>, onSearch: Function0<*>, onPick: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        // The untyped callbacks are cast to Any?-typed functions to match ActionContent's
        // parameters. A null results list is passed as an empty one, so ActionContent gets the
        // same empty list either way.
        @Suppress("UNCHECKED_CAST")
        PaymentUtils.ActionContent(
            query, onQueryChange as Function1<Any?, Any?>, selected, results.orEmpty(), loading, onLoading as Function1<Any?, Any?>,
            onSearch as Function0<Any?>, onPick as Function1<Any?, Any?>, composer, changed,
        )
    }

    /** The picked [instrument]'s title and its two tools: [onCalculator] and [onCalendar] open their routes. */
    @JvmStatic
    fun UserActions(instrument: PipInstrument, onCalculator: Function0<*>, onCalendar: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            // Stacks the symbol, the title and both buttons vertically at full width, with no
            // added spacing between them.
            Column(Modifier.fillMaxWidth()) {
                Text(instrument.symbol, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
                Text(instrument.title, color = Muted, fontSize = 14.sp)
                // Each tap invokes its callback and ignores what it returns, so any route change
                // happens only inside the caller's lambda.
                OutlinedButton(onClick = { onCalculator.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("Pip value calculator") }
                OutlinedButton(onClick = { onCalendar.invoke() }, modifier = Modifier.fillMaxWidth()) { Text("Economic calendar") }
            }
        }
}
