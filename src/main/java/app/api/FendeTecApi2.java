/*
 * Each method issues one FendeTecApi call through a new auth client with the language from
 * resources. Generate and list deliver the body, while save and delete deliver true on 200. A 401
 * reruns the same method with its original arguments once the token refresh returns true.
 */
package app.api;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import org.json.JSONArray;

/**
 * The loader for FendeTecApi (WinSlips): generate a slip (501-504 when fewer games were found),
 * save one, list the user's slips, delete one.
 */
public class FendeTecApi2 {

    public static void searchWinSlips(String type, int games, int time, Callback callback) {
        // 501 through 504 pass to the caller as null with that exact status, so it can tell the
        // four codes apart instead of getting a flat 500.
        ApiClient.createAuthClient().create(FendeTecApi.class).generateWinSlips(App.context.getString(R.string.lang), type, games, time)
                .enqueue(new ResponseHandler<>(callback, false,
                        outer -> searchWinSlips(type, games, time, new FendeTecMatchesCallback(new FendeTecMatchesParent(outer))),
                        200, 501, 502, 503, 504));
    }

    public static void saveSlip(JSONArray matches, double totalOdd, String type, String selection, Callback callback) {
        // totalOdd is sent as its String.valueOf text; for example, 3.5 becomes "3.5" and 12.0
        // becomes "12.0".
        ApiClient.createAuthClient().create(FendeTecApi.class)
                .addFendeTec(App.context.getString(R.string.lang), matches, String.valueOf(totalOdd), type, selection)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> saveSlip(matches, totalOdd, type, selection, new BooleanCallback(new BooleanParent(outer))), 200));
    }

    public static void getMySlips(Callback callback) {
        ApiClient.createAuthClient().create(FendeTecApi.class).getWinSlips(App.context.getString(R.string.lang))
                .enqueue(new ResponseHandler<>(callback, false, outer -> getMySlips(new WinSlipsCallback(new WinSlipsParent(outer))), 200));
    }

    public static void deleteSlip(int id, Callback callback) {
        ApiClient.createAuthClient().create(FendeTecApi.class).deleteFendeTec(App.context.getString(R.string.lang), id)
                .enqueue(new ResponseHandler<>(callback, true,
                        outer -> deleteSlip(id, new BooleanResultCallback(new BooleanResultParent(outer))), 200));
    }
}
