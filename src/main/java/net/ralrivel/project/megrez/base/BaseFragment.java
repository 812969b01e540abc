/*
 * Base fragment that, in onCreate, stores AppContext, its preferences and MessageNotifier, keeps a
 * typed reference to a MainTabActivity host along with that host's right header button, and shows
 * a toast when no network is available. The header methods are empty here, so calling them on a
 * plain BaseFragment has no effect unless a subclass overrides them.
 */
package net.ralrivel.project.megrez.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.function.main.MainTabActivity;
import net.ralrivel.project.megrez.global.AppContext;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.MessageNotifier;
import net.ralrivel.project.megrez.preference.AppDependencies;
import net.ralrivel.project.megrezlib.util.ConnectivityChecker;

public class BaseFragment extends Fragment
{
	protected AppDependencies dependencies;
	public ImageButton headerImageButton;
	public Button headerButton;
	public AppContext appContainer;
	public MessageNotifier notifier;
	/**
	 * Null whenever the host activity is not a MainTabActivity; headerButton then stays null as
	 * well.
	 */
	public MainTabActivity mainActivity;

	public void setHeaderVisibility(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
	{
	}

	public void setHeaderVisibility(int leftParentVisibility, int backVisibility, int leftButtonVisibility, int titleVisibility, int rightImageVisibility, int rightButtonVisibility)
	{
	}

	public void setHeaderShown(boolean shown)
	{
	}

	public void setTitleRes(int resId)
	{
	}

	public void setTitleText(CharSequence title)
	{
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.appContainer = AppContext.getInstance();
		this.dependencies = this.appContainer.getPreferences();
		this.notifier = MessageNotifier.getInstance();
		// The host is the main screen, or the chat hub (chat.MobMainActivity) for the conversation list.
		this.mainActivity = getActivity() instanceof MainTabActivity ? (MainTabActivity) getActivity() : null;
		if (this.mainActivity != null)
			this.headerButton = this.mainActivity.getHeaderRightButton();
		// Checked once per onCreate; the toast uses the application context, so it does not depend
		// on this fragment's host.
		if (!ConnectivityChecker.isNetworkAvailable(getActivity()))
			Toast.makeText(MegrezApplication.getInstance(), getString(R.string.no_network), Toast.LENGTH_LONG).show();
	}

	/**
	 * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
	 * container itself.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_base, container, false);
	}
}
