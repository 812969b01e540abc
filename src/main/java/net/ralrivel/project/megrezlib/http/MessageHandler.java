/*
 * Passes the raw response body as a String to a Handler, with arg2 set to 0 on success and -1
 * otherwise; both callbacks send the Message from finally.
 */
package net.ralrivel.project.megrezlib.http;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MessageHandler extends AsyncHttpResponseHandler
{
	final Message	message;

	final Handler	handler;

	MessageHandler(Message message, Handler handler)
	{
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		try
		{
			// Every failure gives -1; obj is the error only when the response has no body.
			message.arg2 = -1;
			if (responseBody == null || responseBody.length == 0)
			{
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
			// The body is decoded as UTF-8 and passed on without JSON parsing.
			String jsonString = new String(responseBody, "UTF-8");
			message.arg2 = 0;
			message.obj = jsonString;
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
