/*
 * The operator list is a GET of all operators. The choice is a form-encoded PATCH carrying
 * operator_id, with its response declared as plain Object rather than a model type.
 */
package app.api;

import com.zenrolia.win2win.model.Operator;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

/** The betting operators, and the user's choice among them. */
public interface OperatorApi {

    @GET("https://backend.example/public/api/{lang}/operator")
    Call<Operator[]> getOperators(@Path("lang") String lang);

    @FormUrlEncoded
    @PATCH("https://backend.example/public/api/{lang}/user/update/operator")
    Call<Object> updateOperator(@Path("lang") String lang, @Field("operator_id") int operatorId);
}
