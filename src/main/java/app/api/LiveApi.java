package app.api;

import com.zenrolia.win2win.model.Commentary;
import com.zenrolia.win2win.model.Lineups;
import com.zenrolia.win2win.model.LiveAnalysisData;
import com.zenrolia.win2win.model.LiveStats;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Summary;

/**
 * Live-match endpoints. The {lang} and {id} path placeholders are filled from the parameters of
 * the same name.
 */
public interface LiveApi {

    @je.f_2("https://app.example/public/api/{lang}/live/{id}")
    he.b_2<Match> getLive(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

    @je.f_2("https://app.example/public/api/{lang}/live/stats/{id}")
    he.b_2<LiveStats[]> getLiveStats(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

    /**
     * Here id and last_id are sent as form fields, not path segments.
     */
    @je.e_2
    @je.o_2("https://app.example/public/api/{lang}/live/commentaries")
    he.b_2<Commentary[]> getCommentaries(
            @je.s_2("lang") String lang,
            @je.c_2("id") long id,
            @je.c_2("last_id") long lastId
    );

    /**
     * The matchIds parameter goes out under the field name body. isPlayed is a boxed Integer, so
     * callers may pass null.
     */
    @je.e_2
    @je.o_2("https://app.example/public/api/{lang}/live")
    he.b_2<Match[]> getLiveMatches(
            @je.s_2("lang") String lang,
            @je.c_2("leagues") String leagues,
            @je.c_2("is_played") Integer isPlayed,
            @je.c_2("body") String matchIds
    );

    @je.f_2("https://app.example/public/api/{lang}/live/lineups/{id}")
    he.b_2<Lineups> getLineups(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

    @je.f_2("https://app.example/public/api/{lang}/live/analyses/{id}")
    he.b_2<LiveAnalysisData> getLiveAnalysis(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

    @je.f_2("https://app.example/public/api/{lang}/live/summary/{id}")
    he.b_2<Summary[]> getLiveSummary(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

}
