/*
 * Retrofit declarations for topics: reading one, following it, replying, praising, the pay list
 * and the categories. The first four answer with TopicInfoResponse directly rather than inside a
 * Result, so ApiCallback cannot serve them. They send topic_id as a string, not an int.
 */
package com.galmevex.network;

import com.galmevex.bean.TopicInfoResponse;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.topic.TopicCategory;
import com.galmevex.bean.topic.TopicVipResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface TopicApi {

    @FormUrlEncoded
    @POST("/api/topic/getTopicInfo")
    public void getTopicInfo(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            Callback<TopicInfoResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/collect")
    public void collect(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            Callback<TopicInfoResponse> callback);

    /**
     * Retrofit URL-encodes content as a form field, so any text, including line breaks, can be
     * sent.
     */
    @FormUrlEncoded
    @POST("/api/topic/addReply")
    public void addReply(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            @Field("content") String content,
            Callback<TopicInfoResponse> callback);

    @FormUrlEncoded
    @POST("/api/topic/praise")
    public void praise(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            Callback<TopicInfoResponse> callback);

    /**
     * Answers through a Result with a TopicVipResult and sends only caller-built params.
     */
    @FormUrlEncoded
    @POST("/api/topic/getPayList")
    public void getPayList(
            @FieldMap Map<String, String> params,
            Callback<Result<TopicVipResult>> callback);

    @FormUrlEncoded
    @POST("/api/topic/getTopicCategory")
    public void getTopicCategory(
            @Field("token") String token,
            Callback<Result<List<TopicCategory>>> callback);
}
