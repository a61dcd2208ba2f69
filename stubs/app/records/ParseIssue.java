// Stand-in: play-services-fido's unsupported-value exception of the constant ParsedValue parses (see there).
package app.records;

public class ParseIssue extends Exception {
    public ParseIssue(String message) {
        super(message);
    }
}
