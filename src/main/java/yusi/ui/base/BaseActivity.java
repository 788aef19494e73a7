/*
 * Base activity that sets its content view from a subclass layout id, binds views with
 * ButterKnife, and wraps lifecycle callbacks with analytics and page-session reporting. onResume
 * records this activity in a static weak reference and starts page tracking. onPause clears the
 * reference and ends tracking, so the two stay paired. Subclasses override getLayoutId,
 * getClassName and isStatsDisabled to change what is shown and reported.
 */
package yusi.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.tracking.page.session.PageSession;

import java.lang.ref.WeakReference;

import yusi.app.ActivityRegistry;
import yusi.stats.Analytics;
import yusi.util.LogUtil;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Holds the resumed activity, or null after any pause. It is weak so that a kept reference
	 * does not keep a finished activity alive.
	 */
	public static WeakReference<AppCompatActivity> currentActivity;

	protected String getClassName(){
		return getClass().getName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// Binding runs after initLayout so the content view exists when views are looked up.
		ButterKnife.bind(BaseActivity.this);
	}

	protected void initLayout(){
		setContentView(getLayoutId());
	}

	protected int getLayoutId(){
		return 0;
	}

	@Override
	protected void onResume(){
		super.onResume();
		currentActivity = new WeakReference<>((AppCompatActivity)this);
		if (!isStatsDisabled()){

			Analytics.onPageStart(getClassName());
		}
		Analytics.onResume(this);
		PageSession.onPageShown(getApplicationContext(), getClassName());
	}

	@Override
	protected void onPause(){
		super.onPause();
		currentActivity = null;
		if (!isStatsDisabled())
			Analytics.onPageEnd(getClassName());
		Analytics.onPause(this);
		PageSession.onPageHidden();
	}

	protected boolean isStatsDisabled(){
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == android.R.id.home) {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			supportFinishAfterTransition();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityRegistry.unregister(this);
	}

	@Override
	protected void onUserLeaveHint(){
		super.onUserLeaveHint();
		LogUtil.verbose(this.getClass().toString(), "onUserLeaveHint");
	}
}
