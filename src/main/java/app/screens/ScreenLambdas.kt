package app.screens

import android.content.Context
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.CoroutineScope

/** The options of a screen's navigation (app.bringintoview.SwitchingLambda kind 7 uses kind 11); kind 11 sets none. */
class ScreenLambda(@JvmField val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {}
}

/** A screen's launched task on a text (app.bringintoview.SwitchingLambda kind 10, kind 1): its body exists nowhere. */
class ScreenSuspendLambda(
    @JvmField val context: Context,
    @JvmField val text: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("ScreenSuspendLambda($kind) is not joined")
    }
}
