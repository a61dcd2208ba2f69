/*
 * Passes each decoded image header, with its decoder and source, to ImageUtils.limitDecodedSize.
 */
package app.chat;

import android.graphics.ImageDecoder;

public final class ImageHeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        ImageUtils.limitDecodedSize(imageDecoder, imageInfo, source);
    }
}
