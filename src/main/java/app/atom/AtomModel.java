/*
 * Holds request parameters as public string fields and renders them three ways. toString builds a
 * url query string that writes nearly every key, even when its value is empty. toParamMap keeps
 * only non-empty values, and getAliasedParams and toJsonParams then rename some of its keys and
 * pass their values through ParamCodec.encode. When the smid or oaid field is empty, its value is
 * asked from the queries manager, so a query for that name must be registered there for it to
 * appear. The extras map is added last in both the string and the map forms.
 */
package app.atom;

import android.text.TextUtils;

import util.ParamCodec;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

/**
 * 数据
 * - 用来保存数据
 * - 该类通过 toString 方法把数据拼接成 url 参数
 */
public final class AtomModel {
  /**
   * Supplies smid and oaid by parameter name whenever those fields are empty; it returns null when
   * no query owns the name.
   */
  public final AtomParamsManager queries = new AtomParamsManager();
  // 加入别名（或者叫字段映射）
  public final Map<String, String> aliases = new HashMap<String, String>() {
    {
      put("devi", "evid");
      put("imsi", "msid");
      put("imei", "meid");
      put("icc", "eicc");
      put("aid", "eaid");
    }
  };
  public String lc = "";
  public String cv = "";
  public String cc = "";
  public String ua = "";
  /**
   * Index 0 is sent as uid and index 1 as sid. Volatile makes a newly assigned array visible
   * across threads, but writes to single elements are not covered by it.
   */
  public volatile String[] ids = new String[2];
  public String aid = "";
  public String imsi = "";
  public String imei = "";
  public String icc = "";
  public String conn = "";
  public String devi = "";
  public String vv = "";
  public String osVersion = "";
  public String proto = "";
  public String mtid = "";
  public String mtxid = "";
  public String smid = "";
  public String logid = "";
  public String cpu = "";
  public String ram = "";
  public String ndid = "";
  public String sourceInfo = "";
  public String devName = "";
  public String oaid = "";
  public String deviceId = "";
  public String lcaLang = "";
  public String lcaCoun = "";
  /**
   * The parameter name is held as bytes and produced by getKey; the value, set through setValue,
   * is sent under that name.
   */
  public final ObfuscatedParamKey obfuscatedParamKey = new ObfuscatedParamKey(new byte[]{(byte) 0x68, (byte) 0x6a, (byte) 0x5e, (byte) 0x60, (byte) 0x6f, (byte) 0x6f, (byte) 0x68, (byte) 0x63});
  public String atid = "";
  public String ongd = "";
  public String afid = "";
  // 额外参数追加到 url
  public final Map<String, String> extras = new ConcurrentHashMap<>();

  /**
   * @param builder url buffer
   * @description 追加额外参数到 url
   */
  public final void appendExtras(StringBuffer builder) {
    if (extras != null && !extras.isEmpty()) {
      for (String key : extras.keySet()) {
        if (key == null) continue;
        String value = extras.get(key);
        // The separator is added only when the buffer already holds text, so on an empty buffer
        // the first pair has no leading &. Values are appended as they are, without url encoding.
        if (builder.length() > 0) builder.append("&");
        builder.append(key).append("=").append(value == null ? "" : value);
      }
    }
  }


  /**
   * If encoding throws, the input is logged and returned unchanged, so the caller still gets a
   * string to append.
   */
  public final String urlEncode(String value) {
    try {
      value = URLEncoder.encode(value, "UTF-8");
    } catch (Exception e) {
      Logger2.e("AtomModel", "paramEncoder Error: " + value);
    }
    return value;
  }

  public Map<String, String> toParamMap() {
    // A non-empty field wins; otherwise the registered query is asked, and its null result becomes
    // "" just below.
    String smid = TextUtils.isEmpty(this.smid) ? queries.query("smid") : this.smid;
    String oaid = TextUtils.isEmpty(this.oaid) ? queries.query("oaid") : this.oaid;
    // 设置 null 为 ""
    smid = smid == null ? "" : smid;
    oaid = oaid == null ? "" : oaid;
    HashMap<String, String> paramMap = new HashMap<>();
    final String[] idArray = ids;
    // Each pair is put only when its value is non-empty, so unlike toString the map leaves blank
    // parameters out. Some names change here, such as osVersion to osversion and sourceInfo to
    // source_info.
    if (!TextUtils.isEmpty(lc)) {
      paramMap.put("lc", lc);
    }
    if (!TextUtils.isEmpty(cv)) {
      paramMap.put("cv", cv);
    }
    if (!TextUtils.isEmpty(cc)) {
      paramMap.put("cc", cc);
    }
    if (!TextUtils.isEmpty(ua)) {
      paramMap.put("ua", ua);
    }
    // Unset id slots are null, which TextUtils.isEmpty treats as empty, so uid and sid are then
    // skipped.
    if (!TextUtils.isEmpty(idArray[0])) {
      paramMap.put("uid", idArray[0]);
    }
    if (!TextUtils.isEmpty(idArray[1])) {
      paramMap.put("sid", idArray[1]);
    }
    if (!TextUtils.isEmpty(devi)) {
      paramMap.put("devi", devi);
    }
    if (!TextUtils.isEmpty(imsi)) {
      paramMap.put("imsi", imsi);
    }
    if (!TextUtils.isEmpty(imei)) {
      paramMap.put("imei", imei);
    }
    if (!TextUtils.isEmpty(icc)) {
      paramMap.put("icc", icc);
    }
    if (!TextUtils.isEmpty(conn)) {
      paramMap.put("conn", conn);
    }
    if (!TextUtils.isEmpty(vv)) {
      paramMap.put("vv", vv);
    }
    if (!TextUtils.isEmpty(aid)) {
      paramMap.put("aid", aid);
    }
    if (!TextUtils.isEmpty(osVersion)) {
      paramMap.put("osversion", osVersion);
    }
    if (!TextUtils.isEmpty(proto)) {
      paramMap.put("proto", proto);
    }
    if (!TextUtils.isEmpty(smid)) {
      paramMap.put("smid", smid);
    }
    if (!TextUtils.isEmpty(mtid)) {
      paramMap.put("mtid", mtid);
    }
    if (!TextUtils.isEmpty(mtxid)) {
      paramMap.put("mtxid", mtxid);
    }
    if (!TextUtils.isEmpty(logid)) {
      paramMap.put("logid", logid);
    }
    if (!TextUtils.isEmpty(cpu)) {
      paramMap.put("cpu", cpu);
    }
    if (!TextUtils.isEmpty(ram)) {
      paramMap.put("ram", ram);
    }
    if (!TextUtils.isEmpty(ndid)) {
      paramMap.put("ndid", ndid);
    }
    if (!TextUtils.isEmpty(sourceInfo)) {
      paramMap.put("source_info", sourceInfo);
    }
    if (!TextUtils.isEmpty(devName)) {
      paramMap.put("dev_name", devName);
    }
    if (!TextUtils.isEmpty(oaid)) {
      paramMap.put("oaid", oaid);
    }
    // The key comes from the decoded bytes, and getValue maps null to "", so this skips an unset
    // value.
    if (!TextUtils.isEmpty(obfuscatedParamKey.getValue())) {
      paramMap.put(obfuscatedParamKey.getKey(), obfuscatedParamKey.getValue());
    }
    if (!TextUtils.isEmpty(atid)) {
      paramMap.put("atid", atid);
    }
    if (!TextUtils.isEmpty(ongd)) {
      paramMap.put("ongd", ongd);
    }
    if (!TextUtils.isEmpty(lcaLang)) {
      paramMap.put("lca_lang", lcaLang);
    }
    if (!TextUtils.isEmpty(lcaCoun)) {
      paramMap.put("lca_coun", lcaCoun);
    }
    if (!TextUtils.isEmpty(afid)) {
      paramMap.put("afid", afid);
    }
    // Extras go in last, so an extra with a built-in name replaces it; for example, extras {lc: x}
    // gives lc=x whatever the lc field holds.
    paramMap.putAll(extras);
    return paramMap;
  }

  /**
   * JsonParams.put drops null values, so a pair whose encoded value is null does not reach the
   * JSON.
   */
  public JsonParams toJsonParams() {
    JsonParams json = new JsonParams();
    Map<String, String> map = getAliasedParams();
    for (String key : map.keySet()) {
      json.put(key, map.get(key));
    }
    return json;
  }

  public Map<String, String> getAliasedParams() {
    Map<String, String> params = toParamMap();

    // The loop walks aliases, not params, so changing params inside it is allowed. For example,
    // {imei: 123} becomes {meid: ParamCodec.encode("123")}. Each call starts from a fresh map
    // built by toParamMap, so these removals do not affect later calls.
    for (String field : aliases.keySet()) {
      if (params.containsKey(field)) {
        String alias = aliases.get(field);
        if (field != null && alias != null && !field.equals(alias)) {
          params.put(alias, ParamCodec.encode(params.get(field)));
          params.remove(field);
        }
      }
    }
    return params;
  }

  public String toString() {
    StringBuffer builder = new StringBuffer();
    String[] idArray = ids;
    // afid is the only parameter written conditionally, with its own leading &, so it is left out
    // entirely when empty.
    String afid = TextUtils.isEmpty(this.afid) ? "" : ("&afid=" + urlEncode(this.afid));
    String smid = TextUtils.isEmpty(this.smid) ? queries.query("smid") : this.smid;
    String oaid = TextUtils.isEmpty(this.oaid) ? queries.query("oaid") : this.oaid;
    // 设置 null 为 ""
    smid = smid == null ? "" : smid;
    oaid = oaid == null ? "" : oaid;
    // All other keys are written in this fixed order even when empty, giving pairs such as lc=
    // with no value. Only ua, mtid, mtxid, smid, logid and afid are url-encoded; the rest go in
    // raw.
    builder.append("lc=").append(lc).append("&")
            .append("cv=").append(cv).append("&")
            .append("cc=").append(cc).append("&")
            .append("ua=").append(urlEncode(ua)).append("&")
            .append("uid=").append(idArray[0]).append("&")
            .append("sid=").append(idArray[1]).append("&")
            .append("devi=").append(devi).append("&")
            .append("imsi=").append(imsi).append("&")
            .append("imei=").append(imei).append("&")
            .append("icc=").append(icc).append("&")
            .append("conn=").append(conn).append("&")
            .append("vv=").append(vv).append("&")
            .append("aid=").append(aid).append("&")
            .append("osversion=").append(osVersion).append("&")
            .append("mtid=").append(urlEncode(mtid)).append("&")
            .append("mtxid=").append(urlEncode(mtxid)).append("&")
            .append("proto=").append(proto)
            .append("&smid=").append(urlEncode(smid))
            .append("&logid=").append(urlEncode(logid))
            .append("&cpu=").append(cpu)
            .append("&ram=").append(ram)
            .append("&ndid=").append(ndid)
            .append("&source_info=").append(sourceInfo)
            .append("&dev_name=").append(devName)
            .append("&oaid=").append(oaid)
            .append(String.format("&%s=", obfuscatedParamKey.getKey())).append(obfuscatedParamKey.getValue())
            .append("&atid=").append(atid)
            .append("&ongd=").append(ongd)
            .append("&lca_lang=").append(lcaLang)
            .append("&lca_coun=").append(lcaCoun)
            .append(afid);
    // Extras follow with a leading & because the buffer is already non-empty at this point.
    appendExtras(builder);
    return builder.toString();
  }

  public String getLc() {
    return lc;
  }


  public String getUa() {
    String value = obfuscatedParamKey.getValue();
    return value == null ? "" : value;
  }


  public String getUid() {
    return ids[0];
  }

  /**
   * Unlike the other getters, devi goes through ParamCodec.encode, the same encoding
   * getAliasedParams applies when it sends devi as evid.
   */
  public String getDevi() {
    return ParamCodec.encode(devi);
  }

  public String getImsi() {
    return imsi;
  }

  public String getImei() {
    return imei;
  }

  public String getIcc() {
    return icc;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getConn() {
    return conn;
  }

  /**
   * Uses the same fallback to the queries manager as toParamMap, and never returns null.
   */
  public String getSmid() {
    String smid = TextUtils.isEmpty(this.smid) ? queries.query("smid") : this.smid;
    return smid == null ? "" : smid;
  }

  public String getOaid() {
    String oaid = TextUtils.isEmpty(this.oaid) ? queries.query("oaid") : this.oaid;
    return oaid == null ? "" : oaid;
  }


  public String getAfid() {
    return afid;
  }

  public String getCv() {
    return cv;
  }


  public String getMtid() {
    return mtid;
  }


  public String getCc() {
    return cc;
  }

  public String getAid() {
    return aid;
  }

  public String getSourceInfo() {
    return sourceInfo;
  }

  public String getLogid() {
    return logid;
  }

  /**
   * Returns a copy, so changes to the returned map do not reach aliases.
   */
  public Map<String, String> getAliases() {
    return new HashMap<>(aliases);
  }


  public String getMtxid() {
    return mtxid;
  }

  public String getNdid() {
    return ndid;
  }
}
