/*
 * Collects device, network and client identifiers into one shared AtomModel and pushes smid, oaid
 * and uid updates to registered callbacks. Setup runs in two phases. initBeforeAuth stores the
 * context, restores saved values, fills build-derived fields, loads queries and subscribes to
 * smid/oaid results. initAfterAuth, which throws while the context is unset, then reads the
 * Android ID, telephony ids and network state and registers a connectivity receiver. Callers push
 * client values through AtomConfig, whose apply routes into applyConfig on the shared instance. A
 * config-supplied smid or oaid detaches the matching query observer.
 */
package app.atom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.core.content.ContextCompat;
import logging.Logger2;
import meta.AtomMeta;
import queryobserver.AtomQueryObserver;
import tech.fenmeria.atom.AtomNetworkChangeReceiver;
import tech.fenmeria.atom.query.PrivacySafeAtomParamsQuery;
import util.ByteEncoder;
import util.LogConfig;
import util.NetworkState;

public class AtomManager2 {

	private final static String TAG = "AtomManager";

	/**
	 * Eagerly created shared instance used by getInstance and AtomConfig.apply. The public
	 * constructor still allows separate instances, which AtomConfig.apply never reaches.
	 */
	@SuppressLint("StaticFieldLeak")
	public final static AtomManager2 instance = new AtomManager2();

	public final AtomModel info = new AtomModel();

	/**
	 * Kept as a field so the same reference given to addObserver in registerSmidOaidQueries can
	 * later be passed to removeObserver in applyConfig.
	 */
	public final AtomQueryObserver smidListener = s -> onSmidResult(s);

	public final AtomQueryObserver oaidListener = this::onOaidResult;

	/**
	 * Copy-on-write lets the notify loops iterate a snapshot while callbacks add or remove
	 * themselves, without a ConcurrentModificationException.
	 */
	public final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

	/**
	 * Set once by initBeforeAuth, and null until then. fillDefaultIds and refreshNetworkState
	 * check it. queryAid, the telephony queries and registerNetworkReceiver dereference it
	 * directly and would throw a NullPointerException before initialization.
	 */
	public Context context;

	/**
	 * Set before the work in initAfterAuth runs, so if a later step throws, another call returns
	 * early instead of retrying.
	 */
	public boolean initialized;

	/**
	 * When a flag is false, its query returns an empty string without touching system services.
	 * The flags are read at query time, so they must be changed before initAfterAuth to affect the
	 * stored values.
	 */
	public boolean aidEnabled = true;
	public boolean imsiEnabled = true;
	public boolean imeiEnabled = true;
	public boolean wifiEnabled = true;
	public boolean iccidEnabled = true;

	public AtomManager2() {

	}

	public static void applyTo(AtomManager2 manager, AtomConfig config) {
		manager.applyConfig(config);
	}

	public static AtomManager2 getInstance() {
		return instance;
	}

	/**
	 * Empty or null query results are dropped, so callbacks never receive them by this path.
	 */
	private void onSmidResult(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		notifySmid(value);
	}

	private void onOaidResult(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		notifyOaid(value);
	}

	/**
	 * Only empty fields are queried. A field filled by an earlier call or by a config stays
	 * untouched, while a query that returned "" is retried on the next call.
	 */
	public void fillDefaultIds() {
		if (context == null) {
			Logger2.error(TAG, "ikatom has not been initialized!");
			return;
		}
		info.imsi = TextUtils.isEmpty(info.imsi) ? queryImsi() : info.imsi;
		info.imei = TextUtils.isEmpty(info.imei) ? queryImei() : info.imei;
		info.icc = TextUtils.isEmpty(info.icc) ? queryIccid() : info.icc;
	}

	public void refreshNetworkState() {
		if (context == null) {
			Logger2.warn(TAG, "ikatom has not been initialized! can't refreshNetworkState");
			return;
		}
		info.conn = NetworkState.getConnectionType(context);
		// queryWifiInfo returns a two-element array on every path, so this check always passes and
		// mtid/mtxid are overwritten with "" when wifi is disabled or unavailable.
		String[] wifiInfo = queryWifiInfo();
		if (wifiInfo != null && wifiInfo.length >= 2) {
			info.mtid = wifiInfo[0];
			info.mtxid = wifiInfo[1];
		}
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	/**
	 * Current non-empty values are replayed at once so late subscribers still see them. The list
	 * accepts duplicates, so a callback added twice gets every notification twice, and
	 * removeCallback removes only one occurrence.
	 */
	public void addCallback(Callback callback) {
		if (callback == null) {
			return;
		}
		callbacks.add(callback);
		// 检查值是否存在, 若存在立即回调
		if (!TextUtils.isEmpty(info.getSmid())) {
			callback.onSmid(info.getSmid());
		}
		if (!TextUtils.isEmpty(info.getOaid())) {
			callback.onOaid(info.getOaid());
		}
	}

	/**
	 * A null config field leaves the stored value unchanged, so partial configs merge into earlier
	 * ones.
	 */
	public final void applyConfig(AtomConfig config) {
		if (config == null) { // config == null
			return;
		}
		if (config.getLicenseCode() != null) {
			info.lc = config.getLicenseCode();
			Logger2.info(TAG, "set lc: " + info.lc);
		}
		if (config.getClientVersion() != null) {
			info.cv = config.getClientVersion();
			Logger2.info(TAG, "set cv: " + info.cv);
		}
		if (config.getClientChannel() != null) {
			info.cc = config.getClientChannel();
			Logger2.info(TAG, "set cc: " + info.cc);
		}
		// Applied only when the pair has exactly two entries. The lock on info covers the swap and
		// the callback loop, so callbacks run while holding it.
		if (config.getUidSid() != null && config.getUidSid().length == 2) {
			synchronized (info) {
				String oldUid = info.ids[0];
				String newUid = config.getUidSid()[0];
				info.ids = config.getUidSid();
				// Fires only on a real uid change. Old "a" and new "a" stays silent. Old null and
				// new "b" fires with "b". Old "a" and new null fires with null.
				if (oldUid != null && !oldUid.equals(newUid) || (oldUid == null && newUid != null)) {
					for (Callback callback : callbacks) {
						if (callback != null) {
							callback.onUidChanged(config.getUidSid()[0]);
						}
					}
				}
				Logger2.debug(TAG, "set uid: %s, sid: %s", info.ids[0], info.ids[1]);
			}
		}
		if (config.getAppVersion() != null) {
			info.devi = config.getAppVersion();
		}
		if (config.getBundleId() != null) {
			info.vv = config.getBundleId();
		}
		// The observer is detached and any unfinished query is released before the value is
		// stored, so later results for this key no longer reach callbacks through smidListener.
		// The notify runs even when the value is unchanged.
		if (config.getSmid() != null) {
			info.queries.removeObserver("smid", smidListener);
			PrivacySafeAtomParamsQuery query = info.queries.findQuery("smid");
			if (query != null && !info.queries.isCompleted(query)) {
				query.release();
			}

			info.smid = config.getSmid();
			Logger2.info(TAG, "set smid: " + info.smid);
			notifySmid(info.smid);
		}
		if (config.getBrand() != null) {
			info.logid = config.getBrand();
		}
		if (config.getModel() != null) {
			info.cpu = config.getModel();
		}
		if (config.getDeviceType() != null) {
			info.ram = config.getDeviceType();
		}
		if (config.getRegion() != null) {
			info.ndid = config.getRegion();
		}
		if (config.getCountryCode() != null) {
			info.sourceInfo = config.getCountryCode();
		}
		if (config.getLanguage() != null) {
			info.proto = config.getLanguage();
		}
		// Same sequence as for smid: detach the observer, release any unfinished query, store the
		// value, then notify.
		if (config.getOaid() != null) {
			info.queries.removeObserver("oaid", oaidListener);
			PrivacySafeAtomParamsQuery query = info.queries.findQuery("oaid");
			if (query != null && !info.queries.isCompleted(query)) {
				query.release();
			}
			info.oaid = config.getOaid();
			Logger2.info(TAG, "set oaid: " + info.oaid);
			notifyOaid(info.oaid);
		}
		String deviceKey = config.getDeviceKey();
		if (deviceKey != null) {
			info.atid = deviceKey;
		}
		String userAgent = config.getUserAgent();
		if (userAgent != null) {
			info.ongd = userAgent;
		}
		String channelId = config.getChannelId();
		if (channelId != null) {
			info.lcaCoun = channelId;
		}
		String appId = config.getAppId();
		if (appId != null) {
			info.lcaLang = appId;
		}
		String ikToken = config.getIkToken();
		if (ikToken != null) {
			info.deviceId = ikToken;
			Logger2.info(TAG, "set ik_token");
		}
		String sessionKey = config.getSessionKey();
		if (sessionKey != null) {
			info.afid = sessionKey;
		}

		// putAll adds or overwrites keys but never removes existing extras. An empty map is
		// skipped.
		Map<String, String> extParams = config.getExtParams();
		if (extParams != null && !extParams.isEmpty()) {
			info.extras.putAll(extParams);
			Logger2.info(TAG, "put exParams: " + extParams.toString());
		}
	}

	/**
	 * Reads Settings.Secure.ANDROID_ID on each call; nothing is cached here.
	 */
	public final String queryAid() {
		if (!aidEnabled) {
			// aid disabled
			return "";
		}
		Logger2.debug(TAG, "query aid");
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public AtomConfig newConfig() {
		return new AtomConfig();
	}

	public AtomModel getAtomModel() {
		return info;
	}

	public AtomModel getInfo() {
		return info;
	}

	public Context getContext() {
		return context;
	}

	public final String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * Checks run in order: flag, then Android 10 (API 29) and above returning "" outright, then
	 * READ_PHONE_STATE, then the service lookup. Exceptions from the read are logged and a null
	 * result becomes "", so callers always get a non-null string.
	 */
	@SuppressLint("MissingPermission")
	public final String queryIccid() {
		if (!iccidEnabled) {
			// iccid disabled
			return "";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			Logger2.error(TAG, "can not get icc, no read phone state permission");
			return "";
		}
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager == null) {
			return "";
		}
		String icc = "";
		try {
			Logger2.debug(TAG, "query icc");
			icc = manager.getSimSerialNumber();
		} catch (Exception e) {
			Logger2.error(TAG, "get ICC Error");
		}
		if (icc == null) icc = "";

		return icc;
	}

	@SuppressLint("MissingPermission")
	public final String queryImei() {
		if (!imeiEnabled) {
			// imei disabled
			return "";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) { // no read phone state permission
			Logger2.error(TAG, "can not get imei, no read phone state permission");
			return "";
		}

		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager == null) {
			return "";
		}
		String imei = "";
		try {
			Logger2.debug(TAG, "query imei ...");
			imei = manager.getDeviceId();
		} catch (Exception e) {
			Logger2.error(TAG, "get IMEI Error");
		}
		if (imei == null) imei = "";
		return imei;
	}

	@SuppressLint("MissingPermission")
	public final String queryImsi() {
		if (!imsiEnabled) {
			// imsi disabled
			return "";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) { // no read phone state permission
			Logger2.error(TAG, "can not get imsi, no read phone state permission");
			return "";
		}

		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager == null) {
			return "";
		}
		String imsi = "";
		try {
			Logger2.debug(TAG, "query imsi ...");
			imsi = manager.getSubscriberId();
		} catch (Exception e) {
			Logger2.error(TAG, "get IMSI Error");
		}
		if (imsi == null) imsi = "";
		return imsi;
	}

	public final String getAndroidVersion() {
		// An SDK_INT of 30 gives "android_30".
		return "android_" + Integer.toString(android.os.Build.VERSION.SDK_INT);
	}

	public final String getUserAgent() {
		String ua = "";
		try {
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// Removes all spaces, so "Google" + "Pixel 7" becomes "GooglePixel7".
			ua = (manufacturer + model).replace(" ", "");
		} catch (Exception e) {
			Logger2.error(TAG, "getUa Error");
		}
		return ua;
	}

	/**
	 * Returns {"", ""} unless every check passes, and result is filled only at the end, so no
	 * half-filled pair escapes. Catching Throwable also covers a null WifiManager.
	 */
	public final String[] queryWifiInfo() {
		String[] result = new String[]{"", ""};
		if (!wifiEnabled) { // wifi disabled
			return result;
		}
		if (context == null) {
			return result;
		}
		try {
			boolean disableLog = LogConfig.isDisabled(context);
			if (disableLog) {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		try {
			// 是否已赋权
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
				return result;
			}
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info == null) {
				return result;
			}
			Logger2.debug(TAG, "query wifi info");
			String ssId = info.getSSID();
			String bssId = info.getBSSID();
			if (!TextUtils.isEmpty(ssId)) {
				// getBytes uses the platform default charset. getSSID usually returns the name
				// wrapped in double quotes, and those quotes are encoded too.
				byte[] raw = ssId.getBytes();
				ssId = ByteEncoder.encode(raw);
			} else {
				ssId = "";
			}
			// Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". A non-empty
			// BSSID with no colon becomes "".
			if (!TextUtils.isEmpty(bssId) && bssId.contains(":")) {
				bssId = bssId.replaceAll(":", "");
			} else {
				bssId = "";
			}
			result[0] = ssId;
			result[1] = bssId;
			return result;
		} catch (Throwable e) {
			e.printStackTrace();
			return result;
		}
	}

	public void initAfterAuth() {
		if (context == null) {
			throw new IllegalStateException("You should call initBeforeAuth method before this method, or you just call init method!");
		}

		if (!initialized) {
			initialized = true;
		} else {
			return;
		}
		Logger2.info(TAG, "initAfterAuth: BEGIN");

		// The order matters. The ids and network state are filled before the receiver and the
		// queries start, so both see a populated model.
		info.aid = queryAid();

		fillDefaultIds();

		refreshNetworkState();

		registerNetworkReceiver();

		info.queries.initAllAfterAuth();

		Logger2.info(TAG, "initAfterAuth: DONE");
	}

	public void initBeforeAuth(Context context) {
		// A second call is ignored even when it passes a different context.
		if (this.context != null) {
			// 已经初始化过
			Logger2.warn(TAG, "you had been initialized ikatom before.");
			return;
		}
		Logger2.info(TAG, "initBeforeAuth: BEGIN");
		// Activity and Service contexts are swapped for the application context so the static
		// instance does not hold them. Any other Context type is stored as given.
		if (context instanceof Activity || context instanceof Service) { // 当传入Context为Activity或Service类型时, 取其AppContext
			Context appContext = context.getApplicationContext();
			if (appContext != null) { // AppContext 不为空, 取其AppContext
				context = appContext;
			}
		}
		this.context = context;
		// 赋初始值
		restoreSavedValues(context);
		// 填充默认参数
		info.ua = getUserAgent();
		info.osVersion = getAndroidVersion();
		info.devName = getManufacturer();

		// Queries load before registerSmidOaidQueries so the observers have queries to attach to.
		info.queries.loadQueries(context);

		registerSmidOaidQueries();
		Logger2.info(TAG, "initBeforeAuth: DONE");
	}

	/**
	 * Only non-empty saved values overwrite fields. Empty ones leave the current model values in
	 * place.
	 */
	public final void restoreSavedValues(Context context) {
		AtomMeta meta = AtomMeta.getInstance(context);
		if (!TextUtils.isEmpty(meta.appToken)) {
			info.deviceId = meta.appToken;
		}
		if (!TextUtils.isEmpty(meta.appId)) {
			info.obfuscatedParamKey.setValue(meta.appId);
		}
		if (!TextUtils.isEmpty(meta.cvVersion)) {
			info.cv = meta.cvVersion;
		}
		if (!TextUtils.isEmpty(meta.countryCode)) {
			info.cc = meta.countryCode;
		}
		if (!TextUtils.isEmpty(meta.launchCode)) {
			info.lc = meta.launchCode;
		}
	}

	/**
	 * Each call registers a new receiver, and nothing here unregisters it. initAfterAuth's
	 * once-only guard limits that path to a single registration.
	 */
	public final void registerNetworkReceiver() {
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.setPriority(Integer.MAX_VALUE);
		AtomNetworkChangeReceiver networkChangeReceiver = new AtomNetworkChangeReceiver();
		context.registerReceiver(networkChangeReceiver, intentFilter);
	}

	/**
	 * There is no empty check here, unlike onOaidResult, so an empty string set through a config
	 * is delivered as is.
	 */
	public final void notifyOaid(String oaid) {
		for (Callback callback : callbacks) {
			if (callback != null) {
				callback.onOaid(oaid);
			}
		}
	}

	public final void notifySmid(String smid) {
		for (Callback callback : callbacks) {
			if (callback != null) {
				callback.onSmid(smid);
			}
		}
	}

	/**
	 * Called from initBeforeAuth after loadQueries. applyConfig removes these same listener
	 * references when a config overrides a value.
	 */
	public final void registerSmidOaidQueries() {
		info.queries.addObserver("smid", smidListener);
		info.queries.addObserver("oaid", oaidListener);
	}

	/**
	 * Methods run on whichever thread calls addCallback or applyConfig, or delivers a query
	 * result.
	 */
	public interface Callback {

		void onSmid(String smid);

		void onUidChanged(String uid);

		void onOaid(String oaid);
	}

	/**
	 * A callback that needs only smid and uid changes.
	 */
	public interface Callback2 extends Callback {
		/**
		 * The default no-op lets implementers skip oaid updates.
		 */
		@Override
		default void onOaid(String oaid) {
		}
	}

	/**
	 * Fields left null are skipped by applyConfig. Only some fields have setters; the rest are
	 * assigned directly.
	 */
	public static class AtomConfig { // client info config

		public String licenseCode;

		public String clientVersion;

		public String clientChannel;

		public String[] uidSidPair;

		public String appVersion;

		public String bundleId;

		public String model;

		public String smid;

		public String brand;

		public String region;

		public String countryCode;

		public String oaid;

		public String userAgent;

		public String deviceType;

		public String language;

		public String deviceKey;

		public String channelId;

		public String appId;

		public String ikToken;

		public String sessionKey;

		public final Map<String, String> extParams = new HashMap<>();

		/**
		 * Always builds a fresh two-element array, which satisfies applyConfig's length check.
		 * Null uid or sid entries are allowed.
		 */
		public AtomConfig setUidSid(String uid, String sid) {
			this.uidSidPair = new String[2];
			this.uidSidPair[0] = uid;
			this.uidSidPair[1] = sid;
			return this;
		}

		/**
		 * Always targets the shared instance, never a separately constructed manager.
		 */
		public void apply() {
			applyTo(getInstance(), this);
		}

		public String getSessionKey() {
			return sessionKey;
		}

		public String getIkToken() {
			return ikToken;
		}

		public String getDeviceKey() {
			return deviceKey;
		}

		public String getClientChannel() {
			return clientChannel;
		}

		public String getModel() {
			return model;
		}

		public String getClientVersion() {
			return clientVersion;
		}

		public String getAppVersion() {
			return appVersion;
		}

		public Map<String, String> getExtParams() {
			return extParams;
		}

		public String getLicenseCode() {
			return licenseCode;
		}

		public String getChannelId() {
			return channelId;
		}

		public String getAppId() {
			return appId;
		}

		public String getBrand() {
			return brand;
		}

		public String getRegion() {
			return region;
		}

		public String getOaid() {
			return oaid;
		}

		public String getUserAgent() {
			return userAgent;
		}

		public String getLanguage() {
			return language;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public String getSmid() {
			return smid;
		}

		public String getCountryCode() {
			return countryCode;
		}

		public String[] getUidSid() {
			return uidSidPair;
		}

		public String getBundleId() {
			return bundleId;
		}

		@Deprecated
		public AtomConfig setClientChannel(String clientChannel) {
			this.clientChannel = clientChannel;
			return this;
		}

		public AtomConfig setAppVersion(String appVersion) {
			this.appVersion = appVersion;
			return this;
		}

		@Deprecated
		public AtomConfig setLicenseCode(String licenseCode) {
			this.licenseCode = licenseCode;
			return this;
		}

		public AtomConfig setLanguage(String language) {
			this.language = language;
			return this;
		}
	}
}
