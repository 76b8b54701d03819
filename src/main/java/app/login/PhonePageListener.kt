package app.login

/** Tracking of the phone login page, supplied by the app (LoginComponent). */
interface PhonePageListener {

    fun trackPhonePage(type: String)

    fun trackEmpty(first: Int, second: Int)
}
