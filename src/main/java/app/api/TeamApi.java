package app.api;

import com.zenrolia.win2win.model.Team;

public interface TeamApi {
    /**
     * Searches by the given name and answers with a Team array.
     */
    @je.o_2("https://backend.example/public/api/{lang}/team/search")
    @je.e_2
    he.b_2<Team[]> searchTeams(@je.s_2("lang") String lang, @je.c_2("name") String name);
}
