package useragent

import app.device.AppContext
import com.galleza.common.dynamicdomain.DomainUtils

/**
 * What the app's web views add to the default user agent, so pages can tell they run inside the
 * app: the app name and its version name.
 */
object UserAgentProvider {

    @JvmStatic
    fun userAgentSuffix(): String = "fjsh/" + DomainUtils.getVersionName(AppContext.getContext())
}
