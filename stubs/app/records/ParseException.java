// Stand-in: play-services-fido's unsupported-value exception of the constant ParsedValueThird parses (see there).
package app.records;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
