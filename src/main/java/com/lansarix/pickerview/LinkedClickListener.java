/*
 * Builds a fixed list of nine industry entries, each a code and a label, and opens a single-level
 * linked picker over them with cancel and confirm labels.
 */
package com.lansarix.pickerview;

import android.view.View;

import com.lansarix.pickerview.picker.linked.LinkedPickerBuilder;
import com.lansarix.pickerview.picker.linked.model.LinkedItem;

import java.util.ArrayList;
import java.util.List;

//单级联动选择器按钮点击事件
class LinkedClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    LinkedClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on every click, and its codes run from "1000" to "1008" in display
        // order.
        List<LinkedItem> items = new ArrayList<>();
        items.add(new LinkedItem("1000", "计算机/互联网/通信/电子"));
        items.add(new LinkedItem("1001", "会计/金融/银行/保险"));
        items.add(new LinkedItem("1002", "贸易/消费/制造/营运"));
        items.add(new LinkedItem("1003", "制药/医疗"));
        items.add(new LinkedItem("1004", "广告/媒体"));
        items.add(new LinkedItem("1005", "房地产/建筑"));
        items.add(new LinkedItem("1006", "专业服务/教育/培训"));
        items.add(new LinkedItem("1007", "能源/原材料"));
        items.add(new LinkedItem("1008", "政府/非盈利机构/其他"));
        // "1002" is passed as the initial code, which matches the third entry in the list.
        LinkedPickerBuilder builder =
                new LinkedPickerBuilder(activity, "取消", "确定", "1002", items, new LinkedResultListener(this));
        builder.show(activity);
    }
}
