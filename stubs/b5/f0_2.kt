// Stand-in: compose-ui's TextInputServiceAndroid (internal) under the minified name b5.f0_2 (the same class), its view
// as a (its lazy BaseInputConnection is built from it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package b5

import android.view.View
import androidx.compose.ui.text.input.TextInputServiceAndroid

typealias f0_2 = TextInputServiceAndroid

val TextInputServiceAndroid.a: View get() = this.view
