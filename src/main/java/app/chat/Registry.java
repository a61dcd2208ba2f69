/*
 * One process-wide set that keeps insertion order and rejects duplicate entries.
 */
package app.chat;

import java.util.LinkedHashSet;

public abstract class Registry {
    public static final LinkedHashSet entries = new LinkedHashSet();
}
