/*
 * Declares the form POST that sends a purchase's type and receipt strings under the given language
 * segment.
 */
package app.api;

public interface PurchaseApi {

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("https://app.example/public/api/{lang}/purchase/save")
    retrofit2.Call<Object> savePurchase(
            @retrofit2.http.Path("lang") String lang,
            @retrofit2.http.Field("type") String type,
            @retrofit2.http.Field("receipt") String receipt
    );

}
