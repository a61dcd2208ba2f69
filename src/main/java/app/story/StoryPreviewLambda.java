/*
 * Composable body of the story preview, showing either an inline video preview or a still image
 * depending on the show-video state and whether the media is a video. The video path keys its
 * content to the preview uri and derives whether playback should stay active. It also looks up the
 * media's trim range and passes remembered callbacks that write new start and end edits into two
 * maps keyed by the media uri. The image path loads the image request into a fill-size image, with
 * remembered callbacks that update the load and error states. Each remembered callback is rebuilt
 * when a map or state it writes to changes.
 */
package app.story;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.lambdas.ContentScale2;
import app.feed.AsyncImageKt;
import app.image.ImageRequest;
import j3.PendingMap;
import app.modifier.FillElement;
import app.modifier.SizeModifiers;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmptyHolder;
import x2.MutableState;

public final class StoryPreviewLambda implements Function2 {
    public final boolean isVideo;
    public final Uri previewUri;
    public final PendingMap trimRanges;
    public final Uri mediaUri;
    public final PendingMap startEdits;
    public final PendingMap endEdits;
    public final ImageRequest imageRequest;
    public final MutableState loadState;
    public final MutableState errorState;
    public final MutableState showVideoState;
    public final MutableState playingState;
    public final MutableState trimState;
    public final MutableState selectionState;

    public StoryPreviewLambda(boolean isVideo, Uri previewUri, PendingMap trimRanges, Uri mediaUri, PendingMap startEdits, PendingMap endEdits, ImageRequest imageRequest, MutableState loadState, MutableState errorState, MutableState showVideoState, MutableState playingState, MutableState trimState, MutableState selectionState) {
        this.isVideo = isVideo;
        this.previewUri = previewUri;
        this.trimRanges = trimRanges;
        this.mediaUri = mediaUri;
        this.startEdits = startEdits;
        this.endEdits = endEdits;
        this.imageRequest = imageRequest;
        this.loadState = loadState;
        this.errorState = errorState;
        this.showVideoState = showVideoState;
        this.playingState = playingState;
        this.trimState = trimState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        boolean active = true;
        // The body is skipped only when the caller reports no change, meaning (changed & 3) equals
        // 2, and the composer agrees.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            boolean showVideo = (Boolean) this.showVideoState.getValue();
            ComposerEmpty empty = ComposerEmptyHolder.EMPTY;
            // Both conditions must hold. A video whose show-video state is false, or any image,
            // takes the still-image path.
            if (showVideo && this.isVideo) {
                composer.startReplaceGroup(-2093364881);
                Uri uri = this.previewUri;
                // The movable group keyed by previewUri ties the video preview's remembered state
                // to that uri. The second endGroup below closes it.
                composer.startMovableGroup(-1730095101, uri);
                // The preview stays active while playing, trimming or while a selection is pending.
                if (!(Boolean) this.playingState.getValue() && !VideoPickerFunctions.isTrimActive(this.trimState) && this.selectionState.getValue() == null) {
                    active = false;
                }
                Uri media = this.mediaUri;
                // The range is looked up by mediaUri, while the preview content is keyed by
                // previewUri.
                TrimRange range = (TrimRange) this.trimRanges.get(media);
                PendingMap starts = this.startEdits;
                boolean startChanged = composer.changed(starts) | composer.changedInstance(media);
                Object startValue = composer.rememberedValue();
                if (startChanged || startValue == empty) {
                    // The start-edit and end-edit putters differ only in their map and kind, 2 and
                    // 3. Each is rebuilt when its map or the media uri changes.
                    startValue = new MapValuePutter(starts, media, 2);
                    composer.updateRememberedValue(startValue);
                }
                Function1 onStart = (Function1) startValue;
                PendingMap ends = this.endEdits;
                boolean endChanged = composer.changed(ends) | composer.changedInstance(media);
                Object endValue = composer.rememberedValue();
                if (endChanged || endValue == empty) {
                    endValue = new MapValuePutter(ends, media, 3);
                    composer.updateRememberedValue(endValue);
                }
                VideoPickerFunctions.videoPreview(uri, active, range, onStart, (Function1) endValue, null, composer, 0);
                // The two endGroup calls close the movable group and then the replace group, the
                // reverse of the order in which they were opened.
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2092774982);
                FillElement fill = SizeModifiers.FILL_SIZE;
                MutableState load = this.loadState;
                boolean loadChanged = composer.changed(load);
                MutableState error = this.errorState;
                boolean bothChanged = loadChanged | composer.changed(error);
                Object loadValue = composer.rememberedValue();
                if (bothChanged || loadValue == empty) {
                    // The load callback takes both states, so it is rebuilt when either one
                    // changes; the error callback below needs only the error state.
                    loadValue = new StateUpdateAction(load, error, 3);
                    composer.updateRememberedValue(loadValue);
                }
                Function1 onLoad = (Function1) loadValue;
                boolean errorChanged = composer.changed(error);
                Object errorValue = composer.rememberedValue();
                if (errorChanged || errorValue == empty) {
                    errorValue = new StateUpdater(error, 1);
                    composer.updateRememberedValue(errorValue);
                }
                Function1 onError = (Function1) errorValue;
                // "Story preview" is the content description given to the image.
                AsyncImageKt.asyncImage(this.imageRequest, "Story preview", fill, null, null, null, onLoad, onError, ContentScale2.DEFAULT, composer, 0x1B0, 64120);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
