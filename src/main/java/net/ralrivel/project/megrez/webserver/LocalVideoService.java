package net.ralrivel.project.megrez.webserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The local video service that serves downloaded course videos to the player (started by
 * TestLocalVideoServerActivity, stopped at logout by AppContext). Only the service itself is here,
 * so that logout can stop it; serving the videos belongs to the study screens.
 */
public class LocalVideoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
