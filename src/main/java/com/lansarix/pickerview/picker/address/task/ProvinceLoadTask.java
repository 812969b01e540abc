package com.lansarix.pickerview.picker.address.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansarix.pickerview.picker.address.model.Province;

import net.ralrivel.project.cjjskjdx.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * 后台读取 res/raw/picker_area.json 中的省市区数据，读完以消息 256 把 ArrayList&lt;Province&gt; 发给 handler
 */
public class ProvinceLoadTask extends AsyncTask<Void, Void, ArrayList<Province>> {

    private final Context context;
    private final Handler handler;

    public ProvinceLoadTask(Context context, Handler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... params) {
        try {
            Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.picker_area), "UTF-8");
            try {
                return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
                }.getType());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("picker_area.json", e);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        handler.obtainMessage(256, provinces).sendToTarget();
    }
}
