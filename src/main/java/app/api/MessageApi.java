package app.api;

public interface MessageApi {
    /**
     * Sends a name, an email and a body. The reply is untyped, as Object.
     */
    @je.o_2("https://backend.example/public/api/{lang}/message/add")
    @je.e_2
    he.b_2<Object> addMessage(@je.s_2("lang") String lang, @je.c_2("name") String name, @je.c_2("email") String email, @je.c_2("body") String body);
}
