package request;

import java.util.Map;

import tech.fenmeria.network.IKNetworkManager;

/**
 * One request for IKNetworkManager: URL, method, how a POST body is built, headers, and whether the
 * answer is parsed by the ResponseParser (true unless turned off; then the raw body string is
 * passed on).
 */
public class NetRequest {
    public String reqUrl;
    public IKNetworkManager.REQ_TYPE reqType;
    public IKNetworkManager.BUILD_TYPE buildType = IKNetworkManager.BUILD_TYPE.JSON;
    public Map<String, String> headers;
    public Map<String, String> params;
    public String reqBody;
    public byte[] extInfo;
    public boolean needParse = true;
}
