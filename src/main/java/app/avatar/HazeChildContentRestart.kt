package app.avatar

import l3.r_2
import s3.p0_2
import s3.u0_2
import s3.w_2

/**
 * The restart lambdas of ComposeUiHelpers' HazeChildContent: variant 0 is registered after the panel with
 * an overlay layer, 1 after the plain panel; both draw it again with the values resolved in that pass and
 * the caller's masks, so defaulted parameters resolve the same way.
 */
class HazeChildContentRestart(
    private val hazeState: hh.s_2,
    private val dark: Boolean,
    private val shape: u0_2,
    private val modifier: r_2,
    private val borderWidth: Float,
    private val tintColor: w_2?,
    private val overlayTint: w_2?,
    private val backgroundColor: Long,
    private val blurScale: Float,
    private val blurRadius: Float,
    private val noiseFactor: Float,
    private val overlayShape: p0_2?,
    private val content: f3.s_2,
    private val changed: Int,
    private val changed1: Int,
    private val duration: Int,
    private val variant: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, ignored: Int) {
        HazeChildContent(
            hazeState, dark, shape, modifier, borderWidth, tintColor, overlayTint, backgroundColor, blurScale,
            blurRadius, noiseFactor, overlayShape, content, composer, x2.j_2.G(changed or 1), x2.j_2.G(changed1), duration,
        )
    }
}

/** The restart lambda of ComposeUiHelpers' UploadProgressIndicator: the dialog again for the same raw progress. */
class UploadProgressIndicatorRestart(
    private val progress: Float,
    private val label: String?,
    private val changed: Int,
    private val duration: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, ignored: Int) {
        UploadProgressIndicator(progress, label, composer, x2.j_2.G(changed or 1), duration)
    }
}
