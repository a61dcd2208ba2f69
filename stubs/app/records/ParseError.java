// Stand-in: play-services-fido's unsupported-value exception of the constant StringEnumValue parses (see there).
package app.records;

public class ParseError extends Exception {
    public ParseError(String message) {
        super(message);
    }
}
