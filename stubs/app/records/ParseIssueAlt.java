// Stand-in: play-services-fido's unsupported-value exception of the constant ParsedValueAlt parses (see there).
package app.records;

public class ParseIssueAlt extends Exception {
    public ParseIssueAlt(String message) {
        super(message);
    }
}
