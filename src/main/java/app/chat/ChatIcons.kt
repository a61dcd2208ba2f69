package app.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * Content lambdas that R8 kept in one holder: the mark inside a text button's round indicator
 * (TextButtonContent.ContentWithIcon draws it on the label's colour, so it is white); the message editor's leading
 * mark (MessageEditor: a pencil in [coloredIcon]'s colour).
 */
object ChatIcons {
    @JvmField
    val indicatorIcon: f3.s_2 = f3.s_2(composableLambdaInstance(-1418622581, true, @androidx.compose.runtime.Composable {
        Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
    }))

    @JvmStatic
    fun coloredIcon(color: Long, modifier: Modifier, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Icon(Icons.Filled.Edit, contentDescription = null, modifier = modifier, tint = Color(color.toULong()))
    }
}
