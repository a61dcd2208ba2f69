// Stand-in: Compose ui-text's PlatformTypefaces (internal in ui-text) under the minified name a5.q_2, with the members
// app.stub.DummyPlatformBridge overrides: c = createDefault(weight, style), x = createNamed(family, weight, style).
package a5

import android.graphics.Typeface

interface q_2 {
    fun c(weight: l, flags: Int): Typeface
    fun x(style: n_2, weight: l, flags: Int): Typeface
}
