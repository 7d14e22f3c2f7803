package app.api;

/** Holds the response handler of CommentaryRepository.getMatch, whose caller gets the retried result. */
public class MatchParent {
    public final ResponseHandler outer;

    public MatchParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
