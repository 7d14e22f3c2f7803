package app.api;

import com.zenrolia.win2win.model.FendeTec;
import com.zenrolia.win2win.model.FendeTecMatch;

import org.json.JSONArray;

/**
 * Win slip endpoints. Every absolute URL carries {lang}, filled from the lang argument.
 */
public interface FendeTecApi {

    @je.f_2("https://app.example/public/api/{lang}/fendetec")
    he.b_2<FendeTec[]> getWinSlips(
            @je.s_2("lang") String lang
    );

    @je.b_2("https://app.example/public/api/{lang}/fendetec/delete/{id}")
    he.b_2<Object> deleteFendeTec(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

    @je.e_2
    @je.o_2("https://app.example/public/api/{lang}/fendetec/add")
    he.b_2<Object> addFendeTec(
            @je.s_2("lang") String lang,
            @je.c_2("matches") JSONArray matches,
            @je.c_2("odd") String odd,
            @je.c_2("type") String type,
            @je.c_2("selection") String selection
    );

    /**
     * The Java names differ from the field names sent: matches goes out as games and margin as
     * time.
     */
    @je.e_2
    @je.o_2("https://app.example/public/api/{lang}/fendetec/generate")
    he.b_2<FendeTecMatch[]> generateWinSlips(
            @je.s_2("lang") String lang,
            @je.c_2("type") String type,
            @je.c_2("games") int matches,
            @je.c_2("time") int margin
    );
}
