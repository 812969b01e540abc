/*
 * Last step of the area picker: it lists the counties under the given city id and, once one is
 * tapped, sends the user's province, city and county ids to the server. onCreate reads the extras,
 * builds the views, then requests the list. CountyHandler installs a CountyAdapter whose taps go
 * to CountyItemClickListener, which posts the update to submitHandler. On success,
 * CountyResultHandler returns result 1005 to CityActivity.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;
import net.ralrivel.project.megrez.entity.AppAreaDataEntity;
import net.ralrivel.project.megrez.entity.AppAreaEntity;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

public class CountyActivity extends SubFragmentActivity implements View.OnClickListener {

    private View contentView;
    /** 市级代码列表中相应的市级代码*/
    String cityId;
    /** 省级代码列表中相应的省级代码*/
    String provinceId;
    private String countyName;
    private TextView countyTextView;
    ListView listView;
    CountyAdapter adapter;
    LoadingDialog loadingDialog;
    /** 选中的区域对象*/
    AppAreaEntity selectedCounty;
    
    private TextView countyTitleView;
    
    private static int counter = 0;
    
    private void initViews() {
    	listView = (ListView) contentView.findViewById(R.id.county_lv);
    	countyTitleView=(TextView) findViewById(R.id.area_county);
        
        countyTextView = (TextView) findViewById(R.id.area_county);
        countyTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);   
        
        countyTextView.setOnClickListener(this);
        // Text comes from the session user's county name, not from the countyName extra.
        countyTextView.setText(sessionManager.getCurrentUser().getCountyName());
	}
	private void requestCounties() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id", cityId);
        // Same request and reply tag as the city screen, keyed by the city id; CountyHandler
        // matches the tag.
        HttpRequestHelper.request(ApiMethods.GET_AREA_LIST, AppConstants.apiVersion, params, responseHandler, 589865, AppAreaDataEntity.class);
    }


    private Handler responseHandler = new CountyHandler(this);
/**
 * Receives the area-update reply, tagged 589862, separately from the list reply that
 * responseHandler handles.
 */
Handler submitHandler = new CountyResultHandler(this);

  

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(R.layout.persional_county_list, null);
		setContentView(contentView);
		 setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
	        setTitle(R.string.choose_area);
	        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading_dialog));
	        // Shown before requestCounties so that the handler dismissing it on reply finds it
	        // set.
	        loadingDialog.show();
		countyName = getIntent().getStringExtra("countyName");
		cityId=getIntent().getStringExtra("cityId");
		provinceId = getIntent().getStringExtra("provinceId");
		initViews();
		// Runs after initViews, because CountyHandler sets an adapter on listView, which initViews
		// assigns.
		requestCounties();
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.county, menu);
        return true;
    }

}
