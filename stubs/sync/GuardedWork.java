// Stand-in: transport-runtime's SynchronizationGuard.CriticalSection under the look-alike name sync.GuardedWork.
package sync;

public interface GuardedWork {
    Object execute();
}
