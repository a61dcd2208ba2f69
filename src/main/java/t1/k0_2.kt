package t1

import android.net.Uri
import app.chat.ImageUtils

/**
 * The restart of ImageUtils.CropImageDialog, which R8 merged under t1.k0_2 (its case 3): composes the
 * dialog again with the texts it resolved, its own changed bits (forced to re-read) and defaults.
 */
class k0_2(
    private val imageUri: Uri,
    private val title: String?,
    private val confirmLabel: String?,
    private val onCancel: Function0<*>,
    private val onCropped: Function1<*, *>,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ImageUtils.CropImageDialog(imageUri, title, confirmLabel, onCancel, onCropped, composer as x2.s_2, x2.j_2.G(changed or 1), defaults)
        return Unit
    }
}
