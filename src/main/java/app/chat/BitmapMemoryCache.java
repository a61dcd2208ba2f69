/*
 * An LruCache with no overrides, so maxSize bounds the entry count.
 */
package app.chat;

import android.util.LruCache;

public final class BitmapMemoryCache extends LruCache {
    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }
}
