package app.api;

import com.zenrolia.win2win.model.Rallania;
import com.zenrolia.win2win.model.RallaniaUser;

/**
 * Both calls take the same type value. The second answers with RallaniaUser instead of Rallania.
 */
public interface RallaniaApi {

    @je.o_2("https://backend.example/public/api/{lang}/rallania")
    @je.e_2
    he.b_2<Rallania> getRallania(@je.s_2("lang") String lang, @je.c_2("type") String type);

    @je.o_2("https://backend.example/public/api/{lang}/rallania/user")
    @je.e_2
    he.b_2<RallaniaUser> getRallaniaUser(@je.s_2("lang") String lang, @je.c_2("type") String type);
}
