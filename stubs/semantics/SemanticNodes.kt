// Stand-in: semantics internals under readable names, declared with only the members app.state.ActionDispatcher uses
// (nothing in the build makes one): SemanticNode (its id: kind 14; its description text: kind 15), and a property
// set on a receiver (kind 28: SemanticProperties.setValue(receiver, holder.value), the content description: a GUESS).
package semantics

import android.content.res.Resources
import androidx.compose.ui.semantics.contentDescription

abstract class SemanticNode {
    abstract val id: Int
    abstract fun describe(resources: Resources): String?
}

typealias PropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

abstract class PropertyHolder {
    abstract val value: Any?
}

object SemanticProperties {
    /** Sets the receiver's content description to [value] (GUESS: which semantics property the file does not say). */
    @JvmStatic
    fun setValue(receiver: PropertyReceiver, value: Any?) {
        receiver.contentDescription = value as String
    }
}
