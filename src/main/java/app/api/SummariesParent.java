package app.api;

/** Holds the response handler of CommentaryRepository.fetchSummary, whose caller gets the retried result. */
public class SummariesParent {
    public final ResponseHandler outer;

    public SummariesParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
