/*
 * Plays video from one of three intent inputs. A direct video_url is played at once. A paged
 * source is walked from a start index. With neither, a single video is played by id. Source
 * playback skips items whose type is not 1, asks for the next page when the index passes the
 * loaded size, and finishes the activity when nothing is left. onStructResult resumes once a page
 * arrives. PlayerUrlLoader works with the WebView for the chosen id, and controller events over
 * EventBus move to the next item or save history.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import yusi.R;
import yusi.data.db.HistoryInfo;
import yusi.data.history.HistoryDao;
import yusi.player.MediaController;
import yusi.player.PlayerUrlLoader;
import yusi.player.VideoView;
import yusi.struct.bean.VideoBean;
import yusi.struct.impl.StructClick;
import yusi.struct.impl.StructDetail;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataListener.DataEvent;
import yusi.struct.paging.DataSource;
import yusi.struct.paging.PagedSource;
import yusi.ui.base.BaseActivity;
import yusi.util.WebViewUtil;

public class PlayerActivity extends BaseActivity implements DataListener.OnStructResultListener {

	private Handler handler = new Handler();
	@Bind(R.id.video)
	VideoView mVideoView;
	@Bind(R.id.controller)
	MediaController mController;
	@Bind(R.id.webView)
	WebView mWebView;
	PagedSource struct;
	int index = -1;

	/**
	 * The loader is built at field init with this callback and gets its WebView in onCreate.
	 */
	private PlayerUrlLoader.PlayerCallback playerListener = new PlayerUrlCallback(this);
	private PlayerUrlLoader player = new PlayerUrlLoader(playerListener);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebViewUtil.configure(mWebView);
		// Passing true also clears the WebView's disk cache.
		mWebView.clearCache(true);
		player.setWebView(mWebView);
		// Registered before playback starts so controller events are not missed.
		EventBus.getDefault().register(this);

		mVideoView.setMediaController(mController);
		struct = getIntent().getParcelableExtra("struct");
		// A missing index defaults to 0.
		index = getIntent().getIntExtra("index", 0);
		// Only a DataSource reports page results, so other sources never call onStructResult.
		if (struct != null && struct instanceof DataSource) {
			((DataSource) struct).addListener(this);
		}
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The new intent's source replaces the old one, which stops answering here; an intent
		// without a source plays by its id.
		if (struct instanceof DataSource) {
			((DataSource) struct).removeListener(this);
		}
		struct = intent.getParcelableExtra("struct");
		index = intent.getIntExtra("index", 0);
		if (struct instanceof DataSource) {
			((DataSource) struct).addListener(this);
		}
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		String videoPath = intent.getStringExtra("video_url");
		if(videoPath!=null){
			// A direct URL bypasses the loader. The WebView is blanked and the previous video is
			// released before the new path is set.
			mWebView.loadUrl("about:blank");
			mVideoView.release();
			mVideoView.setVideoPath(videoPath);
			mVideoView.start();
		}else {
			mVideoView.release();
			playIndex(index);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_player;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVideoView.release();
		EventBus.getDefault().unregister(this);
		// A null token removes every pending callback and message from this handler.
		handler.removeCallbacksAndMessages(null);
		if (struct != null && struct instanceof DataSource) {
			((DataSource) struct).removeListener(this);
		}
		// WebView teardown failures are printed and do not stop onDestroy.
		try {
			mWebView.loadUrl("about:blank");
			mWebView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// activity失去焦点时，停止更多更新,停止js定时器和动画
		mWebView.pauseTimers();
		// onPause and onResume are looked up on WebView by name and called reflectively, and any
		// failure is only printed.
		invokeWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.resumeTimers();
		invokeWebViewMethod("onResume");
	}

	private void invokeWebViewMethod(String method) {
		if (mWebView != null) {
			try {
				WebView.class.getMethod(method).invoke(mWebView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStructResult(DataListener struct, DataEvent event, String msg) {
		// Playback resumes only on Success with the index now in range. For example, index 20 with
		// a page bringing the size to 20 still finishes, as does any failed load.
		if (event == DataEvent.Success && index < this.struct.getSize()) {
			playIndex(index);
		} else {
			finish();
		}
	}

	/**
	 * Returns true when playback started or a page load was requested. A bean whose type is not 1
	 * is skipped by recursing to the next index. For example, types [2, 1] from index 0 play item
	 * 1. Each consecutive skip adds a stack frame.
	 */
	private boolean playIndex(int index) {
		boolean loaded = false;
		this.index = index;
		if (this.struct != null) {
			if (this.index < this.struct.getSize()) {
				Object bean = this.struct.getItem(this.index);
				if (bean instanceof VideoBean) {
					if (((VideoBean) bean).type == 1) {
						loaded = playVideo(((VideoBean) bean));
					} else {
						loaded = playIndex(this.index + 1);
					}
				} else {
					finish();
				}
			} else if (!this.struct.isEnd()) {
				((DataSource) this.struct).load();
				loaded = true;
			} else {
				finish();
			}
		} else {
			// Without a source only index 0 plays, so playNext after an id-based video finishes
			// the activity.
			if (this.index == 0) {
				Intent intent = getIntent();
				// A missing id defaults to 0.
				long vid = intent.getLongExtra("id", 0);
				String title = intent.getStringExtra("title");
				loaded = playById(vid, title);
			} else {
				finish();
			}
		}
		return loaded;
	}

	private boolean playVideo(VideoBean voddetails) {
		player.setVideoId(voddetails.id);
		// The title falls back from video_name to name to tvname.
		mController.setVideoTitle(voddetails.video_name!=null?voddetails.video_name:voddetails.name!=null?voddetails.name:voddetails.tvname);
		mController.requestUrl();
		new StructClick(voddetails.id).load();
		return true;
	}

	private boolean playById(long vid, String title) {
		player.setVideoId(vid);
		mController.setVideoTitle(title);
		mController.requestUrl();
		new StructClick(vid).load();
		return true;
	}

	private static final long DOUBLE_BACK_INTERVAL = 2000;

	private long lastBackPressTime;

	@Override
	public void onBackPressed() {
		// The first back press only hides visible controls. After that the same two-press window
		// as the home screen applies.
		if (mController.isShowingControls()) {
			mController.hide();
		} else {
			long currentTimeMillis = System.currentTimeMillis();
			if (currentTimeMillis - lastBackPressTime > DOUBLE_BACK_INTERVAL) {
				lastBackPressTime = currentTimeMillis;
				Toast.makeText(this, R.string.player_press_again, Toast.LENGTH_SHORT).show();
			} else {
				super.onBackPressed();
			}
		}
	}

	final void playNext() {
		playIndex(index + 1);
	}

	public void onEventMainThread(MediaController.PlayNextEvent event) {
		playNext();
	}

	public void onEventMainThread(MediaController.SaveHistoryEvent event) {
		// Name and picture come from the player's loaded detail, so this expects that detail to be
		// present when the event arrives. The entry is keyed by the video id as text and stamped
		// with the current time.
		HistoryInfo info = new HistoryInfo(String.valueOf(player.getVideoId()), player.getDetail().getData().info.name, null, null, player.getDetail().getData().info.picture, System.currentTimeMillis());
		HistoryDao.getInstance(this).saveOrUpdate(info);
	}

}
