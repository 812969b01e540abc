/*
 * Receives replies to the discovery fragment's requests on the handler's thread and routes them by
 * msg.arg1. For the link-list code, an arg2 of zero means success, with the parsed
 * List<DiscoverLinkEntity> in msg.obj. Any other arg2 means msg.obj holds an error string, which
 * is shown as a short toast.
 */
package net.ralrivel.project.megrez.function.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.DiscoverLinkEntity;
import net.ralrivel.project.megrez.function.discovery.adapter.LinkAdapter;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class DiscoveryHandler extends Handler {
    final DiscoveryFragment fragment;

    DiscoveryHandler(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This comes before the switch so the loading dialog closes even for request codes that
        // are not handled below.
        LoadingDialog.dismissLoading();
        switch (msg.arg1) {
            case 589972:
                if (msg.arg2 == 0) {
                    List<DiscoverLinkEntity> links = (List<DiscoverLinkEntity>) msg.obj;
                    // The list is shown only when it has at least one link. For a null or empty
                    // reply it is hidden, and any adapter from an earlier load stays attached but
                    // invisible.
                    if (links != null && !links.isEmpty() && links.size() != 0) {
                        this.fragment.linkListView.setVisibility(View.VISIBLE);
                        this.fragment.linkAdapter = new LinkAdapter(links, this.fragment.getActivity());
                        this.fragment.linkListView.setAdapter(this.fragment.linkAdapter);
                        this.fragment.linkListView.setDividerHeight(0);
                    } else {
                        this.fragment.linkListView.setVisibility(View.GONE);
                    }
                } else {
                    // On failure the list view's visibility and adapter are left as they were.
                    String errorMessage = (String) msg.obj;
                    Toast.makeText(MegrezApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
