/*
 * Wraps android.util.Log with a tag for each class. getLogger is the only way to build one, and it
 * uses the class's simple name as the tag.
 */
package via.rider.infra.logging

import android.util.Log

class ViaLogger private constructor(private val tag: String) {

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warning(message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    companion object {
        fun getLogger(clazz: Class<*>): ViaLogger = ViaLogger(clazz.simpleName)
    }
}
