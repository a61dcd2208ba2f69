package app.chat

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * The channel editor page as lowered code calls it (d2.LambdaDispatcher kind 7: the view model, the back action and
 * a String callback that takes routes, as the home's navigate callbacks do): the channel settings route's editor,
 * app.navigation2.ChannelSettingsRoute, with the same three values.
 */
object ChannelEditorKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ChannelEditorPage(
        viewModel: app.channel3.ChannelViewModel?, onBack: Function0<*>, onNavigate: Function1<*, *>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        val navigate = onNavigate as (String) -> Any?
        app.navigation2.ChannelSettingsRoute(viewModel!!, { route -> navigate(route) }, { onBack.invoke() })
    }
}
