/*
 * Runs asynchronous HTTP calls described by NetRequest objects, using a singleton that owns one
 * OkHttpClient. Each public call first runs ensureInitialized, which creates the client lazily
 * from the stored app context. It then converts the NetRequest with buildRequest, enqueues it, and
 * decodes the body with readBodyString or readBodyBytes. post and get report integer codes through
 * ResultCallback and delegate parsing to a ResponseParser. getTyped instead takes the target class
 * from the callback's generic argument, decodes with Gson, and also passes the X-Trace-Id value
 * and the response headers.
 */
package tech.fenmeria.network;

import android.content.Context;

import dm.ClientFactory;

import request.NetRequest;
import request.ResponseParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import json.GsonUtils;

import tech.fenmeria.network.utils.AppContextHolder;
import tech.fenmeria.network.utils.BaseNetworkLog;
import tech.fenmeria.network.utils.GenericTypeUtils;

import xl.ParsedCallback;

import yl.RequestBodyBuilder;

public class IKNetworkManager {

	public static IKNetworkManager getInstance() {
		return INSTANCE;
	}

	/**
	 * buildRequest has branches only for GET and POST, so a spec with PUT yields a null Request,
	 * which callers report as 1004.
	 */
	public enum REQ_TYPE {
		GET, POST, PUT
	}

	/**
	 * Picks which RequestBodyBuilder method produces a POST body; GET ignores it.
	 */
	public enum BUILD_TYPE {
		FORM_DATA, BYTE, JSON, TEXT
	}

	public final static IKNetworkManager INSTANCE = new IKNetworkManager();

	/**
	 * Volatile so that a client assigned by init or setOkHttpClient on one thread is visible to
	 * requests started on other threads.
	 */
	public volatile OkHttpClient okHttpClient;
	public final ClientFactory clientFactory = new ClientFactory();

	public void init(Context context) {
		if (context == null) {
			BaseNetworkLog.logError("context is null.");
			return;
		}

		// The context is handed over before the already-initialized check, so ensureInitialized
		// can find it later even if init is called again.
		AppContextHolder.initAppContext(context);

		if (okHttpClient != null) {
			BaseNetworkLog.logTrace("IKNetworkManager has already been initialized.");
			return;
		}

		// Runs only when no client exists yet; repeated init calls keep the first client.
		okHttpClient = clientFactory.createClient(context);
	}

	/**
	 * 替换底层的okhttpclient,client会经过包装
	 */
	public void setOkHttpClient(OkHttpClient client) {
		// A null argument leaves the current client in place.
		if (client != null) {
			BaseNetworkLog.logWarning("IKNetworkManager just changed its okhttp client.");
			okHttpClient = clientFactory.wrapClient(client);
		}
	}

	/**
	 * Does nothing if a client already exists or no app context has been stored; in the latter
	 * case okHttpClient stays null and callers fail with 1005.
	 */
	public final void ensureInitialized() {
		if (okHttpClient == null) {
			Context appContext = AppContextHolder.getAppContext();
			if (appContext != null) {
				init(appContext);
			}
		}
	}

	/**
	 * Error codes reach the callback as follows: 1005 means no client, 1004 means the request
	 * could not be built, 1001 means transport failure, and 1003 means the parser rejected the
	 * body.
	 */
	public <T extends ResponseParser> void post(NetRequest request, T parser, ResultCallback callback) {
		ensureInitialized();

		if (okHttpClient == null) {
			if (callback != null) {
				callback.onFailure(1005);
			} else {
				BaseNetworkLog.logError("please init IKNetworkManager first!");
			}
			return;
		}

		Request okRequest = null;
		try {
			// Writes the default into the caller's NetRequest itself, and a reqType that is
			// already set wins over the default.
			if (request.reqType == null) {
				request.reqType = REQ_TYPE.POST;
			}

			okRequest = buildRequest(request);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (okRequest == null) {
			if (callback != null) {
				callback.onFailure(1004);
			} else {
				BaseNetworkLog.logError("request can not be null!");
			}
			return;
		}

		// enqueue returns at once; both callbacks run later on OkHttp's dispatcher thread, not the
		// calling thread.
		okHttpClient.newCall(okRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null) {
					callback.onFailure(1001);
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (callback == null) {
					// Closing releases the connection, since no body read will do it.
					response.close();
					return;
				}

				if (request.needParse) {
					// When needParse is set, parser must be non-null, because targetClass() is
					// called on it before the null check further down.
					if (parser.targetClass() == byte[].class) {
						// A byte[] target skips parse() and delivers the raw bytes.
						byte[] byteBody = readBodyBytes(response);
						callback.onSuccess(byteBody);
					} else {
						String body = readBodyString(response);
						if (parser != null && parser.parse(body)) {
							callback.onSuccess(parser.result());
						} else {
							callback.onFailure(1003);
						}
					}
				} else {
					// The HTTP status is not checked, so any decoded body, including an error
					// response, reaches onSuccess.
					String body = readBodyString(response);
					callback.onSuccess(body);
				}
			}
		});
	}

	/**
	 * Same flow and codes as post; only the default reqType is GET, and a reqType already set to
	 * POST is still sent as POST.
	 */
	public <T extends ResponseParser> void get(NetRequest request, T parser, ResultCallback callback) {
		ensureInitialized();

		if (okHttpClient == null) {
			if (callback != null) {
				callback.onFailure(1005);
			} else {
				BaseNetworkLog.logError("please init IKNetworkManager first!");
			}
			return;
		}

		Request okRequest = null;
		try {
			if (request.reqType == null) {
				request.reqType = REQ_TYPE.GET;
			}

			okRequest = buildRequest(request);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (okRequest == null) {
			if (callback != null) {
				callback.onFailure(1004);
			} else {
				BaseNetworkLog.logError("request can not be null!");
			}
			return;
		}

		okHttpClient.newCall(okRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null) {
					callback.onFailure(1001);
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (callback == null) {
					response.close();
					return;
				}

				if (request.needParse) {
					if (parser.targetClass() == byte[].class) {
						byte[] byteBody = readBodyBytes(response);
						callback.onSuccess(byteBody);
					} else {
						String body = readBodyString(response);
						if (parser != null && parser.parse(body)) {
							callback.onSuccess(parser.result());
						} else {
							callback.onFailure(1003);
						}
					}
				} else {
					String body = readBodyString(response);
					callback.onSuccess(body);
				}
			}
		});
	}

	/**
	 * Unlike post and get, a build exception reaches the callback together with the Throwable.
	 * Without a callback, the exception is logged and the null-request log below follows.
	 */
	public <T> void getTyped(NetRequest request, ParsedCallback<T> callback) {
		ensureInitialized();

		if (okHttpClient == null) {
			if (callback != null) {
				callback.onFailure(1005, "基础网络库未初始化", null);
			} else {
				BaseNetworkLog.logError("IKNetworkManager has been not initialized!! please init IKNetworkManager first!");
			}
			return;
		}

		Request okRequest = null;
		try {
			if (request.reqType == null) {
				request.reqType = REQ_TYPE.GET;
			}

			okRequest = buildRequest(request);
		} catch (Throwable e) {
			if (callback != null) {
				callback.onFailure(1004, "构建request时出现异常", e);
				return;
			} else {
				BaseNetworkLog.logError("found a exception when building request: " + e.toString());
			}
		}

		if (okRequest == null) {
			if (callback != null) {
				callback.onFailure(1004, "request为空", null);
			} else {
				BaseNetworkLog.logError("request can not be null!");
			}
			return;
		}

		okHttpClient.newCall(okRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null) {
					callback.onFailure(1001, "网络请求异常", e);
				}
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (callback == null) {
					response.close();
					return;
				}

				// Yields an empty string when the header is absent.
				String traceId = readTraceId(response);
				Headers headers = response.headers();
				if (!request.needParse) {
					String body = readBodyString(response);
					callback.onSuccess(traceId, headers, body);
				} else {
					// The target type is read from the callback's class; an empty result means it
					// cannot be known, so the unread response is closed before failing.
					ArrayList<Class<?>> classes = GenericTypeUtils.getGenericClasses(callback);
					if (classes.size() <= 0) {
						response.close();
						callback.onFailure(1003, "无法找到需要解析的泛型类, 当前仅支持匿名类的方式来实现NetworkCallbackV2", null);
						return;
					}

					Class clazz = classes.get(0);
					if (clazz == null) {
						callback.onFailure(1003, "无法获取需要解析的泛型类", null);
						return;
					}

					// Routes by type: byte[] gets raw bytes, String gets decoded text, and
					// anything else goes through Gson. For example, ParsedCallback<UserInfo> leads
					// to GsonUtils.fromJson(body, UserInfo.class), and a null result becomes 1003
					// with the class name and traceId in the message.
					if (clazz.equals(byte[].class)) {
						byte[] byteBody = readBodyBytes(response);
						callback.onSuccess(traceId, headers, byteBody);
					} else {
						String body = readBodyString(response);
						if (clazz.equals(String.class)) {
							callback.onSuccess(traceId, headers, body);
						} else {
							Object object = null;
							object = GsonUtils.fromJson(body, clazz);

							if (object != null) {
								callback.onSuccess(traceId, headers, object);
							} else {
								callback.onFailure(1003, String.format("Json解析失败, 解析模型 = %s, traceId = %s", clazz.getCanonicalName(), traceId), null);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Switching on a null reqType, or on a null buildType for POST, throws NullPointerException,
	 * which all three callers catch as a build failure.
	 */
	public final Request buildRequest(NetRequest spec) {
		if (spec == null) {
			return null;
		}
		Request request = null;
		switch (spec.reqType) {
			case GET:
				Request.Builder getBuilder = new Request.Builder();
				getBuilder.url(spec.reqUrl);
				getBuilder.method("GET", null);

				// handle headers
				if (spec.headers != null) {
					getBuilder.headers(Headers.of(spec.headers));
				}
				request = getBuilder.build();
				break;
			case POST:
				RequestBody postBody = null;
				switch (spec.buildType) {
					case FORM_DATA:
						postBody = RequestBodyBuilder.buildForm(spec);
						break;
					case BYTE:
						postBody = RequestBodyBuilder.buildByte(spec.extInfo);
						break;
					case JSON:
						postBody = RequestBodyBuilder.buildJson(spec);
						break;
					case TEXT:
						postBody = RequestBodyBuilder.buildText(spec.reqBody);
						break;
				}

				Request.Builder builder = new Request.Builder();
				builder.url(spec.reqUrl);
				builder.post(postBody);

				// handle headers
				if (spec.headers != null) {
					builder.headers(Headers.of(spec.headers));
				}
				request = builder.build();
				break;
		}

		return request;
	}

	/**
	 * Decodes the body using the charset from Content-Type, falling back to UTF-8. For example,
	 * "text/plain; charset=ISO-8859-1" decodes as ISO-8859-1. An UnsupportedCharsetException keeps
	 * UTF-8.
	 */
	public final String readBodyString(Response response) {
		if (response == null)
			return null;

		Charset charset = Charset.forName("UTF-8");
		ResponseBody body = response.body();
		if (body == null) {
			return null;
		}

		BufferedSource source = body.source();
		try {
			// Pulls the whole body into memory; if reading fails, the exception is printed and
			// whatever was buffered is still decoded.
			source.request(Long.MAX_VALUE);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Buffer buffer = source.buffer();
		MediaType mediaType = body.contentType();
		if (mediaType != null) {
			try {
				charset = mediaType.charset(charset);
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
		}
		// Decodes a copy of the buffered bytes, then closes the body.
		String result = buffer.clone().readString(charset);
		body.close();
		return result;
	}

	public final byte[] readBodyBytes(Response response) {
		// Returns an empty array rather than null, so a missing body, an IOException or an
		// OutOfMemoryError all reach onSuccess as zero bytes.
		byte[] bytes = new byte[0];
		ResponseBody body = response.body();
		if (body == null) {
			return bytes;
		}

		try {
			bytes = body.bytes();
		} catch (IOException | OutOfMemoryError e) {
			BaseNetworkLog.logError("获取byteBody异常" + e.toString());
		}
		return bytes;
	}

	public final String readTraceId(Response response) {
		String traceId = response.header("X-Trace-Id");
		return traceId == null ? "" : traceId;
	}

	/**
	 * The payload given to onSuccess is a byte[], a String or parser.result(), depending on
	 * needParse and the parser's target class.
	 */
	public interface ResultCallback<T> {
		void onSuccess(T response);

		void onFailure(int error);
	}
}
