// Stand-in: play-services-fido's unsupported-value exception of the constant TokenHolder parses (see there).
package app.records;

public class ParseFailureException extends Exception {
    public ParseFailureException(String message) {
        super(message);
    }
}
