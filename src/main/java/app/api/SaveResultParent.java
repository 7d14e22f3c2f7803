package app.api;

/** Holds the response handler of LiveAnalysisSaver.saveLiveAnalysis, whose caller gets the retried result. */
public class SaveResultParent {
    public final ResponseHandler outer;

    public SaveResultParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
