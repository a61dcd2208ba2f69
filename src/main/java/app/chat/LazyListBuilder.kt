package app.chat

import app.lambda.ComposableLambda
import app.lazy.LazyListScope

class LazyListBuilder(@JvmField val colorA: Long, @JvmField val colorB: Long, @JvmField val content: () -> Unit) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // Adds a single item whose content is a SettingsCardContent built from colorA, colorB and
        // content.
        LazyListScope.item(p1, null, ComposableLambda(SettingsCardContent(colorA, colorB, content), true, 1331529197), 3)
    }
}
