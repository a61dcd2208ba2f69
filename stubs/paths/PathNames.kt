// Stand-in: ui-graphics' Path factory and members under the readable names package paths uses: PathFactory.create()
// = Path(), PathImpl.addRoundRect(path, roundRect) = path.addRoundRect(roundRect).
package paths

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

object PathFactory {
    @JvmStatic fun create(): Path = Path()
}

object PathImpl {
    @JvmStatic fun addRoundRect(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)
}
