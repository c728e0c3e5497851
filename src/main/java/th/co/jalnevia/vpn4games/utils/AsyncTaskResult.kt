/*
 * Holds either a result or a ResponseError, depending on which constructor is used; isError
 * reports the error case.
 */
package th.co.jalnevia.vpn4games.utils

class AsyncTaskResult<T>{
    var result: T? = null
        private set
    var error: ResponseError? = null
        private set

    val isError: Boolean
        get() = error != null
    constructor(result: T){
        this.result = result
    }
    constructor(error: ResponseError){
        this.error = error
    }


}
