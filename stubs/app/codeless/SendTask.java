package app.codeless;

/** Stand-in for the analytics SDK's codeless-setup upload (analytics service, not served): sends nothing. */
public class SendTask implements Runnable {
    public final String payload;

    public SendTask(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
