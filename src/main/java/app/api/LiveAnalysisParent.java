package app.api;

/** Holds the response handler of CommentaryRepository.fetchCommentary, whose caller gets the retried result. */
public class LiveAnalysisParent {
    public final ResponseHandler outer;

    public LiveAnalysisParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
