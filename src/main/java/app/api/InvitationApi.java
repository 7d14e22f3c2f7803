package app.api;

public interface InvitationApi {
    @je.n_2("https://service.example/public/api/{lang}/invitation/redeem")
    @je.e_2
    he.b_2<Object> redeem(@je.s_2("lang") String lang, @je.c_2("code") String code);
}
