package app.api;

/**
 * Sends a purchase's type and receipt as form fields under the {lang} path.
 */
public interface PurchaseApi {

    @je.e_2
    @je.o_2("https://app.example/public/api/{lang}/purchase/save")
    he.b_2<Object> savePurchase(
            @je.s_2("lang") String lang,
            @je.c_2("type") String type,
            @je.c_2("receipt") String receipt
    );

}
