/*
 * Draws one lazy list row as a full-width Surface in containerColor whose content is built by
 * LambdaAdapter from both lists, the position and onAction, cast to a composable through
 * ComposeBridge.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.LambdaAdapter
import x2.ComposeBridge

class ListItemContent3(
    val containerColor: Color,
    val flat: Boolean,
    val primaryList: List<*>,
    val secondaryList: List<*>,
    val position: Int,
    val onAction: (Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val modifier = Modifier
            .fillMaxWidth(1.0f)
        // The Int overload is a percentage, so corners are 20% of the shorter side.
        val shape = RoundedCornerShape(20)
        // Only shadow elevation changes; tonal elevation stays 0 so the color is never tinted.
        val cardElevation = if (flat) 0.dp else 2.dp
        Surface(
            modifier = modifier,
            shape = shape,
            color = containerColor,
            tonalElevation = 0.dp,
            shadowElevation = cardElevation,
            content = ComposeBridge.composable(LambdaAdapter(primaryList, secondaryList, position, onAction)) as @Composable () -> Unit
        )
    }
}
