/*
 * Test screen for the local video server. LocalVideoService runs from onCreate to onDestroy, and
 * on each resume the screen sends a request to the server's M3U8 path with fixed sample
 * parameters. VideoServerHandler receives the reply. Because the service starts in onCreate and
 * stops in onDestroy, each onResume request is made while the service has been started.
 */
package net.ralrivel.project.megrez.function.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.webserver.ApiPaths;
import net.ralrivel.project.megrez.webserver.LocalVideoService;
import net.ralrivel.project.megrez.webserver.ServerAddress;
import net.ralrivel.project.megrezlib.http.RequestSender;

public class TestLocalVideoServerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_web_server);
        startService(new Intent(this, LocalVideoService.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, LocalVideoService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String videoApiUrl = "http://" + ServerAddress.HOST + ":" + ServerAddress.PORT + ApiPaths.M3U8_PATH;

        Map<String, String> params = new HashMap<String, String>();
        // Each parameter's value is simply its own name.
        params.put("courseVersionId", "courseVersionId");
        params.put("resourceId", "resourceId");
        params.put("videoId", "videoId");
        params.put("videoPath", "videoPath");

        // onResume runs on every return to the screen, so each return sends another request with a
        // new handler.
        RequestSender.requestWithHandler(1, videoApiUrl, params, new VideoServerHandler(this));

    }
}
