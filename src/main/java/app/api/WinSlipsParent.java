package app.api;

/** Holds the response handler of FendeTecApi2.getMySlips, whose caller gets the retried result. */
public class WinSlipsParent {
    public final ResponseHandler outer;

    public WinSlipsParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
