/*
 * Shows the discovery screen with an exam entry, a study-material entry and, for some tenants, a
 * server-supplied list of quick links. onCreate checks the tenant and may start an asynchronous
 * request whose reply is handled in DiscoveryHandler. That handler fills linkListView, which is
 * only assigned in onCreateView. onResume shows exactly one of the two entries based on the user's
 * role, and a click on an entry opens its activity.
 */
package net.ralrivel.project.megrez.function.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.BaseFragment;
import net.ralrivel.project.megrez.brand.TenantManager;
import net.ralrivel.project.megrez.brand.TenantResources;
import net.ralrivel.project.megrez.function.common.HttpRequestHelper;
import net.ralrivel.project.megrez.function.datumbase.DatumbaseActivity;
import net.ralrivel.project.megrez.function.discovery.adapter.LinkAdapter;
import net.ralrivel.project.megrez.function.study.ExamActivity;
import net.ralrivel.project.megrez.global.ApiMethods;
import net.ralrivel.project.megrez.global.AppConstants;
import net.ralrivel.project.megrez.global.UserSession;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * "发现"Fragment
 */
public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout examLayout;
    private RelativeLayout databaseLayout;
    private LinearLayout devLayout;

    ListView linkListView;
    LinkAdapter linkAdapter;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment, so replies posted to it run on that thread.
     */
    private Handler handler = new DiscoveryHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeaderVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        checkAccessAndLoad();
    }

    // Only these tenants show the discovery link list
    private void checkAccessAndLoad() {
        // Each literal is compared with equals against the tenant code, so a null tenant code
        // matches none of them and no request is sent.
        String tenantCode = TenantManager.getInstance().getTenantCode();
        if ("1e5f1305-5577-11e3-8d48-08606e73c4e5".equals(tenantCode) ||
                "sduttsyxy".equals(tenantCode) ||
                "cjjsdx".equals(tenantCode)){
            loadLinks();
        }
    }

    /**
     * Each call shows the loading dialog and sends one request. The handler builds a new adapter
     * from each reply, so repeated calls replace the list rather than append to it.
     */
    public void loadLinks(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("type","1");
        // DiscoveryHandler dismisses this dialog on every message it gets, whatever the request
        // code or result.
        LoadingDialog.showDefault(getActivity());
        // 589972 is the request code answered in DiscoveryHandler
        HttpRequestHelper.request(ApiMethods.discoverLinkList, AppConstants.apiVersion, params, this.handler, 589972, new DiscoverLinkListTypeToken(this));
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated, so examLayout, databaseLayout and linkListView
        // stay null.
        if(container == null) {
            return null;
        }

        // Later calls return the first inflated view, so its click listeners and any adapter set
        // by the handler carry over.
        if(rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);

        examLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_discovery_exam_rlay);
        examLayout.setOnClickListener(this);

        databaseLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_discovery_database_rlay);
        databaseLayout.setOnClickListener(this);

        devLayout = (LinearLayout) rootView.findViewById(R.id.fragment_discovery_dev_working_llay);

        linkListView = (ListView)rootView.findViewById(R.id.link_listview);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean flag;

        // The swap runs only when a user is logged in. For example, isRoleAllowed true hides the
        // exam entry and shows the material entry, and false does the reverse, so exactly one of
        // them shows. With no user, both keep their layout visibility.
        if (UserSession.getInstance().getCurrentUser() != null) {
            flag = TenantResources.getInstance().isRoleAllowed();

            examLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
            databaseLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        // Views without a matching case leave intent null, so no activity starts.
        switch (v.getId()) {
            case R.id.fragment_discovery_exam_rlay:
                intent = new Intent(getActivity(), ExamActivity.class);
                break;
            case R.id.fragment_discovery_database_rlay:
                intent = new Intent(getActivity(), DatumbaseActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
