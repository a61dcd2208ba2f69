/*
 * Produces a fetch result for a captured object. Kind 0 moves the work to the IO dispatcher. Any
 * other kind wraps a File as a disk-sourced result, with a MIME type looked up from its extension.
 */
package app.story;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class FileFetchSource implements ka.h_2 {
    public final int kind;
    public final Object file;

    public FileFetchSource(Object file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override // ka.h_2
    public final Object a(Continuation continuation) {
        switch (this.kind) {
            case 0:
                return BuildersKt.withContext(Dispatchers.getIO(), new androidx.lifecycle.r_2(this, null, 2), continuation);
            default:
                String separator = yh.b0.b;
                // For non-zero kinds the captured object must be a File, or this cast throws
                // ClassCastException.
                File file = (File) this.file;
                yh.b0 path = u7.w_2.n(file);
                yh.w_2 fileSystem = yh.p_2.a;
                ha.p_2 source = new ha.p_2(path, fileSystem, null, null);
                // getMimeTypeFromExtension returns null for an unknown extension, so mimeType may
                // be null; for photo.jpg the lookup key is jpg.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file));
                return new ka.m_2(source, mimeType, ha.g_2.DISK);
        }
    }
}
