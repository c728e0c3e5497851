/*
 * Builds lists of VPN server entries (premium, trial or private) from the local database and makes
 * sure each entry has an OpenVPN config file and a saved profile. Each public load method switches
 * to Dispatchers.Default, runs initProxy, picks a server IP (the one in params, or a random
 * candidate that avoids ignoreIP), fetches that IP's port rows, then formatServer wraps, sorts and
 * passes each row to checkConfigFile. checkConfigFile builds a file name, then rewrites an
 * existing file, generates one from a template, or copies one from the assets, and registers a
 * VpnProfile with ProfileManager. mProxy is state shared across these steps: initProxy sets it,
 * and naming, formatting and config generation read it, so initProxy must run first.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.Context
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.VpnProfile
import th.co.jalnevia.vpn4games.api.ServerConfigListWrapper
import th.co.jalnevia.vpn4games.core.ConfigParser
import th.co.jalnevia.vpn4games.core.ProfileManager
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.Proxy
import th.co.jalnevia.vpn4games.db.ServerConfig
import th.co.jalnevia.vpn4games.db.ServerConfigData
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger

/**
 * context provides app-private files, assets and string resources; db supplies every DAO; params
 * decides which server, protocol, port and proxy are picked.
 */
class ConfigRepository @Inject constructor(
        val context: Context,
        val db: AppDatabase,
        val params: ConfigRepositoryParams
) {
    private val classTag = "ConfigRepository"

    /**
     * Proxy row found by initProxy. It is copied into each ServerConfigData, appended to the
     * config file name and written as http-proxy lines in generated configs.
     */
    private var mProxy: Proxy? = null

    /**
     * A RuntimeException thrown by getPremiumServer when no server matches is not caught here and
     * propagates out of withContext to the caller.
     */
    suspend fun doLoadPremium(): AsyncTaskResult<ArrayList<ServerConfigData>> {
        Logger.d(classTag, "doLoadPremium called")
        Logger.d(classTag, "params $params")

        return withContext(Dispatchers.Default) {
            initProxy()

            val servers = getPremiumServer()
            Logger.d(classTag, "servers found ${servers.size}")

            return@withContext AsyncTaskResult(formatServer(servers))
        }
    }

    /**
     * mProxy is assigned only when params.proxy is set; the value getByNameSync returns then
     * decides whether proxy settings go into names and configs.
     */
    private fun initProxy() {
        val proxyDao = db.proxyDao()
        if (params.proxy != null) {
            mProxy = proxyDao.getByNameSync(params.proxy!!)
        }
    }

    suspend fun doLoadTrial(): AsyncTaskResult<ArrayList<ServerConfigData>> {
        Logger.d(classTag, "doLoadTrial called")
        return withContext(Dispatchers.Default) {
            initProxy()

            val servers = getTrialServer()
            Logger.d(classTag, "servers found ${servers.size}")

            return@withContext AsyncTaskResult(formatServer(servers))
        }
    }

    suspend fun doLoadPrivate(): AsyncTaskResult<ArrayList<ServerConfigData>> {
        Logger.d(classTag, "doLoadPrivate called")

        return withContext(Dispatchers.Default) {
            initProxy()

            val servers = getPrivateServer()
            Logger.d(classTag, "servers found ${servers.size}")

            return@withContext AsyncTaskResult(formatServer(servers))
        }
    }

    /**
     * Each row is copied together with the current mProxy and params.disabledIPv6, so initProxy
     * must have run before this.
     */
    private fun formatServer(servers: List<ServerConfig>): ArrayList<ServerConfigData> {
        val list = ArrayList<ServerConfigData>()
        for (server in servers) {
            list.add(
                    ServerConfigData(server.serverId,
                            server.ip,
                            server.serverName,
                            server.countryAbbr,
                            server.domain,
                            server.userType,
                            server.proto,
                            server.port,
                            server.configName,
                            server.configUpdated,
                            server.configId,
                            mProxy,
                            params.disabledIPv6
                    )
            )
        }

        // Orders entries by port: 1194 first, then 53, then 443. getValue throws
        // NoSuchElementException for any other port, so every row must use one of these three. For
        // example, ports [443, 1194, 53] become [1194, 53, 443]. sortWith is stable, so rows with
        // equal ports keep their query order.
        list.sortWith(
                compareBy {
                    mapOf(
                            1194 to 1,
                            53 to 2,
                            443 to 3
                    ).getValue(it.port)
                }
        )

        // create config here
        for (item in list) {
            // Runs after sorting, one entry at a time. It sets item.configName and may write
            // files, update timestamps and save profiles.
            checkConfigFile(item)
        }

        Logger.d(classTag, "format servers found ${list.size}")
        return list
    }

    /**
     * A given params.ip is used directly; otherwise up to five random private servers are
     * candidates. Unlike premium and trial, proto and port are not used as filters, and every
     * private port row for the IP is returned.
     */
    private fun getPrivateServer(): List<ServerConfig> {
        val portDao = db.serverPortDao()
        val pDao = db.privateServerDao()
        var serverIP = params.ip
        if (serverIP == null) {
            val servers = pDao.randomSyncLimit(5)
            val serversCount = servers.size

            // skip the ignored IP unless it is the only server
            val server = servers.find {
                // With candidates [A, B] and ignoreIP equal to A's IP, A is skipped and B is
                // chosen; with only [A], A is still chosen. An empty list, or several candidates
                // that all carry the ignored IP, gives null, and the next line throws.
                !(it.ip == params.ignoreIP && serversCount != 1)
            }
            server ?: throw RuntimeException("private server not found")
            // Throws NullPointerException if the chosen row has no IP.
            serverIP = server.ip!!
        }
        return portDao.getPrivateByIPSync(serverIP)
    }

    private fun getPremiumServer(): List<ServerConfig> {
        val portDao = db.serverPortDao()
        val sDao = db.serverDao()
        var serverIP = params.ip
        if (serverIP == null) {
            // Candidates are limited to params.country, up to five in random order.
            val servers = sDao.getRandomServerByLimit(params.country, 5)
            val serversCount = servers.size
            Logger.d(classTag, "server list size $serversCount")
            // skip the ignored IP unless it is the only server
            val server = servers.find {
                !(it?.ip == params.ignoreIP && serversCount != 1)
            }
            server ?: throw RuntimeException("no server in this country ${params.country}")
            serverIP = server.ip!!
        }
        val serverProto = params.proto
        val serverPort = params.port
        // Branch order matters. A positive port wins and filters by IP, proto and port. Otherwise
        // a proto other than "auto" (in any case) filters by IP and proto. With "auto", every port
        // for the IP is returned. For example, port 0 with proto "UDP" goes to
        // getPremiumByIpProto.
        return when {
            serverPort > 0 -> {
                Logger.d(classTag, "get by ip $serverIP, proto $serverProto and port $serverPort")
                portDao.getPremiumByIpProtoPort(serverIP, serverProto, serverPort)
            }
            !serverProto.equals("auto", true) -> {
                Logger.d(classTag, "get by ip $serverIP and proto $serverProto ")
                portDao.getPremiumByIpProto(serverIP, serverProto)
            }
            else -> {
                Logger.d(classTag, "get by ip $serverIP")
                portDao.getPremiumByIp(serverIP)
            }
        }
    }

    private fun getTrialServer(): List<ServerConfig> {
        val portDao = db.serverPortDao()
        val sDao = db.serverDao()
        var ip = params.ip
        if (ip == null) {
            // Same selection as premium, but only servers of user type "trial" in params.country
            // are candidates; the port and proto branches below mirror getPremiumServer.
            val servers = sDao.getRandomServerByUserTypeLimit(params.country, "trial", 5)
            val serversCount = servers.size
            // skip the ignored IP unless it is the only server
            val server = servers.find {
                !(it?.ip == params.ignoreIP && serversCount != 1)
            }
            server ?: throw RuntimeException("no server in this country ${params.country}")
            ip = server.ip!!
        }
        return when {
            params.port > 0 -> {
                Logger.d(classTag, "get by ip $ip, proto ${params.proto} and port ${params.port}")
                portDao.getTrialByIpProtoPort(ip, params.proto, params.port)
            }
            !params.proto.equals("auto", true) -> {
                Logger.d(classTag, "get by ip $ip and proto ${params.proto} ")
                portDao.getTrialByIpProto(ip, params.proto)
            }
            else -> {
                Logger.d(classTag, "get by ip $ip")
                portDao.getTrialByIp(ip)
            }
        }
    }

    /**
     * Checks existence by opening the file in app-private storage. Any exception, including a
     * missing file, yields false.
     */
    private fun isHaveOldConfig(configName: String): Boolean {
        var fis: FileInputStream? = null
        try {
            fis = context.openFileInput(configName)
            return true
        } catch (e: Exception) {
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
            }
        }
        return false
    }

    /**
     * Returns the template type and the template text. Storage's ServerConfigListWrapper data maps
     * a server IP to a template file name. The type becomes the tail of the config file name, so
     * one IP gets a separate file for each template.
     */
    private fun getConfigContent(
            serverIP: String?
    ): Pair<String, String?> {
        val templateType: String
        val config: String?

        val configData = Storage.load(ServerConfigListWrapper::class.java)?.data

        if (serverIP != null && configData != null && configData.containsKey(serverIP)) {
            templateType = configData[serverIP]!!
            // The template must already exist in app file storage; getConfigFromTemplate returns
            // null otherwise, and the caller falls back to a config from the assets.
            config = getConfigFromTemplate(templateType)
        } else {
            // The default template's file name comes from R.string.template_config; config is null
            // if that file is not in app storage.
            val templateName = context.resources.getString(R.string.template_config)
            config = getConfigFromTemplate(templateName)
            templateType = "default-template"
        }
        return Pair(templateType, config)
    }

    private fun checkConfigFile(serverConfig: ServerConfigData) {
        val portDao = db.serverPortDao()

        val (templateType, config) = getConfigContent(serverConfig.ip)


        val serverName = serverConfig.serverName
        // For server IP S, proto udp, port 1194, no proxy, the default template and disabledIPv6
        // true, the name becomes S-udp-1194-default-template-nov6.
        var configName = if (mProxy != null) {
            "${serverConfig.ip}-${serverConfig.proto}-${serverConfig.port}-${mProxy!!.name}-$templateType"
        } else {
            "${serverConfig.ip}-${serverConfig.proto}-${serverConfig.port}-$templateType"
        }

        if (params.disabledIPv6) {
            configName += "-nov6"
        }

        // Stored on the entry so callers get the same file name that createNewProfile uses as the
        // profile name.
        serverConfig.configName = configName

        Logger.d(classTag, "config name $configName")

        // An existing file is rewritten with current content whenever its template was read, and
        // its write result is not checked.
        if (isHaveOldConfig(configName) && config != null) {
            Logger.d(classTag, "have old config")

            // generate config file
            generateConfigFile(
                    serverConfig,
                    configName,
                    config
            )
            // update config timestamp
            portDao.updateConfigTimestamp(serverConfig.configId, Date())
            // create new profile
            createNewProfile(serverConfig, configName)
            return
        }

        Logger.d(classTag, "no old config")
        // isHaveTemplate checks the default template file even when config came from a per-IP
        // template; generation needs both to hold.
        val isHaveTemplate = isHaveTemplate() && config != null
        var result: Boolean? = null
        if (isHaveTemplate) {
            result = generateConfigFile(
                    serverConfig,
                    configName,
                    config
            )
        }

        // result is non-null whenever isHaveTemplate is true, so the !! cannot throw here.
        if (isHaveTemplate && result!!) {
            Logger.d(classTag, "have template, create config on the fly")
            createNewProfile(serverConfig, configName)
            portDao.updateConfigTimestamp(serverConfig.configId, Date())
            return
        }

        Logger.d(classTag, "can not create config")
        // can not create config, load default config
        val isConfigExist = isHaveConfigInAsset(configName)
        if (isConfigExist) {
            // copy config to app folder
            copyConfigFromAssetToAppDir(configName)
            // create new profile
            createNewProfile(serverConfig, configName)
        }
    }

    /**
     * Opens the asset only to test for it. An IOException or RuntimeException means absent.
     */
    private fun isHaveConfigInAsset(configName: String): Boolean {
        var reader: InputStream? = null
        try {
            Logger.d(classTag, "check $configName is exists in asset")
            reader = context.assets.open(configName)
            reader?.close()
            Logger.d(classTag, "$configName in asset is exist ")
            return true
        } catch (e: IOException) {
            return false
        } catch (e: RuntimeException) {
            return false
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Copies line by line, writing "\n" after each line. Line endings therefore become "\n", and
     * any non-empty copy ends with a newline. Errors are only printed. Because openFileOutput runs
     * before the asset is opened, the app file is created even if the copy then fails.
     */
    private fun copyConfigFromAssetToAppDir(configName: String) {
        var fos: FileOutputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        var ins: InputStream? = null
        try {
            // create empty file in app storage
            val assetManager = context.assets
            fos = context.openFileOutput(configName, Context.MODE_PRIVATE)

            // copy content from asset
            ins = assetManager.open(configName)
            inputStreamReader = InputStreamReader(ins)
            reader = BufferedReader(inputStreamReader)
            var line = reader?.readLine()
            while (line != null) {
                fos.write(line.toByteArray())
                fos.write("\n".toByteArray())
                line = reader?.readLine()
            }
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                ins?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStreamReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the OpenVPN text: client and tun lines, the proto, an optional http-proxy line, and
     * the remote line with the entry's IP and port, followed by the template body. Template text
     * from getConfigFromTemplate ends every line with "\n", so auth-user-pass starts a line of its
     * own. Proxy credentials go in an inline http-proxy-user-pass block. Returns true after the
     * write; an IOException gives false.
     */
    private fun generateConfigFile(
            serverConfig: ServerConfigData,
            configName: String,
            baseConfig: String
    ): Boolean {
        val proxy = mProxy
        try {
            val sb = StringBuilder()
            sb.append("client\n")
            sb.append("dev tun\n")
            sb.append("proto ${serverConfig.proto}\n")
            if (proxy != null) {
                sb.append("http-proxy ${proxy.ip} ${proxy.proxyPort}\n")
            }
            sb.append("remote ${serverConfig.ip} ${serverConfig.port}\n")
            sb.append("\n")
            sb.append(baseConfig)
            sb.append("auth-user-pass")
            if (proxy != null) {
                sb.append("\n<http-proxy-user-pass>\n")
                sb.append("${proxy.user}\n")
                sb.append("${proxy.pass}\n")
                sb.append("</http-proxy-user-pass>\n")
            }
            val configContent = sb.toString()
            Logger.d(classTag, "config generated for $configName")
            // MODE_PRIVATE replaces any existing file of that name, which is how the old-config
            // branch refreshes its content.
            context.openFileOutput(configName, Context.MODE_PRIVATE).use { fos ->
                fos.write(configContent.toByteArray())
            }
            return true
        } catch (e: IOException) {
            Logger.e(classTag, "Failed to create config file for $configName")
        }
        return false
    }

    /**
     * Reads the whole file from app storage and rejoins its lines with "\n". A missing file or any
     * other exception returns null, which sends checkConfigFile to the other branches.
     */
    private fun getConfigFromTemplate(configName: String): String? {
        var fis: FileInputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        var configContent: String? = null
        try {
            fis = context.openFileInput(configName)
            inputStreamReader = InputStreamReader(fis)
            reader = BufferedReader(inputStreamReader)
            val template = java.lang.StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                template.append(line)
                        .append("\n")
                line = reader.readLine()
            }

            configContent = template.toString()
        } catch (e: Exception) {
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return configContent
    }

    /**
     * Parses the written config with ConfigParser, then overrides the name, alias, port,
     * credentials, IPv4 address and UDP flag with this entry's values and the stored user
     * credentials. Any exception is only printed, so a failed parse leaves no profile behind.
     */
    private fun createNewProfile(serverConfig: ServerConfigData, fileName: String) {
        val cp = ConfigParser()
        var instr: InputStreamReader? = null
        var fis: FileInputStream? = null
        try {
            fis = context.openFileInput(fileName)
            if (fis == null) {
                return
            }
            instr = InputStreamReader(fis)
            cp.parseConfig(instr)
            val vp: VpnProfile = cp.convertProfile()
            vp.mName = fileName
            vp.mAlias = serverConfig.serverName
            vp.mServerPort = serverConfig.port.toString()
            vp.mUsername = UserPreferences.getUsername()
            vp.mPassword = UserPreferences.getPassword()
            vp.mIPv4Address = serverConfig.ip
            // True when proto is "udp" in any case, and also when proto is null; "tcp" gives
            // false.
            vp.mUseUdp = serverConfig.proto?.equals("udp", true) != false
            vp.mServerPort = serverConfig.port.toString()

            vp.mVersion = 7
            // Disabling IPv6 blocks unused address families. Otherwise both families stay allowed
            // and app bypass is turned off. In the disabled branch mAllowAppVpnBypass keeps
            // whatever convertProfile produced.
            if (params.disabledIPv6) {
                Logger.d(classTag, "disabled ipv6")
                vp.mBlockUnusedAddressFamilies = true
            } else {
                Logger.d(classTag, "enable ipv6")
                vp.mBlockUnusedAddressFamilies = false
                vp.mAllowAppVpnBypass = false
            }

            Logger.d(classTag, "use udp ${vp.mUseUdp}")
            Logger.d(classTag, "port ${vp.mServerPort}")

            // The profile is added before the list is saved, so the saved list includes it.
            getPM(context).addProfile(vp)
            getPM(context).saveProfileList(context)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                instr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun getPM(context: Context): ProfileManager {
        return ProfileManager.getInstance(context)
    }

    /**
     * Returns true only if the default template file from R.string.template_config can be opened
     * in app-private storage.
     */
    private fun isHaveTemplate(): Boolean {
        Logger.d(classTag, "check config template")
        val templateConfig = context.resources.getString(R.string.template_config)
        var fis: FileInputStream? = null
        try {
            fis = context.openFileInput(templateConfig)
            Logger.d(classTag, "template config exists")
            return true
        } catch (e: FileNotFoundException) {
            Logger.d(classTag, "template config doesn't exists")
            return false
        } catch (e: RuntimeException) {
            Logger.d(classTag, "template config doesn't exists")
            return false
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * country restricts the random server pick for premium and trial. proto "auto" means any
     * protocol. A port above 0 filters by port. A non-null ip skips the random pick. proxy is the
     * name looked up in proxyDao. ignoreIP is avoided unless it is the only candidate.
     * disabledIPv6 defaults to true and changes both the file name and the profile.
     */
    data class ConfigRepositoryParams(
            var country: String,
            var proto: String,
            var port: Int,
            var ip: String?,
            var proxy: String?,
            var disabledIPv6: Boolean = true,
            var ignoreIP: String?
    )
}
