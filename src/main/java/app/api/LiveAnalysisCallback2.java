/*
 * Casts the result to LiveAnalysisData and forwards it with the untouched status to
 * parent.outer.callback; null data passes through the cast.
 */
package app.api;

import com.zenrolia.win2win.model.LiveAnalysisData;

public class LiveAnalysisCallback2 implements Callback {

    public final LiveAnalysisParent parent;

    public LiveAnalysisCallback2(LiveAnalysisParent parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object data, int status) {
        LiveAnalysisData analysisData = (LiveAnalysisData) data;
        parent.outer.callback.onResult(analysisData, status);
    }

}
