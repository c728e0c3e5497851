/*
 * Refreshes the locally stored VPN server catalogue from the remote server list, on
 * Dispatchers.IO. request() fetches the list first. It then calls each DAO's enable toggle with 0,
 * and updateData inserts every country, server, port, private server and proxy from the response
 * with enable set to 1. Finally it calls clearUnavailable on all five DAOs; if any step throws,
 * rollback sets every enable flag back to 1. Along the way it keeps each server's previous ping by
 * domain, writes OpenVPN config text to app-private files, saves a server config map to Storage
 * and updates ConnectPreferences.
 */
package th.co.jalnevia.vpn4games.api

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.PrintWriter
import java.lang.ref.WeakReference
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.data.datasource.remote.request.ServerListRequest
import th.co.jalnevia.vpn4games.data.datasource.remote.response.Ports
import th.co.jalnevia.vpn4games.data.datasource.remote.response.Private
import th.co.jalnevia.vpn4games.data.datasource.remote.response.ServerListResponse
import th.co.jalnevia.vpn4games.db.CountryDao
import th.co.jalnevia.vpn4games.db.PrivateServerDao
import th.co.jalnevia.vpn4games.db.Proxy
import th.co.jalnevia.vpn4games.db.ProxyDao
import th.co.jalnevia.vpn4games.db.Server
import th.co.jalnevia.vpn4games.db.ServerDao
import th.co.jalnevia.vpn4games.db.ServerPort
import th.co.jalnevia.vpn4games.db.ServerPortDao
import th.co.jalnevia.vpn4games.db.toLocal
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.repositories.Storage
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.HashUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

class ServerRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val httpManager: HttpManager,
    private val countryDao: CountryDao,
    private val serverDao: ServerDao,
    private val serverPortDao: ServerPortDao,
    private val privateServerDao: PrivateServerDao,
    private val proxyDao: ProxyDao
) {

    private val classTag = "ServerRepository";

    /**
     * Held weakly; updateData and writeConfigToFile throw when it has been cleared, while
     * fetchIcon and clearLastProxyData just return.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Name of the private file that receives response.config when that text is non-blank.
     */
    val fileName: String = context.resources.getString(R.string.template_config)

    /**
     * Send request to RemoteApi
     */
    private suspend fun doRequest(): ServerListResponse {
        // The `!!` calls throw if username or password is unset; request() catches that like any
        // other failure and returns the error result.
        val request = ServerListRequest(
            HashUtils.generateUserToken(
                UserPreferences.username!!,
                UserPreferences.password!!
            )
        )

        return httpManager.getInstance().getServerList(request);
    }

    /**
     * Request server list
     */
    suspend fun request(): AsyncTaskResult<Boolean> = withContext(Dispatchers.IO) {
        // The fetch runs before any flag change, so a failed download leaves rows untouched except
        // that rollback sets every enable flag to 1.
        return@withContext try {
            Logger.d(classTag, "before request")
            val response = doRequest();

            Logger.d(classTag, "before prepare data")
            // Disabling everything first means that after updateData, rows absent from the
            // response are the ones still at 0 when clearUnavailable runs.
            prepareUpdate();

            Logger.d(classTag, "before update data")
            updateData(response)

            Logger.d(classTag, "before clear on data")
            clearUnavailable();

            Logger.d(classTag, "before return result")
            AsyncTaskResult(true)
        } catch (e: Exception) {
            // Rows already inserted by updateData before the failure stay in place; rollback only
            // re-enables all rows.
            rollback();
            Logger.d(classTag, e.message ?: "error but got empty message")
            AsyncTaskResult(ResponseError("Something went wrong.Please try again."))
        }
    }

    private fun prepareUpdate() {
        // A failure here is only logged, so the update continues even if rows were not disabled.
        try {
            updateEnableFlag(0)
        } catch (e: Exception) {
            Logger.w(classTag, "Failed to update data flag in prepareUpdate")
        }
    }

    private fun clearUnavailable() {
        countryDao.clearUnavailable();
        serverDao.clearUnavailable();
        serverPortDao.clearUnavailable();
        privateServerDao.clearUnavailable();
        proxyDao.clearUnavailable();
    }

    /**
     * Every DAO gets the same value: 0 from prepareUpdate and 1 from rollback.
     */
    private fun updateEnableFlag(isEnable: Int) {
        countryDao.toggleEnableAllCountry(isEnable);
        serverDao.toggleEnableAllServer(isEnable);
        serverPortDao.toggleEnableAllPort(isEnable);
        privateServerDao.toggleEnable(isEnable);
        proxyDao.toggleEnable(isEnable);
    }

    private fun updateData(response: ServerListResponse) {
        // Checked up front so a cleared context fails before anything is inserted.
        if (contextRef.get() == null) {
            throw RuntimeException("Context is null");
        }

        // Converted once and shared by processServer and updatePorts, which match port IPs against
        // these servers.
        val serverList: List<Server>? = response.networkServers?.toLocal();

        response.countries?.forEach { networkCountry ->
            val country = networkCountry.toLocal();
            country.enable = 1;
            if (!networkCountry.flag.isNullOrEmpty()) {
                // Prefetches the flag image into Picasso's cache; nothing is fetched when the
                // context is gone.
                fetchIcon(networkCountry.flag);
            }
            countryDao.insert(country)
        }

        processServer(serverList)

        // update ports
        serverList?.let { servers ->
            response.ports?.let { ports ->
                updatePorts(servers, ports)
            }
        }

        // insert private server
        processPrivateServer(response.private)

        // insert proxy
        response.networkProxy?.let { proxies ->
            proxies.forEach {
                val proxy = it.toLocal()
                proxyDao.insert(proxy)
            }
            clearLastProxyData(proxies.toLocal())
        }

        // write template config
        if (!response.config.isNullOrBlank()) {
            writeConfigToFile(response.config, fileName)
        }

        // write config
        response.configList?.let { list ->
            list.forEach { writeConfigToFile(it.config, it.key) }
        }

        // Serializing the list and parsing it back yields a String-to-String map; non-string
        // values make Gson throw, which request() turns into a rollback.
        response.serverConfigList?.let { list ->
            val gson = Gson()
            val map: Map<String, String> = gson.fromJson(
                gson.toJson(list), object : TypeToken<Map<String, String>>() {
                }.type
            )
            Storage.save(ServerConfigListWrapper(map))
        }

        val currentTime = Date()
        val lastUpdate = DateUtils.convertDateToStringFormat(
            currentTime,
            "yyyy-MM-dd"
        )

        Logger.d(classTag, "last updated $lastUpdate")

        // A missing premium flag counts as false.
        ConnectPreferences.premiumEnable = response.premium ?: false
        ConnectPreferences.lastUpdated = lastUpdate
    }

    /**
     * Keeps pings across refreshes: a stored server with domain d and ping 35.5 gives the incoming
     * server with domain d a ping of 35.5, and a new domain starts at 0. A null domain on either
     * side throws.
     */
    private fun processServer(serverList: List<Server>?) {
        // map hold current ping
        val allSync = serverDao.getAllSync()
        val domainToPing = HashMap<String, Float>()
        allSync.forEach { server ->
            domainToPing[server.domain!!] = server.pingValue
        }

        // insert server list
        serverList?.forEach { server ->
            val domain = server.domain!!
            server.enable = 1
            server.pingValue = if (domainToPing.containsKey(domain)) domainToPing[domain]!! else 0F
            serverDao.insert(server)
        }
    }

    /**
     * Marks each proxy enabled before inserting it.
     */
    private fun processProxy(proxyList: Array<Proxy>) {
        proxyList.forEach { proxy ->
            proxy.enable = 1
            proxyDao.insert(proxy)
        }
    }

    /**
     * Returns early when the context is gone or no proxy is saved. If the saved name is absent
     * from the new list, the saved proxy is cleared. The last-connect proxy and its port are reset
     * whenever a proxy was saved.
     */
    private fun clearLastProxyData(proxyList: List<Proxy>) {
        val context = contextRef.get() ?: return

        val proxy = ConnectPreferences.proxy ?: return

        proxyList.firstOrNull {
            it.name.equals(proxy)
        } ?: run {
            ConnectPreferences.proxy = null;
        }

        ConnectPreferences.lastConnectProxy = null
        ConnectPreferences.lastConnectProxyPort = 0
    }

    /**
     * Each private server's TCP and UDP port rows are written before the server row itself is
     * inserted.
     */
    private fun processPrivateServer(servers: List<Private>?) {
        Logger.d(classTag, "receive private data ${servers?.size ?: 0}")
        servers?.forEach { private ->
            val server = private.toLocal()
            private.openvpnPort.let { openvpn ->
                updatePrivatePort(private.ip, "tcp", openvpn.tcp)
                updatePrivatePort(private.ip, "udp", openvpn.udp)
            }
            privateServerDao.insert(server)
        }
    }

    private fun updatePrivatePort(serverIp: String, proto: String, ports: List<String>) {
        ports.forEach {
            val port = it.toInt()

            val portEntity = ServerPort()
            portEntity.ip = serverIp
            portEntity.proto = proto
            portEntity.port = port
            portEntity.configName = "pv-$serverIp-$proto-$port.ovpn"
            portEntity.enable = 1

            val row = serverPortDao.insert(portEntity);
            if (row < 1L) {
                serverPortDao.updateEnable(
                    serverIp,
                    proto,
                    port
                )
            }
        }
    }

    /**
     * Context.MODE_PRIVATE replaces any existing file of this name.
     */
    private fun writeConfigToFile(config: String, fileName: String) {
        val context = contextRef.get()
            ?: throw RuntimeException("context is null on write config to file")

        var outputStream: FileOutputStream? = null

        // Splitting on newline and writing each part with println rewrites line ends with the
        // platform separator and always ends the file with one.
        val lines = config.split("\n")

        try {
            outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)

            outputStream?.let {
                val writer = PrintWriter(BufferedOutputStream(outputStream))
                lines.forEach { line ->
                    writer.println(line)
                }
                outputStream.flush()
                // Closing the writer also closes the stream beneath it; the finally block closes
                // the stream again for the case where writing threw.
                writer.close()
            }
        } finally {
            outputStream?.close()
        }
    }

    /**
     * fetch() only warms the cache and binds the image to no view.
     */
    private fun fetchIcon(flag: String) {
        val context = contextRef.get() ?: return

        Picasso.with(context)
            .load(flag)
            .fetch()
    }

    private fun rollback() {
        try {
            updateEnableFlag(1);
        } catch (e: Exception) {
            Logger.w(classTag, "Failed to update data flag in rollback")
        }
    }

    /**
     * Adds one port row per server IP for TCP and one for UDP.
     */
    private fun updatePorts(servers: List<Server>, ports: Ports) {
        updatePortByProto(servers, "tcp", ports.tcp)
        updatePortByProto(servers, "udp", ports.udp)
    }

    /**
     * Keys are port numbers as strings, mapped to server IPs.
     */
    private fun updatePortByProto(
        servers: List<Server>,
        proto: String,
        ports: Map<String, List<String>?>
    ) {
        ports.keys.forEach { port ->
            ports[port]?.forEach { ip ->
                val newPort = ServerPort()
                val server = (servers.firstOrNull { server ->
                    server.ip == ip
                } ?: return@forEach)

                newPort.proto = proto
                newPort.port = port.toInt()
                newPort.ip = ip
                newPort.configName =
                    "${server.countryAbbr}-${server.ip}-${newPort.proto}-${newPort.port}.ovpn"
                newPort.enable = 1
                newPort.updated = null;

                // As with private ports, a returned row id below 1 makes updateEnable re-enable
                // the row for this ip, proto and port.
                val row = serverPortDao.insert(newPort);
                if (row < 1L) {
                    serverPortDao.updateEnable(
                        newPort.ip!!,
                        newPort.proto!!,
                        newPort.port
                    )
                }
            }
        }
    }
}
