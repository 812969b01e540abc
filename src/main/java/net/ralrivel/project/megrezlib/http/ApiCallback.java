package net.ralrivel.project.megrezlib.http;

import java.util.Map;

/**
 * Result of a request sent through RequestSender: onSuccess whenever the server answered with a
 * JSON body (check response.code, 0 = success, data parsed only then), onFailure on a transport
 * failure (code 99) or an answer that could not be read.
 */
public interface ApiCallback
{
	void onSuccess(String url, Map< String, String > params, ApiResponse response, Object data);

	void onFailure(String url, ApiResponse response);
}
