package app.api;

/** Holds the response handler of CommentaryRepository.getMatches and searchMatches, whose caller gets the retried result. */
public class LiveMatchesParent {
    public final ResponseHandler outer;

    public LiveMatchesParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
