package app.api;

import com.zenrolia.win2win.model.Match;

public interface MatchApi {
    @je.f_2("https://backend.example/public/api/{lang}/match/{id}")
    he.b_2<Match> getMatch(@je.s_2("lang") String lang, @je.s_2("id") long id);

    /**
     * isPlayed is a boxed Integer, so callers may pass null. The other filters are Strings.
     */
    @je.o_2("https://backend.example/public/api/{lang}/match")
    @je.e_2
    he.b_2<Match[]> searchMatches(@je.s_2("lang") String lang,
                             @je.c_2("is_today") String isToday,
                             @je.c_2("is_played") Integer isPlayed,
                             @je.c_2("leagues") String leagues,
                             @je.c_2("body") String body);
}
