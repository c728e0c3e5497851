package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import android.content.Intent
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.broadcast.VPNMessageBroadcast
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

/**
 * Runs on IO once connected: reports the connection to the server (session/connect), then
 * refreshes the client IP. Without a config from this screen (it was restarted) the last connect
 * preferences name the server. A banned or deleted member gets the "send_message" broadcast.
 */
internal suspend fun updateStateIo(vm: DashboardViewModel) {
    val token = UserPreferences.userToken ?: return
    val config = vm.lastServerConfigData
    val ip = config?.ip ?: ConnectPreferences.lastConnectIP?.let { vm.serverByIp(it) }?.ip ?: return
    val proxy = config?.proxy
    val result = vm.sessionRepo.connect(
        ip,
        config?.proto ?: ConnectPreferences.lastConnectProto ?: "udp",
        config?.port ?: ConnectPreferences.lastConnectPort,
        token,
        ConnectPreferences.clientIP,
        if (config != null) proxy?.name else ConnectPreferences.lastConnectProxy,
        if (config != null) proxy?.proxyPort ?: 0 else ConnectPreferences.lastConnectProxyPort
    )
    val status = result.error?.status
    Logger.d(vm.classTag, "session connect $ip error $status")
    if (status == ResponseError.MEMBER_BANNED || status == ResponseError.MEMBER_DELETED) {
        val app = vm.getApplication<Application>()
        app.sendBroadcast(
            Intent(VPNMessageBroadcast.ACTION).setPackage(app.packageName)
                .putExtra(VPNMessageBroadcast.KEY_ERROR_CODE, status)
        )
    }
    vm.fetchPublicIp()?.let { ConnectPreferences.clientIP = it }
}
