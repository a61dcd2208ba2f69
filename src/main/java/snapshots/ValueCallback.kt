package snapshots

/** The media send bar's text-field callback (kind 19, remembered per [onChange]): hands the new text to [onChange]. */
class ValueCallback(private val kind: Int, private val onChange: Function1<Any?, Unit>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) = onChange(value)
}
