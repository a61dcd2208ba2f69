package app.story;

/**
 * Plain mutable holder with no synchronization. The fields start as false and 0.
 */
public final class FlagCounter {
    public boolean flag;
    public int count;
}
