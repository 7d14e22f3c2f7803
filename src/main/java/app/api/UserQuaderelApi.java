package app.api;

public interface UserQuaderelApi {
    @je.o_2("https://service.example/public/api/{lang}/user_quaderel/save")
    @je.e_2
    he.b_2<Object> saveUserQuaderel(@je.s_2("lang") String lang, @je.c_2("match_id") long match_id);
}
