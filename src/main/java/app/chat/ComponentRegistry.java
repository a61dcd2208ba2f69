package app.chat;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

// Shared map and set, both kept in insertion order.
public abstract class ComponentRegistry {
    /**
     * Static, so shared across the process; neither collection is synchronized, so concurrent
     * callers need their own lock.
     */
    public static final LinkedHashMap registeredItems = new LinkedHashMap();
    public static final LinkedHashSet registeredKeys = new LinkedHashSet();
    public static final LinkedHashSet settledKeys = new LinkedHashSet();
}
