/*
 * Builds the app's service and H5 page URLs from hosts looked up by key in DynamicDomain on every
 * call, so a changed domain map takes effect at once. When a key has no entry, a fixed host is
 * used instead: InkeConfig.useTestEnv() picks it for the H5 and Maidian hosts, and it is empty for
 * Serviceik and Pay. Page URLs append fixed paths and hash routes to these hosts. The object also
 * keeps one cached domain string, refreshed on demand, and one optional interceptor that
 * resolveUrl consults to rewrite URLs.
 */
package appurls

import com.galleza.common.dynamicdomain.DynamicDomain

import tech.fenmeria.config.InkeConfig

/**
 * 统一管理 APP 使用的 URL
 *
 */
object UrlConfig {

    /**
     * 在线客服地址
     */
    fun getOnlineChatUrl(from: Int): String {
        // The [channelid] and [appid] tokens are emitted literally; this method fills in only
        // from.
        return getKefuUrl() + "/online-chat/index.html?channel_id=[channelid]&app_id=[appid]&from=$from"
    }

    /**
     * 帮助反馈页
     */
    fun getHelpFeedbackUrl(from: Int? = null): String {
        // A null from drops the from parameter entirely, while from = 3 gives
        // "...index.html?appid=[appid]&from=3".
        return if (from == null) {
            getKefuUrl() + "/help-feedback/index.html?appid=[appid]"
        } else {
            getKefuUrl() + "/help-feedback/index.html?appid=[appid]&from=$from"
        }
    }

    /**
     * 关于我们-主播服务
     */
    fun getAnchorServiceUrl(): String {
        return getH5BaseUrl() + "/fjsh/about/index.html#/anchorService"
    }

    /**
     * 情书页面
     */
    fun getLoveLetterUrl(): String {
       return getH5BaseUrl()+"/fjsh/simple-page/love-letter/index.html"
    }

    /**
     * 关于我们-个人信息
     */
    fun getPersonalInfoUrl(): String {
        return getH5BaseUrl()+"/fjsh/about/index.html#/personalInfo"
    }

    /**
     * 安全页面地址
     */
    fun getSecurityUrl(): String {
       return getH5BaseUrl()+"/fjsh/security/index.html"
    }

    /**
     * 视频收费设置地址
     */
    fun getVideoPriceSettingUrl(): String {
        return getH5BaseUrl()+"/fjsh/videoPriceSetting/index.html#/"
    }

    /**
     * 第三方SDK列表地址
     */
    fun getSdkTableUrl(): String {
        return getH5BaseUrl()+"/fjsh/about/index.html#/SDKTable"
    }

    /**
     * 召回页面
     */
    fun getRecallUrl(): String {
        return getH5BaseUrl()+"/fjsh/recall/index.html"
    }

    /**
     * 金币记录页面
     */
    fun getGoldRecordUrl(): String {
        return getH5BaseUrl()+"/fjsh/finance/index.html#/goldRecord"
    }

    /**
     * 带定位参数的 finance 页面
     * /fjsh/finance/index.html#/?longitude={经度}&latitude={纬度}
     */
    fun getLocationFinanceUrl(lon:String,lat:String): String {
       // lon and lat are inserted as given after the '#', so they form part of the fragment route
       // rather than the query string.
       return getH5BaseUrl()+"/fjsh/finance/index.html#/?longitude=$lon&latitude=$lat"
    }

    /**
     * 邀请页面
     */
    fun getInvitationUrl():String{
      return getH5BaseUrl()+"/fjsh/invitation/index.html#/"
    }

    /**
     * 隐私协议页面
     */
    fun getPrivacyAgreementUrl():String{
        return getH5BaseUrl()+"/fjsh/about/index.html#/privacyAgreement"
    }

    /**
     * 用户协议页面
     */
    fun getUserAgreementUrl():String{
        return getH5BaseUrl()+"/fjsh/about/index.html#/userAgreement"
    }

    /**
     * 任务中心界面
     */
    fun getTaskCenterUrl(isMale:Boolean,from: Int):String{
        // In both branches from sits in the real query before '#'; only the fragment route
        // differs, with manTaskCenter for male users.
        return if(isMale){
            getH5BaseUrl()+"/fjsh/taskCenter/index.html?from=$from#/manTaskCenter"
        }else{
            getH5BaseUrl()+"/fjsh/taskCenter/index.html?from=$from#/"
        }
    }

    /**
     * 用户违规页面
     */
    fun getUserIllegalUrl():String{
       return getH5BaseUrl()+"/fjsh/about/index.html#/userIllegal"
    }

    /**
     * "关于我们"界面的url
     */
    fun getAboutUrl():String{
        return getH5BaseUrl()+"/fjsh/about/index.html#/about"
    }
    /**
     * "主播管理"界面的url
     */
    fun getAnchorManagementUrl():String{
        return getH5BaseUrl()+"/fjsh/about/index.html#/anchorManagement"
    }
    /**
     * finance 协议页面
     */
    fun getProtocolUrl():String{
       return getH5BaseUrl()+"/fjsh/finance/index.html#/protocol"
    }

    /**
     * 实名认证页面
     */
    fun getIdCertificationUrl(gender:Int,type: Int,from:Int):String{
       // The parameter names differ from the argument names: type becomes auth_type and from
       // becomes cer_from.
       return getH5BaseUrl()+"/fjsh/idCertification/index.html?gender=$gender&auth_type=$type&cer_from=$from"
    }

    /**
     * URL 拦截器，返回 null 时使用原地址
     */
    interface UrlInterceptor {
        /**
         * A null result tells resolveUrl to keep the URL it was given.
         */
        fun intercept(url: String): String?
    }

    /**
     * 路径分隔符
     */
    fun getPathSeparator(): String {
        return "/"
    }

    /**
     * App业务接口地址
     */
    fun getApiBaseUrl(): String {
        // Only a null from DynamicDomain.getDomain uses the fallback; an empty string is returned as it
        // is.
        return DynamicDomain.getDomain("App") ?: "https://service.appsite.example"
    }

    /**
     * 服务地址
     */
    fun getServiceBaseUrl(): String {
        // Falls back to an empty string, so getTimeConfigUrl then yields the bare path
        // "/time/getconfig".
        return DynamicDomain.getDomain("Serviceik") ?: ""
    }

    /**
     * 埋点地址
     */
    fun getMaidianUrl(): String {
        // A mapped Maidian host wins; otherwise the test-environment flag picks the test or
        // production host.
        return DynamicDomain.getDomain("Maidian") ?: if (InkeConfig.useTestEnv()) "https://test-maidian.labsite.example" else "https://maidian.appsite.example"
    }

    /**
     * 上传地址
     */
    fun getUploadUrl(): String {
        return DynamicDomain.getDomain("Upload") ?: "https://upload.appsite.example"
    }

    /**
     * 图片缩放地址
     */
    fun getImageScaleUrl(): String {
        return DynamicDomain.getDomain("ImageScale") ?: "https://imagescale.appsite.example"
    }

    /**
     * 在线客服
     */
    fun getKefuUrl(): String {
        return DynamicDomain.getDomain("Kefu") ?: "https://kefu.appsite.example"
    }

    /**
     * h5地址
     */
    fun getH5BaseUrl(): String {
        // Every H5 page getter above builds on this, so one domain-map entry or the test flag
        // moves all of them at once.
        return DynamicDomain.getDomain("H5") ?: if (InkeConfig.useTestEnv()) "https://testh5.appsite.example" else "https://h5.appsite.example"
    }

    /**
     * 充值地址
     */
    fun getPayUrl(): String {
        // Empty when Pay is unmapped, and refreshPayDomain then copies that empty value into the
        // cached domain.
        return DynamicDomain.getDomain("Pay") ?: ""
    }

    /**
     * Reads the same Maidian key as getMaidianUrl, so with a mapped host both return it; only
     * their unmapped fallbacks differ.
     */
    fun getTrackingUrl(): String {
        // The tracking (maidian) host of the domain map; without it, the test-environment flag decides.
        return DynamicDomain.getDomain("Maidian") ?: if (InkeConfig.useTestEnv()) "https://test-tracking.devsite.example" else "https://tracking.appsite.example"
    }

    /**
     * Returns an empty string until refreshPayDomain or refreshApiBaseUrl runs; after that it
     * holds whichever one ran last.
     */
    fun getCachedDomain(): String = cachedDomain

    fun refreshPayDomain() {
        // Shares cachedDomain with refreshApiBaseUrl, so calling one after the other overwrites
        // the earlier value.
        cachedDomain = getPayUrl()
    }

    fun refreshApiBaseUrl() {
        cachedDomain = getApiBaseUrl()
    }

    /**
     * 获取接口地址的根域名
     */
    fun getRootDomain(): String {
        // 获取rootDomain
        val url = getApiBaseUrl()
        val index = url.indexOf(".")
        var rootDomain: String = "appsite.example" // 默认根域名
        // A missing dot (index -1), as with an empty domain, or a dot at index 0, keeps the
        // default root.
        if (index > 0) {
            try {
                rootDomain = url.substring(index + 1)
            } catch (e: Exception) {

            }
        }
        return rootDomain
    }

    /**
     * 缓存的域名
     */
    private var cachedDomain: String = ""

    /**
     * 检查更新
     */
    fun getCheckVersionUrl(): String {
        return "${getApiBaseUrl()}/api/public/check_version"
    }

    /**
     * 时间配置地址
     */
    fun getTimeConfigUrl(): String {
        return "${getServiceBaseUrl()}/time/getconfig"
    }

    /**
     * log上报地址
     */
    fun getLogUploadUrl(): String {
        return "${getMaidianUrl()}/log/upload"
    }

    /**
     * 运营商协议
     */
    fun getCarrierAgreementUrl(channel: String?): String {
        // Unknown codes and null both return an empty string.
        return when (channel) {
            "CM" -> "https://wap.cmpassport.com/resources/html/contract.html"
            "CT" -> "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey="
            "CU"    -> "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
            else -> ""
        }
    }

    /**
     * 运营商名字
     */
    fun getCarrierTermsTitle(channel: String?): String? {
        // Unlike getCarrierAgreementUrl, unknown or null codes give null here rather than an empty
        // string.
        return when (channel) {
            "CM" -> "中国移动认证服务条款"
            "CT" -> "天翼账号服务与隐私协议"
            "CU"    -> "联通统⼀认证服务条款"
            else -> null
        }
    }

    //图片代理前缀
    fun getImageProxyPrefix(): String {
        // The prefix ends with "url=", so callers append the source image URL; no encoding happens
        // here.
        return "${getImageScaleUrl()}/imageproxy2/dimgm/scaleImage?url="
    }

    /**
     * Holds at most one interceptor. setUrlInterceptor replaces it and accepts no null, so once
     * set it cannot be cleared through this object.
     */
    private var urlInterceptor: UrlInterceptor? = null

    fun setUrlInterceptor(interceptor: UrlInterceptor) {
        urlInterceptor = interceptor
    }

    fun resolveUrl(url: String): String {
        // Without an interceptor, or when it returns null, the input comes back unchanged.
        urlInterceptor?.let {
            val resolvedUrl = it.intercept(url)
            if (resolvedUrl != null) {
                return resolvedUrl
            }
        }
        return url
    }
}
