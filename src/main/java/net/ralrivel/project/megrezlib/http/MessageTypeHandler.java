/*
 * Reports an HTTP response to a Handler the same way MessageClassHandler does, but deserializes
 * "data" through a Gson TypeToken, so generic types can be produced. arg2 holds 0, the server's
 * "code", or -1; obj holds the result or a text. No params Bundle is attached. The Message is sent
 * from finally in both callbacks.
 */
package net.ralrivel.project.megrezlib.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import net.ralrivel.project.megrezlib.util.JsonUtils;
import net.ralrivel.project.megrezlib.util.StringUtils2;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

final class MessageTypeHandler extends AsyncHttpResponseHandler
{
	final Message	message;

	final TypeToken	typeToken;

	final Handler	handler;

	MessageTypeHandler(Message message, TypeToken typeToken, Handler handler)
	{
		this.message = message;
		this.typeToken = typeToken;
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		try
		{
			// With a body, the server's JSON "code" and "msg" are reported; a non-JSON body
			// throws, and the catch reports -1.
			if (responseBody != null && responseBody.length != 0)
			{
				String jsonString = new String(responseBody, "UTF-8");
				JSONObject jsonObject = new JSONObject(jsonString);
				message.arg2 = Integer.parseInt(String.valueOf(jsonObject.get("code")));
				message.obj = String.valueOf(jsonObject.get("msg"));
			}
			else if (error instanceof ConnectTimeoutException || error instanceof SocketTimeoutException)
			{
				// A timeout gets a fixed string instead of the exception text.
				message.arg2 = -1;
				message.obj = "\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73,\u8bf7\u7a0d\u540e\u91cd\u8bd5!";
			}
			else
			{
				message.arg2 = -1;
				message.obj = error.toString();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			message.arg2 = -1;
			message.obj = e.getMessage();
		}
		finally
		{
			handler.sendMessage(message);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		try
		{
			String jsonString = new String(responseBody, "UTF-8");
			JSONObject jsonObject = new JSONObject(jsonString);
			int codeInt = Integer.parseInt(String.valueOf(jsonObject.get("code")));
			// Non-zero codes skip deserialization: {"code":3,"msg":"x"} yields arg2 3 and obj "x".
			if (codeInt == 0)
			{
				try
				{
					message.arg2 = 0;
					if (!jsonObject.isNull("data"))
					{
						String dataStr = String.valueOf(jsonObject.get("data"));
						if (StringUtils2.isNotBlank(dataStr))
						{
							Object result = JsonUtils.fromJson(dataStr, typeToken);
							message.obj = result;
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A failure to deserialize with the TypeToken replaces the earlier 0 with -1.
					message.arg2 = -1;
					message.obj = e.getMessage();
				}
			}
			else
			{
				message.arg2 = codeInt;
				message.obj = jsonObject.get("msg");
			}
		}
		catch (Exception e)
		{
			message.arg2 = -1;
			message.obj = e.getMessage();
		}
		finally
		{
			handler.sendMessage(message);
		}
	}
}
