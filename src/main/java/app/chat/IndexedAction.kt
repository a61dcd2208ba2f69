package app.chat

/** An action that captures nothing and does nothing (the flying message bubble's click and long click, kinds 8 and 9). */
class IndexedAction(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** A callback that captures nothing and does nothing (the flying message bubble's link and second callback, kinds 9 and 10). */
class IndexedCallback(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
