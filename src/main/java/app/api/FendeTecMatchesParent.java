package app.api;

/** Holds the response handler of FendeTecApi2.searchWinSlips, whose caller gets the retried result. */
public class FendeTecMatchesParent {
    public final ResponseHandler outer;

    public FendeTecMatchesParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
