/*
 * Renders one of twelve small UI pieces chosen by an integer variant, with label and detail as the
 * two inputs. Image variants treat label as an image URL and fall back to the first letter of
 * detail. Text variants stack label above detail. The remaining variants pass both values to
 * composables defined elsewhere. The same two strings also feed postUpdater, which stamps them
 * onto a Post as author photo and name.
 */
package app.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emoji.Post
import app.feed.AsyncImage
import app.chat.AppActions
import app.chat.TitleAndSubtitleUi
import app.chat.showSectionHeader
import app.chat.showCallNotice
import screens.showHeader

/**
 * Variant, label and detail are fixed at construction, so showing something else needs a new
 * instance.
 */
class ComposeContent(
    private val label: String?,
    private val variant: Int,
    private val detail: String? = null,
) {
    // Copies a post with the given photo; a null detail keeps the post's current name.
    val postUpdater: (String, Post) -> Post = { _, post ->
        post.copy(
            authorPhotoUrl = label,
            authorName = detail ?: post.authorName,
        )
    }

    @Composable
    fun Content() {
        // There is no else branch, so a variant outside 0 to 11 emits nothing.
        when (variant) {
            // Variants 0, 2 and 9 share one shape: a cropped image filling the parent when label
            // is non-blank, otherwise a letter taken from detail. They differ only in font size
            // and weight, whether detail is trimmed, and whether the box fills the parent.
            0 -> {
                if (!label.isNullOrBlank()) {
                    AsyncImage(
                        model = label,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Box(contentAlignment = Alignment.Center) {
                        // Detail must be non-null when label is blank. An empty detail shows "N",
                        // and "ana" shows "A". Detail is not trimmed here, so " ana" shows a blank
                        // space.
                        Text(
                            text = detail!!.firstOrNull()?.uppercase() ?: "N",
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            // Both label and detail must be non-null for this variant.
            1 -> TitleAndSubtitleUi(label!!, detail!!)
            2 -> {
                if (!label.isNullOrBlank()) {
                    AsyncImage(
                        model = label,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Only this fallback box fills the parent, so the large letter centres in the
                    // whole area rather than in a box sized to the text.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = detail!!.trim().firstOrNull()?.uppercase() ?: "N",
                            color = Color.White,
                            fontSize = 44.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            // Label is a small muted caption above a larger bold detail value, with both centred.
            3 -> {
                Column(
                    modifier = Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = label!!,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                    Text(
                        text = detail!!,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // Label and detail must both be non-null here.
            4 -> showSectionHeader(label!!, detail!!)
            // Variants 5, 6 and 11 pass both values on as nullable, leaving null handling to the
            // callees.
            5 -> AppActions.showFirst(label, detail)
            6 -> AppActions.showSecond(label, detail)
            7 -> {
                // This is a tighter copy of variant 3 with fixed line heights and 4dp between
                // lines.
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Both lines are clamped to one line each, with no ellipsis.
                    Text(
                        text = label!!,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                        maxLines = 1,
                    )
                    Text(
                        text = detail!!,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp,
                        maxLines = 1,
                    )
                }
            }

            8 -> {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Only the white title is ellipsized and kept to one line, so the detail below
                    // may wrap.
                    Text(
                        text = label!!,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Text(
                        text = detail!!,
                        color = Color(0xFFAFC4D6),
                        fontSize = 12.sp,
                        lineHeight = 15.sp,
                    )
                }
            }
            9 -> {
                if (!label.isNullOrBlank()) {
                    AsyncImage(
                        model = label,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Box(contentAlignment = Alignment.Center) {
                        // Detail is trimmed first, so "  bo" shows "B".
                        Text(
                            text = detail!!.trim().firstOrNull()?.uppercase() ?: "N",
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            // Label and detail must both be non-null here.
            10 -> showCallNotice(label!!, detail!!)
            11 -> showHeader(label, detail)
        }
    }
}
