package net.ralrivel.project.megrez.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.megrezlib.util.JsonUtils;

/**
 * 文件上传：multipart POST 到上传地址，文件放在字段 fileField 下，其余参数作为表单字段。
 * 应答 {"code":0,"msg":...,"data":...} 通过 Handler 回传：arg1 请求码，arg2 0 / 服务端 code / -1，
 * obj 为 data 解析出的对象或出错信息。
 */
public class FileUploader {
    private static AsyncHttpClient client = new AsyncHttpClient();
    static {
        client.setTimeout(60000);
    }

    private final String url;
    private final Handler handler;
    private final int requestCode;

    public FileUploader(String url, Handler handler, int requestCode) {
        this.url = url;
        this.handler = handler;
        this.requestCode = requestCode;
    }

    public <T> void upload(String fileField, File file, Map<String, String> params, String url, final Class<T> clazz) {
        final Message message = new Message();
        message.arg1 = requestCode;
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (String key : params.keySet()) {
                requestParams.put(key, params.get(key));
            }
        }
        try {
            requestParams.put(fileField, file);
        } catch (FileNotFoundException e) {
            message.arg2 = -1;
            message.obj = e.getMessage();
            handler.sendMessage(message);
            return;
        }
        final HashMap<String, String> sent = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        client.post(url != null ? url : this.url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
                    int code = Integer.parseInt(String.valueOf(json.get("code")));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", sent);
                    message.setData(bundle);
                    message.arg2 = code;
                    if (code != 0) {
                        message.obj = json.opt("msg");
                    } else if (!json.isNull("data")) {
                        message.obj = JsonUtils.fromJson(String.valueOf(json.get("data")), clazz);
                    }
                } catch (Exception e) {
                    message.arg2 = -1;
                    message.obj = e.getMessage();
                } finally {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                message.arg2 = -1;
                message.obj = error == null ? String.valueOf(statusCode) : error.toString();
                handler.sendMessage(message);
            }
        });
    }
}
