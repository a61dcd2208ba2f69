// Stand-in: foundation's CoreTextField collector under the minified name d2.o0_2; kind 0 is the collector of
// CoreTextField's `snapshotFlow { writeable }` effect (state: the field's d2.i1_2) (start the input session while writeable and focused, else
// end it). The library keeps it private: this hands each value on to the library's own collector
// (CoreTextFieldKt$CoreTextField$2$1$2), built with the state, text input service, real selection manager and
// IME options.
package d2

import app.reflect.LibraryPrivates
import kotlinx.coroutines.flow.FlowCollector

class o0_2(
    private val kind: Int,
    state: Any,
    textInputService: b5.d0_2,
    manager: o2.a1_2,
    imeOptions: b5.o_2,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val real = LibraryPrivates.construct(
        "androidx.compose.foundation.text.CoreTextFieldKt\$CoreTextField\$2\$1\$2", state, textInputService, manager.real, imeOptions,
    ) as FlowCollector<Any?>

    override suspend fun emit(value: Any?) {
        if (kind != 0) throw UnsupportedOperationException("d2.o0_2($kind) is not joined")
        real.emit(value)
    }
}
