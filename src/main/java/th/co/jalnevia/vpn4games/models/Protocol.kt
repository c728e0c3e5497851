/*
 * Lists the port choices offered for each connection protocol and maps a stored protocol string to
 * one of them.
 */
package th.co.jalnevia.vpn4games.models

enum class Protocol {
    Auto {
        override fun port(): List<String> {
            return listOf("Auto", "53", "443", "1194")
        }
    }, UDP {
        override fun port(): List<String> {
            return listOf("Auto", "53", "1194")
        }
    }, TCP {
        override fun port(): List<String> {
            return listOf("443")
        }
    };

    companion object {
        /**
         * Case-insensitive, so "UDP" or "udp" gives UDP. Null or any other text, such as "tls",
         * gives Auto.
         */
        fun getProtocol(protoStr: String?): Protocol {
            return when (protoStr?.lowercase()) {
                "udp" -> UDP
                "tcp" -> TCP
                else -> Auto
            }
        }
    }

    abstract fun port(): List<String>
}
