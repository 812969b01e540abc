/*
 * Opens a wheel list picker over nine fixed industry labels on each click, rendering rows with the
 * string adapter and reporting the pick to the single result listener.
 */
package com.lansarix.pickerview;

import android.view.View;

import com.lansarix.pickerview.single.SinglePickerBuilder;

import java.util.ArrayList;
import java.util.List;

//滚轮列表选择器按钮点击事件
class SingleClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    SingleClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> sms = new ArrayList<>();
        sms.add("计算机/互联网/通信/电子");
        sms.add("会计/金融/银行/保险");
        sms.add("贸易/消费/制造/营运");
        sms.add("制药/医疗");
        sms.add("广告/媒体");
        sms.add("房地产/建筑");
        sms.add("专业服务/教育/培训");
        sms.add("能源/原材料");
        sms.add("政府/非盈利机构/其他");
        // A fresh adapter bound to the activity is made per click, so each picker inflates its own
        // rows.
        SinglePickerBuilder<String> builder =
                new SinglePickerBuilder<>(activity, "取消", "确定", sms, new StringWheelAdapter(activity), new SingleResultListener(this));
        builder.show(activity);
    }
}
