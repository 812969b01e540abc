/*
 * Does the same work as ClassResponseHandler, but deserializes "data" with a Gson TypeToken
 * instead of a Class. It reports to an ApiCallback tagged with url and params.
 */
package net.ralrivel.project.megrezlib.http;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import net.ralrivel.project.megrezlib.util.JsonUtils;

import org.apache.http.Header;
import org.json.JSONObject;

final class TypeResponseHandler extends AsyncHttpResponseHandler
{
	final TypeToken	typeToken;

	final ApiCallback	callback;

	final String	url;

	final Map< String, String > params;

	TypeResponseHandler(TypeToken typeToken, ApiCallback callback, String url, Map< String, String > params)
	{
		this.typeToken = typeToken;
		this.callback = callback;
		this.url = url;
		this.params = params;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ApiResponse apiResponse = new ApiResponse();
		// Every transport failure reports code 99, with the body text or, for an empty body, the
		// error text.
		apiResponse.code = 99;
		apiResponse.message = responseBody != null && responseBody.length > 0 ? new String(responseBody) : error.toString();
		callback.onFailure(url, apiResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		ApiResponse apiResponse = new ApiResponse();
		try
		{
			String jsonString = new String(responseBody, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonString);
			apiResponse.code = Integer.parseInt(String.valueOf(jsonObject.get("code")));
			// message holds the whole raw body, not only "msg".
			apiResponse.message = new String(responseBody);
			Object object = null;
			if (apiResponse.code == 0 && !jsonObject.isNull("data"))
			{
				object = JsonUtils.fromJson(jsonObject.get("data").toString(), typeToken);
			}
			callback.onSuccess(url, params, apiResponse, object);
		}
		catch (Exception e)
		{
			// A non-JSON body, a missing or non-numeric "code", or an exception thrown by
			// callback.onSuccess ends here, so onFailure can follow onSuccess.
			callback.onFailure(url, apiResponse);
			e.printStackTrace();
		}
	}

}
