/*
 * Declares the backend's HTTP endpoints for Retrofit, each a POST whose path is relative to the
 * base URL HttpManager supplies. Request objects are turned into JSON by Gson, then
 * ClientAPIInterceptor rewrites each body into a signed form, so the JSON shape matters only as
 * the source of form fields. Suspend methods return the parsed body directly, while the Call
 * methods leave execution and threading to the caller.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import th.co.jalnevia.vpn4games.api.Feedback
import th.co.jalnevia.vpn4games.api.PackageResponse
import th.co.jalnevia.vpn4games.api.RemoteIPResponse
import th.co.jalnevia.vpn4games.api.SessionServiceResponse
import th.co.jalnevia.vpn4games.api.UserServiceResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.request.FeedbackRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.RegisterRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.RemoteIpRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.RewardRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.ServerListRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SessionDetailRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SessionRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.SubscribeRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.request.UserInfoRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.response.AddRewardResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.AlternateDomain
import th.co.jalnevia.vpn4games.data.datasource.remote.response.PreConnectResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.RegisterResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.RewardStatusResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.ServerListResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.response.SubscribeResponse

interface ApiService {
    /**
     * Paths carry no leading slash, so Retrofit appends them to the base URL's path, which works
     * because HttpManager always ends that URL with a slash.
     */
    @POST("v2/subscribe/android/package")
    suspend fun getSubscribePackage(): Array<PackageResponse>?

    @POST("v2/subscribe/android")
    suspend fun subscribe(@Body param: SubscribeRequest): SubscribeResponse

    @POST("v2/server/list")
    suspend fun getServerList(@Body param: ServerListRequest): ServerListResponse

    @POST("v2/register")
    suspend fun register(@Body param: RegisterRequest): RegisterResponse

    /**
     * The nullable return type lets Retrofit hand back null for a successful response with no body
     * instead of failing.
     */
    @POST("v2/reward/status")
    suspend fun rewardStatus(@Body param: RewardRequest): RewardStatusResponse?

    @POST("v2/reward/time/add/")
    suspend fun addReward(@Body param: RewardRequest): AddRewardResponse

    @POST("v2/reward/connect/add")
    suspend fun addConnectionRight(@Body param: RewardRequest): AddRewardResponse

    @POST("v2/reward/pre-connect")
    suspend fun preConnect(@Body param: RewardRequest): PreConnectResponse

    /**
     * Unlike the suspend methods, this and the other Call methods do nothing until the caller runs
     * execute or enqueue.
     */
    @POST("v2/user/info")
    fun getUserInfo(@Body param: UserInfoRequest): Call<UserServiceResponse>

    @POST("v2/services/remote-ip")
    fun getRemoteIp(@Body param: RemoteIpRequest): Call<RemoteIPResponse>

    @POST("v2/session/connect")
    fun connectSession(@Body param: SessionDetailRequest): Call<SessionServiceResponse>

    @POST("v2/session/check")
    fun checkSession(@Body param: SessionDetailRequest): Call<SessionServiceResponse>

    @POST("v2/session/set")
    suspend fun setSession(@Body param: SessionRequest): SessionServiceResponse

    @POST("v2/session/disconnect")
    fun disconnectSession(@Body param: SessionRequest): Call<SessionServiceResponse>

    @POST("v2/feedback/send")
    suspend fun sendFeedback(@Body param : FeedbackRequest) : Feedback.FeedbackResponse

    /**
     * Takes no body, so the form ClientAPIInterceptor sends holds only the fields it adds itself
     * plus the signature.
     */
    @POST("v2/services/alternate-domain")
    suspend fun getAlternateDomain(): List<AlternateDomain>
}
