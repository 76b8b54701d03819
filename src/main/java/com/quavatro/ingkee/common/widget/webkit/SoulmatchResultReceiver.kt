/*
 * Wraps a (resultCode, Bundle) callback as a ResultReceiver that delivers on the main looper and
 * replaces a null Bundle with Bundle.EMPTY.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

class SoulmatchResultReceiver(result: (Int, Bundle) -> Unit) : ResultReceiver(Handler(Looper.getMainLooper())) {
    private val resultCallback = result
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        resultCallback.invoke(resultCode,resultData?: Bundle.EMPTY)
    }
}
