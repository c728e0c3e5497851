/*
 * Turns a services JSON object into a ServerServicesResponse. Countries, servers, proxies, the
 * config string, the premium flag, config items and a string map are read directly by a fresh
 * Gson. The nested port table and the private-server array go through the two helpers below.
 * convertServerPort flattens each protocol's port-to-IP table into ServerPort rows, appending them
 * to one shared list. parsePrivateServer builds PrivateServerResponse items with parsed dates and
 * grouped OpenVPN ports.
 */
package th.co.jalnevia.vpn4games.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import th.co.jalnevia.vpn4games.db.Country
import th.co.jalnevia.vpn4games.db.Proxy
import th.co.jalnevia.vpn4games.db.Server
import th.co.jalnevia.vpn4games.db.ServerPort
import th.co.jalnevia.vpn4games.utils.DateUtils

class ServerServiceDeserialize : JsonDeserializer<ServerServicesResponse> {
    private val classTag = "ServerServiceDeserialize"

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ServerServicesResponse {
        val serverServicesResponse = ServerServicesResponse()
        // A new Gson carries no custom type adapters, so adapters registered on the Gson that
        // invoked this deserializer do not apply to the nested fields read here.
        val gson = Gson()
        val jsonObject = json.asJsonObject

        serverServicesResponse.countries =
            gson.fromJson(jsonObject.get("countries"), Array<Country>::class.java)
        serverServicesResponse.servers =
            gson.fromJson(jsonObject.get("servers"), Array<Server>::class.java)

        // The tcp table is flattened before the udp one, so in the final array all tcp rows come
        // before all udp rows.
        val serverPortList = ArrayList<ServerPort>()
        val tcp = jsonObject.getAsJsonObject("ports").getAsJsonObject("tcp")
        convertServerPort(tcp, "tcp", serverPortList)
        val udp = jsonObject.getAsJsonObject("ports").getAsJsonObject("udp")
        convertServerPort(udp, "udp", serverPortList)
        serverServicesResponse.serverPorts = serverPortList.toTypedArray()

        serverServicesResponse.config = gson.fromJson(jsonObject.get("config"), String::class.java)
        // The private servers are built by hand rather than by Gson because their date strings and
        // port groups need conversion.
        serverServicesResponse.`private` = parsePrivateServer(jsonObject.getAsJsonArray("private"))
        serverServicesResponse.proxy =
            gson.fromJson(jsonObject.get("proxy"), Array<Proxy>::class.java)
        serverServicesResponse.premium =
            gson.fromJson(jsonObject.get("premium"), Boolean::class.javaPrimitiveType)
        serverServicesResponse.configList =
            gson.fromJson(jsonObject.get("configList"), Array<ConfigItem>::class.java)

        // The TypeToken keeps the generic Map<String, String> type, which a plain class literal
        // would erase.
        val type = object : TypeToken<Map<String, String>>() {}.type
        serverServicesResponse.serverConfigList = gson.fromJson<Map<String, String>>(jsonObject.get("serverConfigList"), type)

        return serverServicesResponse
    }

    @Throws(Exception::class)
    private fun parsePrivateServer(data: JsonArray): ArrayList<PrivateServerResponse> {
        val result = ArrayList<PrivateServerResponse>()
        for (i in 0 until data.size()) {
            val el = data[i].asJsonObject

            val privateItem =
                PrivateServerResponse(openVPNPort = HashMap<String, ArrayList<Int>>())
            privateItem.name = el.get("name").asString
            privateItem.ip = el.get("ip").asString
            privateItem.country = null

            val start = el.get("start").asString
            privateItem.start =
                DateUtils.convertStringToDate(start, "yyyy-MM-dd'T'HH:mm:ss.SSS")

            val end = el.get("end").asString
            privateItem.end = DateUtils.convertStringToDate(
                end,
                "yyyy-MM-dd'T'HH:mm:ss.SSS"
            )

            privateItem.openvpn = 1
            privateItem.httpProxy = 0

            val openvpnPorts = el.get("openvpn_port").asJsonObject

            // Each key of openvpn_port holds a JSON array of ints. For example, {"tcp":[1194,443]}
            // yields openVPNPort["tcp"] = [1194, 443]. The containsKey check creates each list
            // once, and addAll then appends to it.
            for (item in openvpnPorts.entrySet()) {
                if (!privateItem.openVPNPort.containsKey(item.key)) {
                    privateItem.openVPNPort[item.key] = ArrayList()
                }
                val ports = item.value.asJsonArray.map { it.asInt }
                privateItem.openVPNPort[item.key]?.addAll(ports)
            }

            result.add(privateItem)
        }
        return result
    }

    private fun convertServerPort(
        ports: JsonObject,
        proto: String,
        portList: ArrayList<ServerPort>
    ) {
        for (item in ports.keySet()) {
            val port = item.toInt()
            val ips = ports.getAsJsonArray(item)
            for (i in 0 until ips.size()) {
                val ip = ips[i].asString
                val serverPort = ServerPort()
                serverPort.ip = ip
                serverPort.proto = proto
                serverPort.port = port
                serverPort.configName = null
                serverPort.updated = null
                portList.add(serverPort)
            }
        }
    }

}
