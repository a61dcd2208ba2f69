package app.story;

/**
 * Plain mutable holder with no synchronization. The fields start as false and 0.
 */
public final class FlagCounter {
    public boolean flag;
    public int count;

    // Kotlin callers (StoryCameraKt) read the flag as active and the count as the session's generation.
    public boolean getActive() { return flag; }
    public boolean isActive() { return flag; }
    public void setActive(boolean active) { flag = active; }
    public int getGeneration() { return count; }
    public void setGeneration(int generation) { count = generation; }
}
