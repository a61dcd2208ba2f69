// Stand-in: transport-runtime's Clock under the look-alike name time.TimeSource (now = getTime, in milliseconds).
package time;

public interface TimeSource {
    long now();
}
