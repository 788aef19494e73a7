/*
 * Reader screen driven by D-pad keys. Up and down scroll the list by a step that depends on the
 * speed level, left and right load the previous or next chapter, and center toggles a dialog for
 * auto-scrolling and its speed. While the dialog is visible, left and right change the focused
 * setting instead, with scrollFocused and speedFocused, set in onFocusChange, choosing which.
 * autoScrolling is read from preferences in onResume and saved in onPause. ScrollHandler, on the
 * main looper, performs the small auto-scroll steps for message code 100.
 */
package yusi.ui.impl;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructRead;
import yusi.ui.base.BaseListActivity;
import yusi.util.AppPreferences;

/**
 * 阅读界面
 */
public class ReadActivity extends BaseListActivity implements View.OnFocusChangeListener {

    @Bind(R.id.dialog_tip)
    RelativeLayout dialog_tip;//弹出框
    @Bind(R.id.text_tip)
    TextView text_tip;//自动滚屏开启提示
    @Bind(R.id.scroll_left)
    ImageView scroll_left;
    @Bind(R.id.scroll_right)
    ImageView scroll_right;
    @Bind(R.id.speed_left)
    ImageView speed_left;
    @Bind(R.id.speed_right)
    ImageView speed_right;
    @Bind(R.id.scroll_state)
    TextView scroll_state;
    @Bind(R.id.speed_text)
    TextView speed_text;
    @Bind(R.id.now)
    TextView now;//点击取消我知道了
    @Bind(R.id.read_big_tip)
    RelativeLayout read_big_tip;//首次进入阅读介绍

    private Toast toast = null;
    StructRead readData = new StructRead();
    long lastActionTime = 0;
    /**
     * Pixel distance of one manual scroll per speed level; ScrollHandler moves a tenth of it per
     * step, e.g. 400 gives 40 px.
     */
    int[] speedSteps = new int[]{200, 400, 700};
    int speedIndex = 1;//滚动速度档位下标:0,1,2对应1,2,3级
    boolean autoScrolling = true;//是否开启自动滚屏
    boolean scrollFocused = true;
    boolean speedFocused = false;
    ScrollHandler scrollHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public ListModel createListModel() {
        return new ReadListModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次进入阅读界面重点
        if (AppPreferences.getInstance().shouldShowTip()) {
            // The shown flag is written right away, and focus moves to the dismiss button so the
            // remote can close the overlay.
            read_big_tip.setVisibility(View.VISIBLE);
            AppPreferences.getInstance().setTipShown();
            now.requestFocus();
            now.setOnClickListener(new ReadTipDismissListener(this));
        }
        // The preference read by isAutoLogin holds the auto-scroll on/off choice here; onPause
        // writes it back with setAutoLogin.
        autoScrolling = AppPreferences.getInstance().isAutoLogin();
        startAutoScroll();//滚动线程
        scroll_left.setOnFocusChangeListener(this);
        speed_left.setOnFocusChangeListener(this);

        // Recreated on each resume on the main looper, so the smoothScrollBy in handleMessage runs
        // on the UI thread.
        scrollHandler = new ScrollHandler(getMainLooper());
        new Handler().postDelayed(new TextTipFadeRunnable(this),
                2000);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.scroll_left:
                scroll_left.setImageResource(hasFocus ? R.drawable.read_left_focused : R.drawable.read_left_nor);
                scroll_right.setImageResource(hasFocus ? R.drawable.read_right_focused : R.drawable.read_right_nor);
                scroll_state.setTextColor(hasFocus ? Color.parseColor("#2d80d5") : Color.WHITE);
                scrollFocused = hasFocus;
                break;
            case R.id.speed_left:
                speed_left.setImageResource(hasFocus ? R.drawable.read_left_focused : R.drawable.read_left_nor);
                speed_right.setImageResource(hasFocus ? R.drawable.read_right_focused : R.drawable.read_right_nor);
                speed_text.setTextColor(hasFocus ? Color.parseColor("#2d80d5") : Color.WHITE);
                speedFocused = hasFocus;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every branch below returns false, reporting the key as not consumed. Manual scrolling is
        // skipped while the dialog is open.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (dialog_tip.getVisibility() != View.VISIBLE) {
                listModel.getRecyclerView().smoothScrollBy(0, speedSteps[speedIndex]);
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (dialog_tip.getVisibility() != View.VISIBLE) {
                listModel.getRecyclerView().smoothScrollBy(0, -speedSteps[speedIndex]);
            }
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Closing the dialog applies its toggle: auto-scroll resumes only if the label reads
            // 启动. Opening it pauses auto-scroll, sets the label to 关闭 and focuses the scroll row,
            // so closing without a change leaves auto-scroll off.
            if (dialog_tip.getVisibility() == View.VISIBLE) {
                dialog_tip.setVisibility(View.GONE);
                if (scroll_state.getText().toString().trim().equalsIgnoreCase("启动"))
                    autoScrolling = true;
                else autoScrolling = false;
            } else {
                dialog_tip.setVisibility(View.VISIBLE);
                scroll_left.setFocusable(true);
                scroll_left.requestFocus();
                autoScrolling = false;
                scroll_state.setText("关闭");
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the dialog; the default handling runs only when the dialog is
            // hidden.
            if (dialog_tip.getVisibility() == View.VISIBLE) {
                dialog_tip.setVisibility(View.GONE);
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (dialog_tip.getVisibility() == View.VISIBLE) {
                // Switching the toggle on also calls startAutoScroll, which starts another thread;
                // switching it off only clears the flag.
                if (scrollFocused) {
                    if (scroll_state.getText().toString().trim().equalsIgnoreCase("启动")) {
                        scroll_state.setText("关闭");
                        autoScrolling = false;
                    } else {
                        scroll_state.setText("启动");
                        autoScrolling = true;
                        startAutoScroll();
                    }
                } else if (speedFocused) {
                    // The level shown in speed_text (1 to 3) is what gets stepped. E.g. text 2
                    // becomes 1, giving speedIndex 0 and a 200 px step; anything below 1 clamps to
                    // 1.
                    int num = Integer.parseInt(speed_text.getText().toString()) - 1;
                    if (num < 1) num = 1;
                    speedIndex = num - 1;
                    speed_text.setText(String.valueOf(num));
                }
            } else {
                //上一章
                if (readData.upId != 0) {
                    // An upId of 0 means there is no previous chapter. Otherwise the play id is
                    // switched, the data refreshed and listModel redispatched to load the chapter.
                    readData.setPlayId(readData.upId);
                    readData.refreshData();
                    listModel.dispatchState(null);
                } else {
                    Toast.makeText(ReadActivity.this, "没有上一章了", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (dialog_tip.getVisibility() == View.VISIBLE) {
                if (scrollFocused) {
                    if (scroll_state.getText().toString().trim().equalsIgnoreCase("启动")) {
                        scroll_state.setText("关闭");
                        autoScrolling = false;
                    } else {
                        scroll_state.setText("启动");
                        autoScrolling = true;
                        startAutoScroll();
                    }
                } else if (speedFocused) {
                    // Mirror of the left key, clamped at 3: text 3 stays 3, giving speedIndex 2
                    // and 700 px.
                    int num = Integer.parseInt(speed_text.getText().toString()) + 1;
                    if (num > 3) num = 3;
                    speedIndex = num - 1;
                    speed_text.setText(String.valueOf(num));
                }
            } else {
                //下一章
                if (readData.downId != 0) {
                    readData.setPlayId(readData.downId);
                    readData.refreshData();
                    listModel.dispatchState(null);
                } else {
                    Toast.makeText(this, "下一章还没更新哦,喜欢赶紧收藏吧", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Nothing stops an earlier thread, so each call adds one. It is called from onResume and
     * whenever the dialog toggle is switched on.
     */
    public void startAutoScroll() {
        new Thread(new ReadProgressPollRunnable(this)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppPreferences.getInstance().setAutoLogin(autoScrolling);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Reuses one Toast and only replaces its text, so repeated calls update a single message
     * instead of queueing several. onPause cancels it and clears the reference.
     */
    protected void showToast(String text,
                             int duration) {
        if (toast == null) {
            toast = Toast.makeText(this,
                    text,
                    duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    class ScrollHandler extends Handler {
        public ScrollHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 100 is handled. The step is a tenth of the manual step, e.g. level 3 gives
            // 700 / 10 = 70 px.
            switch (msg.what) {
                case 100:
                    listModel.getRecyclerView().smoothScrollBy(0, speedSteps[speedIndex] / 10);
                    break;
            }
        }
    }
}
