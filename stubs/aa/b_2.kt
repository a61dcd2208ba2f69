// Stand-in: a semantics block under the minified name aa.b_2, a pool lambda chosen by kind. Kind 24 (the
// story camera's gallery thumbnail box) is the only one called; it adds no property of its own.
package aa

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class b_2(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
