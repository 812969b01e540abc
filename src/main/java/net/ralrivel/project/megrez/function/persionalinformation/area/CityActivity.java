/*
 * Second step of a three-level area picker. It shows the cities under the province id it is given,
 * and when a city is picked it opens CountyActivity and passes that screen's result back up.
 * onCreate reads the extras, builds the views, then sends the area-list request. CityHandler fills
 * listView through a CityAdapter, whose taps go to CityItemClickListener, which sets selectedCity
 * and starts CountyActivity with request code 1004. These helpers read and write this activity's
 * package-private fields directly.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Intent;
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

public class CityActivity extends SubFragmentActivity implements View.OnClickListener{
    private View contentView;
    private TextView cityTitleView;
    private TextView cityView;
    LoadingDialog loadingDialog;
    /**省级代码，用来获取市级列表*/
    String parentId;
    /**市区名称*/
    String cityName;
    /**已选县/区名称*/
    private String pickedCountyName;
    /**预选县/区名称*/
    String initialCountyName;
    /**市列表*/
    ListView listView;
    CityAdapter adapter;
    /**选中的市对象*/
    AppAreaEntity selectedCity;
    
    private static int counter = 0;
    
    private void initViews() {
    	cityView=(TextView) findViewById(R.id.the_city);
    	cityView.setOnClickListener(this);
        // Shows the city name held on the session's current user; CityItemClickListener overwrites
        // that name when a city is picked.
        cityView.setText(sessionManager.getCurrentUser().getCityName());
        listView = (ListView) contentView.findViewById(R.id.city_lv);
	}
	private void requestCities() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id", parentId);
        // 589865 tags the reply, and CityHandler acts only on messages whose arg1 matches it; the
        // reply is parsed into AppAreaDataEntity.
        HttpRequestHelper.request(ApiMethods.GET_AREA_LIST, AppConstants.apiVersion, params, responseHandler, 589865, AppAreaDataEntity.class);
    }

    private Handler responseHandler = new CityHandler(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// 1004 is the code CityItemClickListener starts CountyActivity with, and 1005 is what
    	// CountyResultHandler sets after the server accepts the county; any other result, such as
    	// backing out, leaves this screen open.
    	if(requestCode==1004&&resultCode==1005){
    		pickedCountyName = data.getStringExtra("countyName");
    		Intent intent = new Intent();
    		intent.putExtra("cityName", selectedCity.getName());
    		intent.putExtra("countyName", data.getStringExtra("countyName"));
    		// Passes the city and county names up to ProvinceActivity, which waits for result 1003
    		// on its request 1002.
    		setResult(1003, intent);
    		finish();
    		
    	}
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(R.layout.persional_city_list, null);
		setContentView(contentView);
		 setHeaderVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
	        setTitle(R.string.choose_area);
	        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading_dialog));
	        // The dialog must exist before requestCities runs, because CityHandler dismisses it
	        // when the reply arrives.
	        loadingDialog.show();
		parentId = getIntent().getStringExtra("parentId");
		cityName = getIntent().getStringExtra("cityName");
		initialCountyName = getIntent().getStringExtra("countyName");
		initViews();
		cityTitleView = (TextView) findViewById(R.id.the_city);
		// Runs after initViews, because CityHandler sets an adapter on listView, which initViews
		// assigns.
		requestCities();
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.the_city, menu);
        return true;
    }
    
    
}
