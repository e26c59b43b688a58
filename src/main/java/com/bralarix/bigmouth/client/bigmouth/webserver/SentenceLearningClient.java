package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningBookCountVo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LevelCountCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ListenTimeCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningUpdateLevelCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <strong>Description : 学习的接口 </strong> <br>
 */
public interface SentenceLearningClient {
    /**
     * 根据书ID查询
     * 
     * @param book
     *            bookId
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/book")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByBook(
            @Query("bookId") String book);

    /**
     * queryByID
     * 
     * @param book
     *            bookId
     * @param sentenceLearningId
     *            id
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/learning/id")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningBySentenceLearningId(
            @Query("bookId") String book, @Query("sentenceLearningId") String sentenceLearningId);

    /**
     * queryCollect
     *
     * @param bookId
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/collect")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByCollect(
            @Query("bookId") String bookId);

    /**
     * queryDifficulty
     * 
     * @param bookId
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/difficulty")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByDifficulty(
            @Query("bookId") String bookId);

    /**
     * queryLevel
     * 
     * @param bookId
     * @param level
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/level")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByLevel(
            @Query("bookId") String bookId, @Query("level") int level);

    /**
     * queryLevelGroup
     * 
     * @param bookId
     * @param level
     * @param levelGroup
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/levelGroup")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByLevelGroup(
            @Query("bookId") String bookId, @Query("level") int level,
            @Query("levelGroup") int levelGroup);

    /**
     * queryStory
     * 
     * @param bookId
     * @param storyId
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/story")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByStory(@Query("bookId") String bookId,
            @Query("storyId") String storyId);

    /**
     * queryWord
     * 
     * @param bookId
     * @param word
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/word")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByWord(@Query("bookId") String bookId, @Query("word") String word);

    /**
     * querySpeakTime
     * 
     * @param book
     * @param speakTime
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/sentence/byspeaktime")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningBySpeakTime(
            @Query("bookId") String book, @Query("speakTime") String speakTime);

    /**
     * queryListenSpeakTime
     * 
     * @param book
     * @param listenTime
     * @return Response<List<SentenceLearning>>
     */
    @GET("sentenceLearning/sentence/bylistentime")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByListenTime(
            @Query("bookId") String book, @Query("listenTime") String listenTime);

    /**
     * updateCollect
     *
     * 更新收藏句子
     * 
     * @param sentenceLearning
     * @return Response
     */
    @POST("sentenceLearning/update/collect")
    Call<Response> updateCollect(@Body SentenceLearningCo sentenceLearning);

    /**
     * updateLearningCount
     *
     * 更新句子学习次数
     * 
     * @param learningCounts
     * @return Response
     */
    @POST("sentenceLearning/update/count")
    Call<Response> updateLearningCount(
            @Body List<LearningCountDto> learningCounts);

    /**
     * updateLevel
     * 
     * 更新level和level分组
     * 
     * @param sentenceLearningLevel
     * @return Response
     */
    @POST("sentenceLearning/update/level")
    Call<Response> updateLevel(@Body SentenceLearningUpdateLevelCo sentenceLearningLevel);

    /**
     * resetLevel
     * 
     * 根据bookid 初始化一本书中的level
     * 
     * @param bookId
     * @return Response
     */
    @POST("sentenceLearning/level/reset")
    Call<Response> resetLevel(@Query("bookId") String bookId);

    /**
     * 随机分配句子到分组中
     *
     * @param bookId
     * @return Response
     */
    @POST("sentenceLearning/update/level/group/split/random")
    Call<Response> splitLevelGroupByRandom(@Query("bookId") String bookId);

    /**
     * 按顺序号分配句子到分组中
     * 
     * @param bookId
     * @return Response
     */
    @POST("sentenceLearning/update/level/group/split/order")
    Call<Response> splitLevelGroupByOrder(@Query("bookId") String bookId);

    /**
     * 所有学过的句子：看录音和原文的总数
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/all/learned")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByAllLearned(@Query("bookId") String bookId);

    /**
     *
     *今日提升的句子：每天最大的level-前一天最大的level 的差，就是今日提升的句子
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/all/todayImprove")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByTodayImprove(@Query("bookId") String bookId);

    /**
     * 获取掌握的句子
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/all/master")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByAllMaster(@Query("bookId") String bookId);

    /**
     * 所有导入的句子
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/all/import")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByAllImport(@Query("bookId") String bookId);

    /**
     * 根据场景和场景子类查询level
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/level/scene")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByLevelScene(@Query("bookId") String bookId,
                                                                            @Query("level") String level,
                                                                            @Query("scene") String scene);

    /**
     * 根据场景、场景子类、功能性查询
     *
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/level/scene/function")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningByLevelSceneFunction(@Query("bookId") String bookId,
                                                                                    @Query("level") String level,
                                                                                    @Query("scene") String scene,
                                                                                    @Query("function") String function);

    /**
     * queryLevelCount
     * 
     * 获取书籍学习梯度
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/level/count")
    Call<MultiResponse<LevelCountCo>> getLevelCount(
            @Query("bookId") String bookId);

    /**
     * queryListenTimeCount
     * 
     * 获取书籍听次级下的句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/listentime/count")
    Call<SingleResponse<ListenTimeCountDto>> getSentenceLearningCountGroupByListenTime(
    		@Query("bookId") String bookId);

    /**
     * querySpeakTimeCount
     * 
     * 获取书籍说次级下的句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/speaktime/count")
    Call<SingleResponse<ListenTimeCountDto>> getSentenceLearningCountGroupBySpeakTime(
    		@Query("bookId") String bookId);

    /**
     * queryListenSpeed
     * 
     * 获取书籍听次级下的count无导入的句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/listen/slow")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningListenSlow(
    		@Query("bookId") String bookId);

    /**
     * queryListenBack
     * 
     * 获取书籍听次级下的count广度回顾句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/listen/back")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningListenBack(
    		@Query("bookId") String bookId);

    /**
     * queryListenTrainEx
     * 
     * 获取书籍听次级下的count刻意训练句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/listen/train/ex")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningListenTrainEx(
    		@Query("bookId") String bookId);

    /**
     * querySpeakSpeed
     * 
     * 获取书籍说次下的count无导入的句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/speak/slow")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningSpeakSlow(
            @Query("bookId") String bookId);

    /**
     * querySpeakBack
     * 
     * 获取书籍说次级下的count广度回顾句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/speak/back")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningSpeakBack(
    		@Query("bookId") String bookId);

    /**
     * querySpeakTrainEx
     * 
     * 获取书籍说次级下的count刻意训练句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/speak/train/ex")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningSpeakTrainEx(
    		@Query("bookId") String bookId);

    /**
     * queryMasterPush
     * 
     * 获取书籍说次级下的count推送句子
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/sentence/strong/master/push")
    Call<MultiResponse<SentenceLearningCo>> getSentenceLearningMasterPush(
    		@Query("bookId") String bookId);

    /**
     * queryLearningCount
     * 
     * 获取书籍学习数据统计
     * 
     * @param bookId
     * @return Response
     */
    @GET("sentenceLearning/learning/book/count")
    Call<MultiResponse<LearningBookCountVo>> getLearningCount(
    		@Query("bookId") String bookId);
}
