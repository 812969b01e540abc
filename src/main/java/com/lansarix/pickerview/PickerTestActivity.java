/*
 * Demo screen that wires one button per picker kind to a click listener and starts a province load
 * task that is handed the handler. The handler's callback writes the loaded list into cityList,
 * which the address click listener reads. The package-private fields are state that the listeners
 * in this package read directly.
 */
package com.lansarix.pickerview;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lansarix.pickerview.picker.address.task.ProvinceLoadTask;
import com.lansarix.pickerview.picker.address.model.Province;

import java.util.ArrayList;

import net.ralrivel.project.cjjskjdx.R;

/**
 * 选择器测试界面
 */
public class PickerTestActivity extends AppCompatActivity {

    /**
     * Stays null until the handler receives the province list message.
     */
    ArrayList<Province> cityList = null;
    /**
     * All three start as null and are passed to the address picker as its initial selection.
     */
    String selectedProvince = null;
    String selectedCity = null;
    String selectedCounty = null;

    /**
     * Built at field initialization with this activity's callback, so it binds to the looper of
     * the thread that constructs the activity.
     */
    private Handler handler = new Handler(new ActivityMessageHandler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.picker_activity_test);

        //设置顶部工具条
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //获取浮动按钮
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        //日期按钮事件
        findViewById(R.id.date).setOnClickListener(new DateClickListener(this));

        //时间按钮事件
        findViewById(R.id.time).setOnClickListener(new TimeClickListener(this));

        //日期+时间按钮事件
        findViewById(R.id.date_time).setOnClickListener(new DateTimeClickListener(this));

        //地址按钮事件
        findViewById(R.id.province).setOnClickListener(new ProvinceClickListener(this));

        //加载地址信息
        new ProvinceLoadTask(this, handler).execute();

        //滚轮列表选择器按钮事件
        findViewById(R.id.wheel).setOnClickListener(new SingleClickListener(this));

        //单级联动选择器按钮事件
        findViewById(R.id.single).setOnClickListener(new LinkedClickListener(this));
    }
}
