/*
 * Serializable set of settings for opening a web page: URL, title, type code, download and share
 * fields, and flags for long-press and caching. Every constructor delegates to the three-argument
 * one, which builds the final URL. When ast is requested it goes through AtomManager.buildUrl,
 * adding ast=1 if WebUrlChecker.needAst agrees; otherwise it goes through appendQueryParams. The
 * result is stored through setUrl, which passes every URL through UrlConfig.resolveUrl.
 */
package com.quavatro.ingkee.mechanism.servicecenter.webservice;

import java.io.Serializable;
import java.util.HashMap;

import app.atom.AtomManager;
import appurls.UrlConfig;
import appurls.WebUrlChecker;

/**
 * webview参数模型
 */
public class WebKitParam implements Serializable {
	public static final String WEBKIT_PARAMS="WEBKIT_PARAMS";
	/**
	 * Default value of type; the other TYPE_ codes are alternatives a caller sets through setType.
	 */
	public static final int TYPE_NORMAL=100;
	//任务中心
	public static final int TYPE_TASK_CENTER=1;
	//实名认证
	public static final int TYPE_REAL_NAME=2;
	//帮助中心
	public static final int TYPE_HELP_CENTER=3;
	/**
	 * Fixed so that serialized instances stay readable; changing it makes earlier serialized data
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 4832666586721969078L;
    private String from="";
	/** 地址 */
    private String url="";

    public boolean canLongClick = true;
	/** 标题*/
    private String title="";

	private int type=TYPE_NORMAL;

	private boolean downCancelAllow=false;
	private String downFileName="";
	/**
	 * 设置分享属性
	 */
	private String share_img="";
	private String share_title="";
	private String share_desc="";
	//要不要使用缓存
	public boolean useCache=true;

	public WebKitParam(String url) {
		this(url,true, null);
	}

	/**
	 * The delegated constructor runs first, so title and useCache set here override the field
	 * defaults.
	 */
	public WebKitParam(String title,String url, boolean ast, boolean useCache) {
		this(url,ast, null);
		this.title=title;
		this.useCache=useCache;
	}

	public WebKitParam(String title,String url) {
		this(url,true, null);
		this.title=title;
	}

	public WebKitParam(String url, boolean ast) {
		this(url,ast, null);
	}

	/**
	 * @param params_ 新增的参数，可以为null
	 */
	public WebKitParam(String url, boolean ast, HashMap<String, String> params_) {
		String new_url;
		if (ast) {
			boolean  shouldUseLocalHtml = WebUrlChecker.needAst(url,
					WebUrlChecker.parseUrl(url));
			if(shouldUseLocalHtml){
				// A map is created only when the ast flag must be added; a null map is otherwise
				// passed on unchanged.
				if (params_==null){
					params_=new HashMap<>();
				}
				params_.put("ast","1");
			}
			new_url=AtomManager.INSTANCE.buildUrl(url,params_);
		} else {
			new_url = AtomManager.INSTANCE.appendQueryParams(url, params_);
		}

		// Goes through the setter rather than the field, so the built URL is also resolved by
		// UrlConfig.
		setUrl(new_url);
	}

    public String getDownFileName() {
        return downFileName;
    }

    public String getFrom() {
		return from;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public String getShare_img() {
		return share_img;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

    public boolean isDownCancelAllow() {
        return downCancelAllow;
    }

    public void setDownCancelAllow(boolean downCancelAllow) {
        this.downCancelAllow = downCancelAllow;
    }

    public void setDownFileName(String downFileName) {
        this.downFileName = downFileName;
    }

    public void setFrom(String from) {
		this.from = from;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Every stored URL, including the constructors' result, is the resolved form, so getUrl may
	 * differ from the string passed in.
	 */
	public void setUrl(String url) {
        this.url = UrlConfig.INSTANCE.resolveUrl(url);
	}

	@Override
	public String toString() {
		// canLongClick and useCache are not included in this text.
		return "WebKitParam{" +
				"from=" + from +
				", url='" + url + '\'' +
				", title='" + title + '\'' +
				", type=" + type +
				", downCancelAllow=" + downCancelAllow +
				", downFileName='" + downFileName + '\'' +
				", share_img='" + share_img + '\'' +
				", share_title='" + share_title + '\'' +
				", share_desc='" + share_desc + '\'' +
				'}';
	}
}
