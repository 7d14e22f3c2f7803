package app.api;

public interface UserAnalysisApi {
    /**
     * Saves an analysis for one match, identified by its long id.
     */
    @je.o_2("https://backend.example/public/api/{lang}/user_analysis/save")
    @je.e_2
    he.b_2<Object> saveUserAnalysis(@je.s_2("lang") String lang, @je.c_2("match_id") long matchId);
}
