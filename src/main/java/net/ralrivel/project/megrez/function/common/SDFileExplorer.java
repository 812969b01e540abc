package net.ralrivel.project.megrez.function.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

/**
 * 选择SD卡上的文件：列出当前目录，点目录进入，点文件以RESULT_OK返回其路径（extra "filepath"），
 * “上一级”回到父目录，在SD卡根目录时取消。
 */
public class SDFileExplorer extends Activity {

    File currentDir;
    File[] files;
    ListView fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Button parentButton = new Button(this);
        parentButton.setText("上一级");
        parentButton.setOnClickListener(new ParentDirClickListener(this));
        content.addView(parentButton);
        fileList = new ListView(this);
        fileList.setOnItemClickListener(new FileItemClickListener(this));
        content.addView(fileList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);

        currentDir = Environment.getExternalStorageDirectory();
        files = currentDir.listFiles();
        showFiles(files);
    }

    /**
     * 显示文件列表，目录名后加“/”
     */
    void showFiles(File[] shown) {
        File[] list = shown == null ? new File[0] : shown;
        files = list;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].isDirectory() ? list[i].getName() + "/" : list[i].getName();
        }
        fileList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
