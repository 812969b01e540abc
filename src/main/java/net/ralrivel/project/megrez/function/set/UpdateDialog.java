/*
 * Version-update dialog. onCreate inflates the layout and then fills the version name, size and
 * summary from the current user in UserSession. The confirm button and the cancel image button
 * both send clicks to onClick. onClick forwards them to an optional UpdateDialogListener and does
 * not dismiss the dialog itself, so closing it is left to the listener.
 */
package net.ralrivel.project.megrez.function.set;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.global.UserSession;

public class UpdateDialog extends Dialog implements View.OnClickListener{
    
    /**
     * The theme is passed straight to Dialog, and context is kept for later use by this dialog.
     */
    public UpdateDialog(Context context, int theme) {
        super(context, theme);  
        this.context = context;
    }  
    
   
	/**
     * 更新对话框监听器
     */
    private UpdateDialogListener listener;
    
    /**
     * 上下文
     */
    Context context;
    
    /**
     *初始化视图
     */
	private void initViews(){
		// findViewById only finds these views after setContentView, which is why onCreate calls
		// initViews after it.
		Button btnRestart = (Button)this.findViewById(R.id.update_sure_bt);
		btnRestart.setOnClickListener(this);
		ImageButton cancleBtn=(ImageButton)this.findViewById(R.id.update_cannel_bt);
		cancleBtn.setOnClickListener(this);
		TextView newVersionTxt=(TextView)this.findViewById(R.id.new_version_txt);
		StringBuilder newVersionBuilder=new StringBuilder();
		newVersionBuilder.append("最新版本：");
		newVersionBuilder.append(" V");
		// Builds text such as "最新版本： V2.1" when getAppVersionName returns 2.1. UserSession's
		// current user must be non-null here.
		newVersionBuilder.append(UserSession.getInstance().getCurrentUser().getAppVersionName());
		newVersionTxt.setText(newVersionBuilder.toString());
		
		TextView newVersionSizeTxt=(TextView)this.findViewById(R.id.new_version_size_txt);
		StringBuilder newVersionSizeBuilder=new StringBuilder();
		newVersionSizeBuilder.append("新版本大小：");
		newVersionSizeBuilder.append(" ");
		// The size is appended with a literal "M", so a size of 15 shows as "新版本大小： 15M".
		newVersionSizeBuilder.append(UserSession.getInstance().getCurrentUser().getAppSize()+"M");
		newVersionSizeTxt.setText(newVersionSizeBuilder.toString());
		
		TextView newVersionContentTxt=(TextView)this.findViewById(R.id.new_version_content_txt);
		String summary=UserSession.getInstance().getCurrentUser().getAppSummary();
		newVersionContentTxt.setText(summary);
	}
    
    /**
     * 设置监听器
     * 
     * @param listener
     */
	public void setListener(UpdateDialogListener listener) {
   		this.listener = listener;
   	}
	
	@Override
	public void onClick(View view)  
    {  
        // With no listener set, both buttons do nothing, and the dialog stays open.
        int id = view.getId();  
        // 点击确定，回调onConfirm；点击取消，回调onCancel
        if (id == R.id.update_sure_bt)  
        {
        	if(listener != null) {
        		listener.onConfirm();
        	}
        }  
        else if(id== R.id.update_cannel_bt){
        	if(listener != null){
        		listener.onCancel();
        	}
        }
    }  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or its findViewById calls return null.
		setContentView(R.layout.new_version_update_dialog);
		initViews();
	}
}
