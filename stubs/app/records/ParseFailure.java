// Stand-in: play-services-fido's unsupported-value exception of the constant ParsedValueFourth parses (see there).
package app.records;

public class ParseFailure extends Exception {
    public ParseFailure(String message) {
        super(message);
    }
}
