package app.api;

/** Holds the response handler of FendeTecApi2.deleteSlip, whose caller gets the retried result. */
public class BooleanResultParent {
    public final ResponseHandler outer;

    public BooleanResultParent(ResponseHandler outer) {
        this.outer = outer;
    }
}
