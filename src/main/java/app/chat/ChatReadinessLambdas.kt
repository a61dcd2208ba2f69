package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/** The fixed contents of the secure-chat readiness page (ChatReadinessContent): its back button's arrow and its retry label. */
object ChatReadinessLambdas {
    @JvmField
    val iconButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    @JvmField
    val actionButtonContent: @Composable RowScope.() -> Unit = {
        Text("Try again")
    }
}

/**
 * The readiness page's round badge (kind 0): a lock in [accent] while secure chat is prepared, a
 * check once [readyState] holds true.
 */
class ReadinessBadgeContent(private val kind: Int, private val accent: Long, private val readyState: x2.c1_2<Boolean>) :
    Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                if (readyState.value) Icons.Filled.CheckCircle else Icons.Filled.Lock,
                contentDescription = if (readyState.value) "Ready" else "Preparing",
                tint = Color(accent.toULong()),
            )
        }
    }
}
