package app.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * LottieAsset for a sticker whose asset path may be null (EmojiCatalog's built-ins carry none):
 * with a path it plays the asset, without one it draws nothing, as LottieAnimation does for a
 * composition that never arrives.
 */
@Composable
fun LottieAsset(assetPath: String?, modifier: Modifier) {
    if (assetPath != null) LottieAsset(assetPath = assetPath, modifier = modifier)
}
