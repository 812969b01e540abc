/*
 * Base list adapter that loads pages through a service method found by reflection. requestPage
 * does nothing while pull is disabled; otherwise it fills params and passes the service a
 * PageResultCallback that wraps itself and the caller's callback.
 */
package net.ralrivel.project.megrezlib.widget;

import android.widget.BaseAdapter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrezlib.entity.BaseEntity;
import net.ralrivel.project.megrezlib.http.ResponseMarker;

public abstract class RefreshableAdapter<T extends BaseEntity> extends BaseAdapter {
    protected List<T> items;
    private boolean pullEnabled;
    private PullToRefreshProxyView proxyView;
    private String serviceMethod;
    private Map<String, String> params;

    void requestPage(final int pullState, ResponseMarker callback) {
        if (!pullEnabled) {
            return;
        }
        // serviceMethod has the form "ServiceClass.methodName"
        String[] serviceMethods = this.serviceMethod.split("[.]");
        // E.g. "FeedService.list" gives class net.ralrivel.project.sns.service.FeedService and
        // method list; a value with no dot throws ArrayIndexOutOfBoundsException here, outside the
        // try.
        String serviceName = serviceMethods[0];
        String methodName = serviceMethods[1];
        params.put("pullState", String.valueOf(pullState));
        // State 1 sends the first item's code and state 2 the last; both need a non-empty items
        // list, and other states leave any earlier targetCode in params.
        if (pullState == 1) {
            params.put("targetCode", items.get(0).getCode());
        } else if (pullState == 2) {
            params.put("targetCode", items.get(items.size() - 1).getCode());
        }
        try {
            Class service = Class.forName("net.ralrivel.project.sns.service." + serviceName);
            Method method = service.getMethod(methodName, Map.class, ResponseMarker.class);
            // The Class is passed as receiver, which reflection ignores for a static method.
            method.invoke(service, params, new PageResultCallback(this, pullState, callback));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                throw e;
            } catch (Exception e2) {
            }
        }

    }

    void setProxyView(PullToRefreshProxyView proxyView) {
        this.proxyView = proxyView;
    }

    public boolean isPullEnabled() {
        return pullEnabled;
    }
}
