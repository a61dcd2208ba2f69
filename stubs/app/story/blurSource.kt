// Stand-in: Haze's Modifier.haze(state) (the haze source) under the readable name app.story.blurSource: hh.b_2.a,
// which records where the source is laid out (see hh/s_2.kt: no blur).
package app.story

import androidx.compose.ui.Modifier

fun Modifier.blurSource(state: LayoutScope): Modifier = hh.b_2.a(this, state)
