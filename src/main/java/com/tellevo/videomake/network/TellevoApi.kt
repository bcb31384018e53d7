/*
 * Declares the Retrofit endpoints of the video backend, plus order helpers that turn a wrapped
 * reply into its payload or an error. Each method returns a cold RxJava3 Observable of
 * ApiResponse: no request is sent until a subscription, and each subscription sends a new one.
 * Form calls send a field map of parameters, while body calls send a map or request object that
 * Gson writes as JSON. Paths beginning with "/" resolve from the host root, and the rest resolve
 * under the base URL path set by TellevoApiClient. Several config methods share one path and
 * differ only in their parameters and reply type.
 */
package com.tellevo.videomake.network

import app.prefs.AppPreferences
import app.prefs.uId
import app.prefs.isLogin
import com.tellevo.videomake.models.ABTestConfigResp
import com.tellevo.videomake.models.AIDetectorTemplateModelResponseWrap
import com.tellevo.videomake.models.ActivityModelResponse
import com.tellevo.videomake.models.AliyunTokenResponse
import com.tellevo.videomake.models.AnimeCategoryResponse
import com.tellevo.videomake.models.AnimeJobResult
import com.tellevo.videomake.models.AnimeTaskResult
import com.tellevo.videomake.models.ApiResponse
import com.tellevo.videomake.models.AppConfig
import com.tellevo.videomake.models.AppConfigResponse
import com.tellevo.videomake.models.AvatarPackOrderResponse
import com.tellevo.videomake.models.BannerConfigResponse
import com.tellevo.videomake.models.BannerResponse
import com.tellevo.videomake.models.BeginTaskResult
import com.tellevo.videomake.models.CateConfigResponse
import com.tellevo.videomake.models.CategoryModel
import com.tellevo.videomake.models.ChallengeJobDetailResponse
import com.tellevo.videomake.models.ChallengeJobTopListResponse
import com.tellevo.videomake.models.ChangeFacePhotoCategoryResponseOuter
import com.tellevo.videomake.models.CheckImgContentResponse
import com.tellevo.videomake.models.CheckOrderFinishModel
import com.tellevo.videomake.models.CheckTextContentResponse
import com.tellevo.videomake.models.EditorChoiceColumnListResponse
import com.tellevo.videomake.models.FusionResult
import com.tellevo.videomake.models.GuessLikeResponse
import com.tellevo.videomake.models.HotListResponse
import com.tellevo.videomake.models.InviteCode
import com.tellevo.videomake.models.MaterialsResponse
import com.tellevo.videomake.models.NtpTime
import com.tellevo.videomake.models.OrderVerifyResponse
import com.tellevo.videomake.models.PhotoCategoryResponse
import com.tellevo.videomake.models.PopUpConfigResponse
import com.tellevo.videomake.models.PortrayConfigListResponse
import com.tellevo.videomake.models.PortrayListResponse
import com.tellevo.videomake.models.PortrayResult
import com.tellevo.videomake.models.PortrayResultTaskListResponse
import com.tellevo.videomake.models.ProductListResponse
import com.tellevo.videomake.models.ProductResponse
import com.tellevo.videomake.models.ProfileModel
import com.tellevo.videomake.models.TagListResponse
import com.tellevo.videomake.models.TaskResult
import com.tellevo.videomake.models.TemplateModel
import com.tellevo.videomake.models.TemplateThemeListResponse
import com.tellevo.videomake.models.UserJobModel
import com.tellevo.videomake.models.WXLoginModel
import com.tellevo.videomake.models.WXRequestOrderModel

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import io.reactivex.rxjava3.core.Observable

/**
 * Tellevo API 接口定义
 */
@JvmSuppressWildcards // Retrofit rejects the Map<String, ?> that Kotlin's Map<String, Any> compiles to
interface TellevoApi {

    /**
     * 检查图片内容
     * POST /video_api/check_img
     */
    @FormUrlEncoded
    @POST("/video_api/check_img")
    fun checkLegallyImg(@FieldMap(encoded = true) params: Map<String, Any>): Observable<ApiResponse<CheckImgContentResponse>>

    /**
     * 检查文本内容
     * POST /video_api/check_text
     */
    @FormUrlEncoded
    @POST("/video_api/check_text")
    fun checkLegallyText(@FieldMap(encoded = true) params: Map<String, Any>): Observable<ApiResponse<CheckTextContentResponse>>

    /**
     * 获取素材包信息
     * POST /video_api/get_package_config
     */
    @FormUrlEncoded
    @POST("/video_api/get_package_config")
    fun getMaterials(@FieldMap params: Map<String, Any>): Observable<ApiResponse<MaterialsResponse>>

    /**
     * 获取模板信息
     * GET /api/video/videoeffect/listcid
     */
    @GET("/api/video/videoeffect/listcid")
    fun fetchTemplates(@QueryMap params: Map<String, Any>): Observable<ApiResponse<List<TemplateModel>>>

    /**
     * ab 测试配置
     * POST /video_api/get_config_by_name
     */
    @FormUrlEncoded
    @POST("/video_api/get_config_by_name")
    fun getABTestConfig(@FieldMap params: Map<String, Any>): Observable<ApiResponse<ABTestConfigResp>>

    /**
     * 获取应用配置
     * POST /video_api/get_config
     */
    @FormUrlEncoded
    @POST("/video_api/get_config")
    fun fetchConfig(@FieldMap params: Map<String, Any?>): Observable<ApiResponse<AppConfigResponse>>

    /**
     * app显示配置
     * POST /video_api/get_config_by_name
     */
    @FormUrlEncoded
    @POST("/video_api/get_config_by_name")
    fun getBannerConfig(@FieldMap params: Map<String, Any>): Observable<ApiResponse<BannerConfigResponse>>

    /**
     * 最新的功能tab配置
     * POST /video_api/get_config_by_name
     */
    @FormUrlEncoded
    @POST("/video_api/get_config_by_name")
    fun getCateConfig(@FieldMap params: Map<String, Any>): Observable<ApiResponse<CateConfigResponse>>

    /**
     * 获取首页列表数据
     * POST /video_api/get_hot_list
     */
    @FormUrlEncoded
    @POST("/video_api/get_hot_list")
    fun getHotList(@FieldMap params: Map<String, Any>): Observable<ApiResponse<HotListResponse>>

    /**
     * 获取tag列表数据
     * POST /video_api/search_product_by_tag
     */
    @FormUrlEncoded
    @POST("/video_api/search_product_by_tag")
    fun getTagList(@FieldMap params: Map<String, Any>): Observable<ApiResponse<TagListResponse>>

    /**
     * 获取单个合集
     * POST /video_api/get_single_collection
     */
    @FormUrlEncoded
    @POST("/video_api/get_single_collection")
    fun getCollection(@FieldMap params: Map<String, Any>): Observable<ApiResponse<TemplateThemeListResponse>>

    /**
     * 搜索模板
     * POST /video_api/search_product
     */
    @FormUrlEncoded
    @POST("/video_api/search_product")
    fun searchTemplates(@FieldMap params: Map<String, Any>): Observable<ApiResponse<ProductListResponse>>

    /**
     * 搜索所有模板
     * POST /video_api/search_all_product
     */
    @FormUrlEncoded
    @POST("/video_api/search_all_product")
    fun searchTemplates(@Field("key") key: String): Observable<ApiResponse<ProductListResponse>>

    /**
     * 搜索图片模板
     * POST /video_api/search_img_product
     */
    @FormUrlEncoded
    @POST("/video_api/search_img_product")
    fun searchTemplatesPic(@Field("key") key: String): Observable<ApiResponse<ProductListResponse>>

    /**
     * 获取未登录的游客信息
     * POST /user_api/visitor_login
     */
    @FormUrlEncoded
    @POST("/user_api/visitor_login")
    fun visitorLogin(@FieldMap params: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    /**
     * 微信登录
     * POST /api/video/auth/login/wx
     */
    @POST("/api/video/auth/login/wx")
    fun login(@Body params: Map<String, Any>): Observable<ApiResponse<LoginResponse>>

    /**
     * 获取用户信息-旧接口
     * POST /user_api/get_user_info
     */
    @FormUrlEncoded
    @POST("/user_api/get_user_info")
    fun getUserInfoLegacy(@FieldMap params: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    /**
     * 获取用户信息
     * GET /api/video/user/info
     */
    @GET("user/info")
    fun getUserInfo(): Observable<ApiResponse<LoginResponse>>

    /**
     * 微信登录 - 旧接口（使用 /auth/login/wx 路径）
     * POST /auth/login/wx
     */
    @FormUrlEncoded
    @POST("/auth/login/wx")
    fun loginLegacy(@FieldMap params: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    /**
     * 获取模板详情
     * POST /video_api/get_product_by_id
     */
    @FormUrlEncoded
    @POST("/video_api/get_product_by_id")
    fun getTemplateById(@FieldMap params: Map<String, Any>): Observable<ApiResponse<ProductResponse>>

    /**
     * 获取最新任务结果
     * POST /video_api/get_task_result
     */
    @FormUrlEncoded
    @POST("/video_api/get_task_result")
    fun getTaskResult(@FieldMap params: Map<String, Any>): Observable<ApiResponse<TaskResult>>


    /**
     * 获取阿里云token
     * POST /video_api/get_token
     */
    @FormUrlEncoded
    @POST("/video_api/get_token")
    fun getToken(@FieldMap params: Map<String, Any>): Observable<ApiResponse<AliyunTokenResponse>>

    /**
     * report
     * Method: POST
     * Path:  /tool_api/add_review
     */
    @FormUrlEncoded
    @POST("/tool_api/add_review")
    fun report(@FieldMap(encoded = true) params: Map<String, Any>): Observable<ApiResponse<Any>>


    /**
     * 获取短信验证码
     * Method: POST
     * Path:  /user_api/get_phone_code
     */
    @FormUrlEncoded
    @POST("/user_api/get_phone_code")
    fun getPhoneCode(@FieldMap params: Map<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 验证短信验证码
     * Method: POST
     * Path:  /user_api/verify_phone_code
     */
    @FormUrlEncoded
    @POST("/user_api/verify_phone_code")
    fun verifyPhoneCode(@FieldMap params: Map<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 获取图片分类
     * Method: POST
     * Path:  /video_api/image_cate_list
     */
    @POST("/video_api/image_cate_list")
    fun fetchImageCategory(): Observable<ApiResponse<PhotoCategoryResponse>>

    /**
     * 获取分类数据
     * GET /api/video/videoeffect/cate/list
     */
    @GET("/api/video/videoeffect/cate/list")
    fun fetchCategory(): Observable<ApiResponse<List<CategoryModel>>>
    
    /**
     * 获取分类列表
     * GET /api/video/videoeffect/cate/list
     */
    @GET("videoeffect/cate/list")
    fun fetchVideoEffectCategories(): Observable<ApiResponse<List<VideoEffectCategory>>>
    
    /**
     * 获取视频效果/模板列表（支持分页）
     * GET /api/video/videoeffect/list?page=x&limit=y
     */
    @GET("videoeffect/list")
    fun fetchVideoEffects(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResponse<List<TemplateModel>>>
    
    /**
     * 获取视频效果/模板列表（按分类ID）
     * GET /api/video/videoeffect/listcid?cid=x&page=y&limit=z
     */
    @GET("videoeffect/listcid")
    fun fetchVideoEffectsByCategory(
        @Query("cid") cid: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResponse<List<TemplateModel>>>
    
    /**
     * 获取模板详情（新接口）
     * GET /api/video/videoeffect/detail?id=x
     */
    @GET("videoeffect/detail")
    fun getVideoEffectDetail(@Query("id") id: Int): Observable<ApiResponse<VideoEffectDetailResponse>>
    
    /**
     * 搜索模板（支持分页）
     * GET /api/video/videoeffect/listname?keyword=xxx&page=x&limit=y
     */
    @GET("videoeffect/listname")
    fun searchVideoEffects(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResponse<List<TemplateModel>>>
    
    /**
     * 获取字体列表
     * GET /api/video/font/list?page=x&limit=y
     */
    @GET("font/list")
    fun fetchFonts(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<ApiResponse<FontsResponse>>
    
    /**
     * 获取新版本 Banner 列表
     * GET /api/video/banner/list
     */
    @GET("banner/list")
    fun fetchNewBanner(): Observable<ApiResponse<BannerResponse>>
    
    /**
     * 获取新版本配置列表
     * GET /api/video/config/list
     */
    @GET("config/list")
    fun fetchNewConfig(): Observable<ApiResponse<AppConfig>>

    /**
     * 获取 Banner
     * GET /api/video/banner/list
     */
    @GET("/api/video/banner/list")
    fun fetchBanner(): Observable<ApiResponse<BannerResponse>>

    /**
     * 推荐模板
     * POST /video_api/recommend_product
     */
    @FormUrlEncoded
    @POST("/video_api/recommend_product")
    fun recommendProduct(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ProductListResponse>>

    /**
     * 获取模板列表
     * POST /video_api/image_list
     */
    @FormUrlEncoded
    @POST("/video_api/image_list")
    fun fetchImageTemplates(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ProductListResponse>>

    /**
     * 精选栏目列表
     * POST /video_api/image_featured_list
     */
    @FormUrlEncoded
    @POST("/video_api/image_featured_list")
    fun fetchDEditorChoiceColumnList(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<EditorChoiceColumnListResponse>>

    /**
     * 发现页模板
     * POST /video_api/image_product_list
     */
    @FormUrlEncoded
    @POST("/video_api/image_product_list")
    fun fetchDiscoverTemplates(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ChangeFacePhotoCategoryResponseOuter>>


    /**
     * 用户扣除的次数
     * POST /video_api/product_count
     */
    @FormUrlEncoded
    @POST("/video_api/product_count")
    fun videoProductCount(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 用户扣除的次数
     * POST /video_api/image_product_count
     */
    @FormUrlEncoded
    @POST("/video_api/image_product_count")
    fun imageProductCount(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 人脸融合
     * POST /video_api/face_fusion
     */
    @FormUrlEncoded
    @POST("/video_api/face_fusion")
    fun faceFusion(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<FusionResult>>

    /**
     * 弹窗配置
     * POST /video_api/get_config_by_name
     */
    @FormUrlEncoded
    @POST("/video_api/get_config_by_name")
    fun getMainPopupConfig(@FieldMap params: Map<String, Any>): Observable<ApiResponse<PopUpConfigResponse>>

    /**
     * 推荐图片模板
     * POST /video_api/recommend_img_product
     */
    @FormUrlEncoded
    @POST("/video_api/recommend_img_product")
    fun recommendImgProduct(@FieldMap params: Map<String, Any>): Observable<ApiResponse<ProductListResponse>>

    /**
     * 获取活动列表
     * POST /video_api/get_menu_activity
     */
    @FormUrlEncoded
    @POST("/video_api/get_menu_activity")
    fun getActivityList(@FieldMap params: Map<String, Any>): Observable<ApiResponse<ActivityModelResponse>>

    /**
     * 人物作品
     * POST /ai_paint/portray_list
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_list")
    fun portrayList(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<PortrayListResponse>>


    /**
     * 人物作品提交
     * POST /ai_paint/portray_submit
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_submit")
    fun portraySubmit(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ProfileModel>>

    /**
     * 删除人物作品
     * POST /ai_paint/portray_del
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_del")
    fun portrayDel(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 作品任务提交
     * POST /ai_paint/portray_add_job
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_add_job")
    fun portrayAddJob(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<PortrayResult>>


    /**
     * 任务列表
     * POST /ai_paint/portray_job_list
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_job_list")
    fun portrayJobList(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<PortrayResultTaskListResponse>>

    /**
     * 人物配置
     * POST /ai_paint/portray_conf
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_conf")
    fun portrayConf(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<PortrayConfigListResponse>>

    /**
     * 人物任务检查
     * POST /ai_paint/portray_job_check
     */
    @FormUrlEncoded
    @POST("/ai_paint/portray_job_check")
    fun portrayCheck(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 人像形象检查
     * POST /ai_paint/avatar_check
     */
    @FormUrlEncoded
    @POST("/ai_paint/avatar_check")
    fun avatarCheck(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<AvatarPackOrderResponse>>

    /**
     * 提交人物形象的动漫作品
     * POST /ai_paint/avatar_submit
     */
    @FormUrlEncoded
    @POST("/ai_paint/avatar_submit")
    fun avatarTaskSubmit(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 模板列表
     * POST /ai_paint/template_list
     */
    @FormUrlEncoded
    @POST("/ai_paint/template_list")
    fun fetchAnimeTemplates(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ProductListResponse>>


    /**
     * 动漫形象分类
     * POST /ai_paint/home_list
     */
    @FormUrlEncoded
    @POST("/ai_paint/home_list")
    fun getAnimeCateList(@FieldMap params: Map<String, Any>): Observable<ApiResponse<AnimeCategoryResponse>>


    /**
     * 命理配置
     * GET /video_api/get_numerology_config
     */
    @GET("/video_api/get_numerology_config")
    fun fetchNumerology(): Observable<ApiResponse<AIDetectorTemplateModelResponseWrap>>

    /**
     * 动漫形象任务提交
     * POST /ai_paint/submit
     */
    @FormUrlEncoded
    @POST("/ai_paint/submit")
    fun animeTaskSubmit(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<AnimeJobResult>>

    /**
     * 动漫形象任务结果
     * POST /ai_paint/check_job
     */
    @FormUrlEncoded
    @POST("/ai_paint/check_job")
    fun getAnimeTaskResult(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<AnimeTaskResult>>


    /**
     * 开始任务
     * Method: POST
     * Path:  /video_api/begin_task
     */
    @FormUrlEncoded
    @POST("/video_api/begin_task")
    fun beginTask(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<BeginTaskResult>>

    /**
     * 参加作品提交
     * POST /act_api/challenge_join
     */
    @FormUrlEncoded
    @POST("/act_api/challenge_join")
    fun challengeJoin(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<UserJobModel>>

    /**
     * 参赛作品详情
     * POST /act_api/challenge_self_job
     */
    @FormUrlEncoded
    @POST("/act_api/challenge_self_job")
    fun challengeSelfJob(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<UserJobModel>>

    /**
     * 点赞
     * POST /act_api/challenge_digg
     */
    @FormUrlEncoded
    @POST("/act_api/challenge_digg")
    fun digg(@FieldMap params:MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 作品详情
     * POST /act_api/challenge_job_detail
     */
    @FormUrlEncoded
    @POST("/act_api/challenge_job_detail")
    fun challengeJobDetail(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<ChallengeJobDetailResponse>>

    /**
     * 作品本期排行榜
     * POST /act_api/challenge_top_list
     */
    @FormUrlEncoded
    @POST("/act_api/challenge_top_list")
    fun challengeTopList(@FieldMap params:MutableMap<String, Any>): Observable<ApiResponse<ChallengeJobTopListResponse>>

    /**
     * 猜你喜欢
     * POST /popup_api/guess_like
     */
    @FormUrlEncoded
    @POST("/popup_api/guess_like")
    fun guessLike(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<GuessLikeResponse>>

    /**
     * 时间戳
     * GET /video_api/timestamp
     */
    @GET("/video_api/timestamp")
    fun fetchNtpTime(): Observable<ApiResponse<NtpTime>>

    /**
     * 创建订单 v2
     * POST /order_api/create_order_v2
     */
    @FormUrlEncoded
    @POST("/order_api/create_order_v2")
    fun order(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<WXRequestOrderModel>>

    /**
     * 预支付下单
     * POST /api/video/order/prepay
     * 注意：
     * - HTTP Header中需要包含: X-Video-Token (auth token)
     */
    @POST("/api/video/order/prepay")
    fun order(
        @Header("X-Video-Token") token: String,
        @Body params: MutableMap<String, Any>
    ): Observable<ApiResponse<WXRequestOrderModel>>

    /**
     * 校验订单
     * POST /order_api/google_verify
     */
    @FormUrlEncoded
    @POST("/order_api/google_verify")
    fun verifyOrder(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<OrderVerifyResponse>>

    /**
     * 订单是否成功
     * POST /order_api/check_order_finish
     */
    @FormUrlEncoded
    @POST("/order_api/check_order_finish")
    fun checkOrderFinish(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<CheckOrderFinishModel>>

    /**
     * 获取订单类型列表
     * GET /api/video/order/list
     */
    @GET("/api/video/order/list")
    fun getOrderTypes(): Observable<ApiResponse<OrderTypesResponse>>

    /**
     * 创建支付订单
     * POST /api/video/order/prepay/
     */
    @POST("order/prepay/")
    fun createPaymentOrder(@Body request: PaymentOrderRequest): Observable<ApiResponse<PaymentOrderResponse>>

    /**
     * 获取邀请码
     * POST /invite_api/gen_invite_code
     */
    @FormUrlEncoded
    @POST("/invite_api/gen_invite_code")
    fun getInviteCode(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<InviteCode>>

    /**
     * 输入邀请码
     * POST /invite_api/enter_code
     */
    @FormUrlEncoded
    @POST("/invite_api/enter_code")
    fun enterInviteCode(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 注销
     * POST /user_api/cancellation
     */
    @FormUrlEncoded
    @POST("/user_api/cancellation")
    fun cancellation(@FieldMap params: MutableMap<String, Any>): Observable<ApiResponse<Any>>
}

// 创建支付订单
fun TellevoApi.createPaymentOrderWithLogin(request: PaymentOrderRequest): Observable<PaymentOrderResponse> {
    // Unwraps the prepay reply for a PaymentOrderRequest. The request goes out as a JSON body to
    // the relative order/prepay/ path, which the default base URL turns into
    // /api/video/order/prepay/. Its X-Video-Token header comes only from TellevoApiClient's
    // interceptor, which adds it when the stored uId is non-empty. flatMap sees only replies that
    // parsed; transport failures and non-2xx statuses reach subscribers as errors from the RxJava3
    // adapter, pass downstream unchanged and never touch the login flag. Success here means errno
    // 200, unlike orderWithLogin, which expects 0.
    return createPaymentOrder(request)
        .flatMap { response ->
            if (response.errno == 200) {
                // Emits the payload as a single item and then completes, so a subscriber gets the
                // PaymentOrderResponse with its orderId, paymentUrl and amount through onNext.
                Observable.just(response.data)
            } else if (response.errno == 401) {
                // 处理登录错误
                AppPreferences.isLogin = false
                // The flag is cleared before the error is emitted, so onError handlers that read
                // AppPreferences.isLogin already see false. The adapter is built with create(), so
                // this write happens on whatever thread runs the call, as chosen by the caller's
                // subscribeOn. Example: errno 401 flips isLogin to false and ends the stream with
                // the fixed relogin message. This error and the generic one are both plain
                // Exception, so callers tell them apart only by message text.
                Observable.error(Exception("需要重新登录"))
            } else {
                // Any other errno, such as 500, becomes a generic Exception that carries the
                // server's message, and the login flag keeps its value. A reply with errno 0 also
                // lands here, since this helper accepts only 200.
                Observable.error(Exception(response.message))
            }
        }
}

// 微信支付订单
fun TellevoApi.orderWithLogin(map: Map<String, Any>): Observable<WXRequestOrderModel> {
    // Sends a prepay order through the JSON overload of order and passes the stored uId as the
    // X-Video-Token header. When uId is non-empty, the client's interceptor sets the same header
    // again with the same value, and OkHttp's header() replaces it rather than adding a second
    // copy. toMutableMap copies the caller's map, so a read-only map can be passed and is never
    // changed. Only replies that parsed reach the branch below; transport and HTTP errors pass
    // through unchanged.
    return order(AppPreferences.uId, map.toMutableMap())
        .flatMap { response ->
            if (response.errno == 0) {
                // Success for this endpoint means errno 0, so a reply of the same shape is judged
                // differently here than in createPaymentOrderWithLogin. The WXRequestOrderModel is
                // emitted as one item, and then the stream completes.
                Observable.just(response.data)
            } else if (response.errno == 501) {
                // 处理登录错误
                AppPreferences.isLogin = false
                // The relogin code here is 501, not 401, and the flag is cleared before onError
                // fires, so handlers see the logged-out state. Example: errno 501 sets isLogin to
                // false and fails with the fixed relogin message, while errno 401 falls to the
                // generic branch below and leaves the flag as it was.
                Observable.error(Exception("需要重新登录"))
            } else {
                // Every remaining errno, including 200 and 401, ends the stream with an Exception
                // that holds the server's message, and the preferences are left unchanged.
                Observable.error(Exception(response.message))
            }
        }
}

/** The property form in which the base screens read the user info call. */
val TellevoApi.userInfo get() = getUserInfo()
