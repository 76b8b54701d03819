/*
 * Factory that returns a new string PublishSubject wrapped by toSerialized, so calls into it from
 * different threads are serialized.
 */
package com.quavatro.ingkee.common.widget.webkit

import rx.subjects.PublishSubject
import rx.subjects.Subject

object SoulmatchJavaScriptSubject : () -> Subject<String, String> {
    override fun invoke(): Subject<String, String> {
        return PublishSubject.create<String>().toSerialized()
    }
}
