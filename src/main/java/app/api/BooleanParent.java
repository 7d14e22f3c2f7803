package app.api;

/** Holds the response handler of FendeTecApi2.saveSlip, whose caller gets the retried result. */
public class BooleanParent {
    public final ResponseHandler outer;

    public BooleanParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
