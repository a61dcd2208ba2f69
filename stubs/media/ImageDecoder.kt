// Stand-in: media3-datasource's DataSourceBitmapLoader under the readable name media.ImageDecoder, as
// app.firestore.CallManager3 kind 2 (its load step) reads it: source = its DataSource.Factory (private in the served
// class), decode = BitmapUtil.decode of the bytes read, with no limit on the output size.
package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.common.C
import androidx.media3.datasource.BitmapUtil
import androidx.media3.datasource.DataSource

class ImageDecoder(@JvmField val source: DataSource.Factory) {
    companion object {
        @JvmStatic
        fun decode(data: ByteArray, options: BitmapFactory.Options?): Bitmap = BitmapUtil.decode(data, data.size, options, C.LENGTH_UNSET)
    }
}
