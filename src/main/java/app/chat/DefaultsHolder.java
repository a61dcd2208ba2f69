/*
 * Holds one shared BitmapMemoryCache, built with argument 8 when the class loads.
 */
package app.chat;

public abstract class DefaultsHolder {
    public static final BitmapMemoryCache DEFAULT_CACHE = new BitmapMemoryCache(8);
}
