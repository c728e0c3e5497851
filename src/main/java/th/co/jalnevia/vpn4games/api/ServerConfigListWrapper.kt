package th.co.jalnevia.vpn4games.api

/**
 * What Storage keeps of the server list's serverConfigList: server IP to the name of its config file.
 */
class ServerConfigListWrapper(val data: Map<String, String>)
