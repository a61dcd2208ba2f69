// Stand-in: Compose UI's PlatformTextInputSession under the minified name m4.s0_2 (the same interface): a = view,
// a(request) = startInputMethod (suspends until the session ends); c = the coroutine scope of the ui's session
// (AndroidPlatformTextInputSession's, read through LibraryPrivates). Kotlin callers import m4.a.
package m4

import android.view.View
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession

typealias s0_2 = PlatformTextInputSession

val s0_2.a: View get() = view

suspend fun s0_2.a(request: Any): Nothing = startInputMethod(request as PlatformTextInputMethodRequest)

val s0_2.c: kotlinx.coroutines.CoroutineScope
    get() = app.reflect.LibraryPrivates.field(this, "coroutineScope") as kotlinx.coroutines.CoroutineScope
