/*
 * Pairs an error message with a numeric status code, and as a data class compares equal when both
 * fields match.
 */
package th.co.jalnevia.vpn4games.utils

data class ResponseError constructor(val message: String, val status: Int) {

    constructor(message: String) : this(message, RUNTIME_ERROR)

    /**
     * The codes run without gaps from 100 to 116, then continue with 124 and 900. No value
     * repeats, so each one can be matched in its own when branch.
     */
    companion object {
        const val RUNTIME_ERROR = 0
        const val SIGNATURE_INVALID = 100
        const val NONCE_INVALID = 101
        const val USER_TOKEN_INVALID = 102
        const val SESSION_INVALID = 103
        const val SESSION_EXPIRED = 104
        const val PARAMS_INVALID = 105
        const val SERVER_INVALID = 106
        const val MEMBER_BANNED = 107
        const val AUTHEN_FAILED = 108
        const val SESSION_SET_FAILED = 109
        const val MEMBER_EXPIRED = 110
        const val PROMO_CODE_INVALID = 111
        const val PROMO_CODE_ALREADY_USED = 112

        const val BAN_IP = 113
        const val BAN_DOMAIN = 114

        const val USERNAME_EXISTS = 115
        const val EMAIL_EXISTS = 116

        const val MEMBER_DELETED = 124

        const val REQUEST_FAILED = 900
    }
}
