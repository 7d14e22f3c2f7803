package app.api;

import com.zenrolia.win2win.model.FenleMex;

public interface FenleMexApi2 {
    @je.o_2("https://service.example/public/api/{lang}/fenlemex/delete")
    @je.e_2
    he.b_2<Object> deleteFenleMex(@je.s_2("lang") String lang, @je.c_2("notebets") String notebets);

    @je.o_2("https://service.example/public/api/{lang}/fenlemex/add")
    @je.e_2
    he.b_2<FenleMex> addFenleMex(@je.s_2("lang") String lang, @je.c_2("match_id") long matchId, @je.c_2("bet") String bet, @je.c_2("odd") String odd, @je.c_2("type") String type);

    @je.o_2("https://service.example/public/api/{lang}/fenlemex")
    @je.e_2
    he.b_2<FenleMex[]> getNoteBets(@je.s_2("lang") String lang, @je.c_2("type") String type, @je.c_2("is_success") Integer is_success);
}
