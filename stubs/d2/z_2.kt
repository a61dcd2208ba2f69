// Stand-in: the app's text-field value-change lambda under the minified name d2.z_2 (R8 put it in foundation's text
// package). Kind 2 (app.chat.AttachmentBarContent's input field) keeps the new TextFieldValue in [state] and hands
// it on to [onValueChange].
package d2

class z_2(private val onValueChange: Function1<*, *>, private val state: x2.c1_2<Any?>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        state.value = value
        @Suppress("UNCHECKED_CAST")
        (onValueChange as Function1<Any?, Any?>).invoke(value)
    }
}
