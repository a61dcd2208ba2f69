/*
 * Draws the send panel for a media preview. A full-width Box holds a Column with an optional video
 * trim bar above a glass caption field. Over the Box's bottom edge sits a Row with glass picker
 * and edit buttons for photos, a flexible gap and the send button. The constructor's shared state
 * holders are read to decide what is shown and are handed to the child composables and to the
 * remembered send action. The content property wraps invoke so AnimatedVisibility can run it
 * through x2.ComposeBridge.call.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.story.ComposeLambda4
import app.avatar.HazeChildContent

/**
 * Needed because the state holders are cast to x2.c1_2<Any?> and the callbacks and states are cast
 * to Any?-typed signatures below.
 */
@Suppress("UNCHECKED_CAST")
class SendPanelContent(
	private val padding: Dp,
	private val isVideo: Boolean,
	private val mediaUri: Uri?,
	private val startColor: MutableLongState,
	private val endColor: MutableLongState,
	private val sheetState: hh.s_2,
	private val isUploading: MutableState<Boolean>,
	private val progress: MutableLongState,
	private val borderColor: MutableLongState,
	private val draftText: MutableState<String>,
	private val showHint: Boolean,
	private val onClick: () -> Unit,
	private val isEnabled: Boolean,
	private val flagState: MutableState<Boolean>,
	private val navigator: m4.t2_2,
	private val scrollState: q3.l,
	private val onPick: ((Any) -> Unit)?,
	private val isRecording: MutableState<Boolean>,
	private val isPaused: MutableState<Boolean>,
	private val isCancelled: MutableState<Boolean>,
	private val transitionSpec: l1.c_2,
	private val onSelect: (Any, Any, Any) -> Unit,
	private val errorHandler: x2.h1_2,
	private val onRetry: (Any) -> Unit,
	private val isSent: MutableState<Boolean>,
	private val isFailed: MutableState<Boolean>,
	private val context: Context,
	private val uiState: MutableState<Boolean>,
	private val hasAttachment: MutableState<Boolean>,
	private val isLocked: MutableState<Boolean>,
) {
	/** The panel as lowered AnimatedVisibility content (MediaPreviewContent3's send row). */
	val content: Function3<AnimatedVisibilityScope, androidx.compose.runtime.Composer, Int, Unit>
		get() = { scope, composer, changed -> x2.ComposeBridge.call(composer, changed) { scope.invoke() } }

	/**
	 * Declared on AnimatedVisibilityScope so that content can call scope.invoke().
	 */
	@Composable
	operator fun AnimatedVisibilityScope.invoke() {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 8.dp)
		) {
			// The bottom padding leaves room under the caption for the Row, which is aligned to
			// the bottom of the same Box.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(bottom = padding)
			) {
				// The trim bar is shown for videos once their duration is known
				if (
					isVideo &&
					!isUploading.value &&
					progress.longValue > 0L
				) {
					// Duration comes from progress, the start from startColor, the end from
					// endColor and the playhead from borderColor. The end is clamped to the
					// duration, so an end of 12000 with a duration of 9000 is passed as 9000.
					VideoTrimBar(
						uri = mediaUri,
						duration = progress.longValue,
						start = startColor.longValue,
						end = endColor.longValue.coerceAtMost(
							progress.longValue
						),
						progress = borderColor.longValue,
						onChange = remember(startColor, endColor) {
							// Remembered with the two trim state holders as keys, so the change
							// handler is rebuilt only when those holders are replaced.
							ComposeLambda4(
								28,
								startColor,
								endColor
							)
						},
						modifier = Modifier
							.fillMaxWidth()
					)
					Spacer(
						Modifier
							.height(8.dp)
					)
				}
				// The caption field grows from 40 dp to at most 80 dp inside the glass container.
				HazeChildContent(
					sheetState,
					true,
					RoundedCornerShape(20.dp),
					Modifier
						.fillMaxWidth()
						.heightIn(min = 40.dp, max = 80.dp),
					2.dp,
					Color(0xFF30383E),
					Color.Black.copy(alpha = 0.36f),
					Color.White.copy(alpha = 0.18f),
					1.dp,
					28.dp,
					0.018f,
				) {
					CaptionInputContent(
						isUploading = isUploading,
						draftText = draftText,
						showHint = showHint,
						onClick = onClick,
						isEnabled = isEnabled,
						flagState = flagState,
						navigator = navigator,
						scrollState = scrollState,
					)
				}
			}
			Row(
				modifier = Modifier
					.align(Alignment.BottomCenter)
					.fillMaxWidth(),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// The picker needs a pick callback, and videos never get one.
				if (onPick != null && !isVideo) {
					HazeChildContent(
						sheetState,
						true,
						RoundedCornerShape(22.dp),
						Modifier
							.width(50.dp)
							.height(44.dp),
						2.dp,
						Color(0xFF36414A),
						Color(0xFF243039).copy(alpha = 0.38f),
						Color.White.copy(alpha = 0.2f),
						1.dp,
						28.dp,
						0.018f,
					) {
						// The picker button is ChatWallpaperContent2's case 1 (its action the crop transition).
						val pickerButton = ChatWallpaperContent2(
							mediaUri ?: Uri.EMPTY,
							onPick,
							transitionSpec,
							scrollState,
							isRecording as x2.c1_2<Any?>,
							isPaused as x2.c1_2<Any?>,
							isCancelled as x2.c1_2<Any?>,
							draftText as x2.c1_2<Any?>,
							uiState as x2.c1_2<Any?>,
							hasAttachment as x2.c1_2<Any?>,
						)
						x2.ComposeBridge.Lowered { composer, changed -> pickerButton.invoke(t1.u_2, composer, changed) }
					}
				}
				// For a video the Row holds only the spacer and the send button.
				if (!isVideo) {
					// The 8 dp gap is added only when a picker button sits before the edit button.
					if (onPick != null) {
						Spacer(
							Modifier
								.width(8.dp)
						)
					}

					HazeChildContent(
						sheetState,
						true,
						RoundedCornerShape(22.dp),
						Modifier
							.width(50.dp)
							.height(44.dp),
						2.dp,
						Color(0xFF36414A),
						Color(0xFF243039).copy(alpha = 0.38f),
						Color.White.copy(alpha = 0.2f),
						1.dp,
						28.dp,
						0.018f,
					) {
						// The lowered button over the box scope: the three busy flags first, then the other four states in the
						// order the call listed them.
						val editButton = WallpaperGlassContent2(
							mediaUri ?: Uri.EMPTY,
							transitionSpec,
							navigator,
							scrollState,
							isRecording as x2.c1_2<Any?>,
							isPaused as x2.c1_2<Any?>,
							isCancelled as x2.c1_2<Any?>,
							uiState as x2.c1_2<Any?>,
							isUploading as x2.c1_2<Any?>,
							flagState as x2.c1_2<Any?>,
							isLocked as x2.c1_2<Any?>,
							isVideo,
						)
						x2.ComposeBridge.Lowered { composer, changed -> editButton.invoke(t1.u_2, composer, changed) }
					}
				}
				// Taking all the leftover width pushes the send button to the end of the Row.
				Spacer(
					Modifier
						.weight(1f)
				)
				// The send action is rebuilt whenever any of the listed keys changes, and
				// otherwise the same instance is reused across recompositions.
				val sendAction = remember(
					isRecording,
					isPaused,
					isCancelled,
					transitionSpec,
					scrollState,
					onSelect,
					draftText,
					errorHandler,
					onRetry,
					isVideo,
					progress,
					startColor,
					endColor,
					mediaUri,
					isSent,
					isFailed,
					context,
				) {
					// transitionSpec.real is cast to a Float Animatable, and the callbacks and
					// states are cast to the Any?-typed parameters the action takes.
					VideoTrimAction(
						transitionSpec.real as androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
						scrollState,
						isVideo,
						mediaUri,
						context,
						isRecording,
						isPaused,
						isCancelled,
						uiState,
						progress,
						startColor,
						endColor,
						onSelect as (Any?, Any?, Any?) -> Unit,
						onRetry as (Any?) -> Unit,
						draftText as MutableState<Any?>,
						errorHandler,
						isSent,
						isFailed as MutableState<Any?>,
					)
				}
				// The button is visible only while recording, paused, cancelled and sent are all
				// false. If any one of them becomes true, for example isSent after a send, the
				// button is hidden.
				SendButton(
					sheetState,
					sendAction,
					contentDescription = if (
						isVideo
					) {
						"Send video"
					} else {
						"Send photo"
					},
					isVisible = !isRecording.value &&
						!isPaused.value &&
						!isCancelled.value &&
						!isSent.value,
					isUpload = isSent.value,
				)
			}
		}
	}
}
