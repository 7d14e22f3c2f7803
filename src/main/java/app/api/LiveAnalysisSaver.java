package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

/** Unlocks a match's live analyses after a watched ad; the live counterpart of InvitationRedeemer. */
public class LiveAnalysisSaver {

    public static void saveLiveAnalysis(long matchId, Callback callback) {
        ApiClient.createAuthClient().create(UserAnalysisApi.class).saveUserLiveAnalysis(App.context.getString(R.string.lang), matchId)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> saveLiveAnalysis(matchId, new SaveResultCallback(new SaveResultParent(outer))), 200));
    }
}
