/*
 * Retrofit API with one GET to getPuneRadios.php that yields a BaseResponse.
 */
package com.talnolio.network;

import com.talnolio.model.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("getPuneRadios.php")
    Call<BaseResponse> getRadios();
}
