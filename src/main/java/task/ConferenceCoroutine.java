package task;

/** What ReleaseTask releases: anything it holds that has a release step. */
public interface ConferenceCoroutine {
    void release();
}
