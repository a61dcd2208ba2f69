// Stand-in: transport-runtime's SQLiteEventStore.Function (a step run on the event database) under the look-alike name
// events.EventFunction.
package events;

public interface EventFunction {
    Object apply(Object input);
}
