/*
 * A MutableLiveData whose observe wraps the caller's observer so that null values never reach it.
 */
package th.co.jalnevia.vpn4games.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveData<T> : MutableLiveData<T>() {
    /**
     * Delivers each non-null value once, then clears it.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t: T? ->
            if (null != t) {
                observer.onChanged(t)
                // postValue queues the clear, and the wrapper then skips that value because it is
                // null.
                postValue(null)
            }
        })
    }
}
