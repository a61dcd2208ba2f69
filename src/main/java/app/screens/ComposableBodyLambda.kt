package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.channel3.ChannelViewModel
import app.navigation2.ChannelScreen
import x2.ComposeBridge

/**
 * A pushed screen's body inside its frame (ScreenScaffold hands it the back action, the composer and `$changed`), by
 * kind. Kind 8 is the channel route's page (ScreenContentLambda kind 0): the activity's open channel as the channel
 * route draws it, its routes opened on [second] (the NavHostController), back by the frame's action; [first] (the
 * item click) is kept as given. Other kinds fail.
 */
class ComposableBodyLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind != 8) error("ComposableBodyLambda kind $kind")
        val back = p1 as Function0<*>
        val navController = second as NavHostController
        ComposeBridge.call(p2 as Composer, p3 as Int) {
            val context = LocalContext.current
            val owner = generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }
                .filterIsInstance<ViewModelStoreOwner>().first()
            val viewModel: ChannelViewModel = viewModel(viewModelStoreOwner = owner)
            ChannelScreen(viewModel, true, false, false, { navController.navigate(it) }, { back.invoke() })
        }
        return Unit
    }
}
