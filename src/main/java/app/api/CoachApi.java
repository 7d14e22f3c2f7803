package app.api;

import com.zenrolia.win2win.model.CoachData;

/**
 * A single coach endpoint whose lang and id arguments fill the path placeholders.
 */
public interface CoachApi {

    @je.f_2("https://app.example/public/api/{lang}/coach/{id}")
    he.b_2<CoachData> getCoach(
            @je.s_2("lang") String lang,
            @je.s_2("id") long id
    );

}
