/*
 * Retrofit declaration that fetches the token user's comments one page at a time. page picks which
 * page, and the answer is a Page of EvaluateItem inside a Result.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.evaluate.EvaluateItem;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface EvaluateApi {

    @FormUrlEncoded
    @POST("/api/evaluate/getCommentByUser")
    public void getCommentByUser(
            @Field("token") String token,
            @Field("page") int page,
            Callback<Result<Page<EvaluateItem>>> callback);
}
