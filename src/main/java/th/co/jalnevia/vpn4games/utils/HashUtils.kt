/*
 * Builds the values used to sign API requests: nonces, user tokens, parameter signatures and
 * device ids. Keyed values mix in SECRET_KEY, either as the HMAC key in generateSha256 or as text
 * inside the SHA-1 input, so the server must hold the same key to check them.
 */
package th.co.jalnevia.vpn4games.utils

import com.google.common.hash.Hashing
import java.nio.charset.Charset
import java.util.Date
import java.util.Random
import java.util.TreeMap

object HashUtils {
    // The key shared with the API server (the stand-in in stubs/server takes the same value).
    const val SECRET_KEY = "local-stand-in-key-3f9c27d1"

    /**
     * Uses the epoch time in milliseconds, so two calls in the same millisecond return the same
     * nonce.
     */
    fun generateNonce(): String {
        return Date().time.toString()
    }

    private fun generateSha1(data: String): String {
        return Hashing.sha1().hashString(data, Charset.forName("UTF-8")).toString()
    }

    /**
     * HMAC-SHA256 keyed with SECRET_KEY, returned as 64 lowercase hex characters.
     */
    fun generateSha256(data: String): String {
        return Hashing.hmacSha256(SECRET_KEY.toByteArray()).hashString(data, Charset.forName("UTF-8")).toString()
    }

    fun generateUserToken(username: String, password: String): String {
        val loweredUsername = username.lowercase()
        // The username is lowercased but the password is not, so only the username is
        // case-insensitive in the token.
        return generateSha1(generateSha1(password) + SECRET_KEY + loweredUsername)
    }

    fun generateSignature(map: HashMap<String, String>): String {
        val builder = StringBuilder()
        val sorted: Map<String, String> = TreeMap(map)
        for ((key, value) in sorted) {
            builder.append(key).append(value)
        }
        // Keys are sorted before lowercasing and joined without separators. For example, {b=2,
        // A=1} gives A1b2, then a1b2.
        val lowered = builder.toString().lowercase()
        return generateSha256(lowered)
    }

    private fun generateNumber(length: Int): String {
        val random = Random()
        val builder = StringBuilder()
        for (i in 1..length) {
            // Each digit falls between 1 and 8.
            builder.append(1 + random.nextInt(8))
        }
        return builder.toString()
    }

    fun generateDeviceId(): String {
        val time = Date().time / 1000
        Logger.d("deviceId", "time: " + time.toString())
        val number = generateNumber(9)
        Logger.d("deviceId", "number: $number")
        // With a 10-digit seconds value the prefix is 22 characters, and the result is 32
        // characters, whose last 10 come from the HMAC of the prefix.
        val prefix = "AND$time$number"
        Logger.d("deviceId", "prefix: $prefix")
        val hash = generateSha256(prefix)
        val pickHash = hash.substring(0, 10)
        Logger.d("deviceId", "pick: $pickHash")
        val final = "$prefix$pickHash"
        Logger.d("deviceId", "final: $final")
        return final
    }
}
