package net.ralrivel.project.megrezlib.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Map;

/**
 * Static helpers that send HTTP requests through two shared clients, one asynchronous and one
 * synchronous, and route the result to a callback or an Android Handler.
 */
public class RequestSender
{
	/**
	 * Both clients are static, so every request in the process shares them and their settings.
	 */
	private static AsyncHttpClient	asyncClient	= new AsyncHttpClient();
	private static SyncHttpClient	syncClient	= new SyncHttpClient();
	static
	{
		// Timeout is in milliseconds, so 10000 gives 10 seconds before a request fails.
		asyncClient.setTimeout(10000);
		syncClient.setTimeout(10000);
	}

	/**
	 * 实现回调方法的形式创建发送请求。
	 * 
	 * @param method
	 *            请求方式：0 POST , 1 GET
	 * @param type
	 *            操作类型：1 同步, 2 异步
	 * @param token
	 *            请求URL
	 * @param url
	 *            回调时回传的请求标识
	 * @param params
	 *            URL参数
	 * @param callback
	 *            返回结果操作回调
	 * @param typeToken
	 *            返回类型
	 */
	public static < T > void dispatchWithToken(int method, int type, String token, String url, Map< String, String > params, ApiCallback callback, TypeToken< T > typeToken)
	{
		RequestParams requestParams = new RequestParams();
		// A null or empty map sends the request with no parameters.
		if (params != null && !params.isEmpty())
		{
			for (String key : params.keySet())
			{
				requestParams.put(key, params.get(key));
			}
		}

		// The url argument is not requested; it is only passed back to the callback to tell
		// requests apart.
		TypeResponseHandler typeResponseHandler = new TypeResponseHandler(typeToken, callback, url, params);

		// Only method 1 means GET; any other value, including 2 from the helpers below, sends
		// POST.
		if (method == 1)
		{
			// Only type 2 is asynchronous; any other value blocks the calling thread until the
			// request completes.
			if (type == 2)
				getAsync(token, requestParams, typeResponseHandler);
			else
				getSync(token, requestParams, typeResponseHandler);
		}
		else
		{
			if (type == 2)
				postAsync(token, requestParams, typeResponseHandler);
			else
				postSync(token, requestParams, typeResponseHandler);
		}
	}

	/**
	 * 实现回调方法的形式创建发送请求。
	 * 
	 * @param method
	 *            请求方式：0 POST , 1 GET
	 * @param type
	 *            操作类型：1 同步, 2 异步
	 * @param token
	 *            请求URL
	 * @param url
	 *            回调时回传的请求标识
	 * @param params
	 *            URL参数
	 * @param callback
	 *            返回结果操作回调
	 * @param clz
	 *            返回类型
	 */
	public static < T > void dispatchWithClass(int method, int type, String token, String url, Map< String, String > params, ApiCallback callback, Class< T > clz)
	{

		RequestParams requestParams = new RequestParams();
		if (params != null && !params.isEmpty())
		{
			for (String key : params.keySet())
			{
				requestParams.put(key, params.get(key));
			}
		}

		ClassResponseHandler classResponseHandler = new ClassResponseHandler(clz, callback, url, params);

		// Same routing as dispatchWithToken: method 1 is GET, anything else POST; type 2 is async,
		// anything else sync.
		if (method == 1)
		{
			if (type == 2)
				getAsync(token, requestParams, classResponseHandler);
			else
				getSync(token, requestParams, classResponseHandler);
		}
		else
		{
			if (type == 2)
				postAsync(token, requestParams, classResponseHandler);
			else
				postSync(token, requestParams, classResponseHandler);
		}
	}

	/**
	 * 实现回调方法的形式创建发送请求。
	 * 
	 * @param method
	 *            请求方式：0 POST , 1 GET
	 * @param token
	 *            请求URL
	 * @param obj
	 *            广播type
	 * @param params
	 *            URl参数
	 * @param handler
	 *            接收消息handler
	 * @param typeToken
	 *            返回类型
	 */
	public static < T > void requestWithHandlerToken(int method, String token, int obj, Map< String, String > params, Handler handler, TypeToken< T > typeToken)
	{
		RequestParams requestParams = new RequestParams();
		if (params != null && !params.isEmpty())
		{
			for (String key : params.keySet())
			{
				requestParams.put(key, params.get(key));
			}
		}

		// A new Message per request, because the response handler fills it in and sends it once.
		Message message = new Message();
		// arg1 carries the caller's tag so the Handler can tell responses apart; arg2 and obj are
		// set by the response handler.
		message.arg1 = obj;

		MessageTypeHandler messageHandler = new MessageTypeHandler(message, typeToken, handler);

		// Always asynchronous; the result comes back only through the Handler.
		if (method == 1)
		{
			getAsync(token, requestParams, messageHandler);
		}
		else
		{
			postAsync(token, requestParams, messageHandler);
		}
	}

	/**
	 * 实现回调方法的形式创建发送请求。
	 * 
	 * @param method
	 *            请求方式：0 POST , 1 GET
	 * @param token
	 *            请求URL
	 * @param obj
	 *            广播type
	 * @param params
	 *            URl参数
	 * @param handler
	 *            接收消息handler
	 * @param clz
	 *            返回类型
	 */
	public static < T > void requestWithHandlerClass(int method, String token, int obj, Map< String, String > params, Handler handler, Class< T > clz)
	{
		RequestParams requestParams = new RequestParams();
		if (params != null && !params.isEmpty())
		{
			for (String key : params.keySet())
			{
				requestParams.put(key, params.get(key));
			}
		}

		Message message = new Message();
		message.arg1 = obj;

		// The params map goes to the handler so it can be returned in the message Bundle.
		MessageClassHandler messageHandler = new MessageClassHandler(params, message, clz, handler);

		if (method == 1)
		{
			getAsync(token, requestParams, messageHandler);
		}
		else
		{
			postAsync(token, requestParams, messageHandler);
		}
	}

	/**
	 * 同步发送请求，结果通过handler返回。
	 * 
	 * @param method
	 *            请求方式：0 POST , 1 GET
	 * @param token
	 *            请求URL
	 * @param params
	 *            URl参数
	 * @param handler
	 *            接收消息handler
	 */
	public static void requestWithHandler(int method, String token, Map< String, String > params, Handler handler)
	{
		RequestParams requestParams = new RequestParams();
		if (params != null && !params.isEmpty())
		{
			for (String key : params.keySet())
			{
				requestParams.put(key, params.get(key));
			}
		}

		Message message = new Message();

		// The message has no arg1 tag here, so the Handler receives only arg2 and obj.
		MessageHandler messageHandler = new MessageHandler(message, handler);

		// Always synchronous, so the calling thread blocks until the request is done.
		if (method == 1)
		{
			getSync(token, requestParams, messageHandler);
		}
		else
		{
			postSync(token, requestParams, messageHandler);
		}
	}

	/**
	 * 异步Get请求
	 * 
	 * @param params
	 * @param token
	 * @param handler
	 */
	public static void getAsync(String token, RequestParams params, AsyncHttpResponseHandler handler)
	{
		asyncClient.get(token, params, handler);
	}

	/**
	 * 异步posst请求
	 * 
	 * @param params
	 * @param token
	 * @param handler
	 */
	public static void postAsync(String token, RequestParams params, AsyncHttpResponseHandler handler)
	{
		asyncClient.post(token, params, handler);
	}

	/**
	 * 同步Get请求
	 * 
	 * @param params
	 * @param token
	 * @param handler
	 */
	public static void getSync(String token, RequestParams params, AsyncHttpResponseHandler handler)
	{
		syncClient.get(token, params, handler);
	}

	/**
	 * 同步posst请求
	 * 
	 * @param params
	 * @param token
	 * @param handler
	 */
	public static void postSync(String token, RequestParams params, AsyncHttpResponseHandler handler)
	{
		syncClient.post(token, params, handler);
	}

	public static < T > void postAsyncWithToken(String token, String url, Map< String, String > params, ApiCallback callback, TypeToken< T > typeToken)
	{
		// Method 2 falls into the POST branch; type 2 is asynchronous.
		dispatchWithToken(2, 2, token, url, params, callback, typeToken);
	}

	public static < T > void postSyncWithClass(String token, String url, Map< String, String > params, ApiCallback callback, Class< T > clz)
	{
		// Type 1 means synchronous POST.
		dispatchWithClass(2, 1, token, url, params, callback, clz);
	}

	public static < T > void getSyncWithToken(String token, String url, Map< String, String > params, ApiCallback callback, TypeToken< T > typeToken)
	{
		dispatchWithToken(1, 1, token, url, params, callback, typeToken);
	}

	public static < T > void postSyncWithToken(String token, String url, Map< String, String > params, ApiCallback callback, TypeToken< T > typeToken)
	{
		dispatchWithToken(2, 1, token, url, params, callback, typeToken);
	}
}
