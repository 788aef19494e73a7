/*
 * A card showing a series cover, its name and how far it has been read; it serves as the detail
 * row's card. bindData must run before a click matters, since the click opens DetailActivity with
 * the series id stored there. Gaining focus selects the card and animates it to 105%, and losing
 * focus animates it back.
 */
package yusi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yusi.R;
import yusi.data.history.HistoryDao;
import yusi.struct.bean.CartoonBean;
import yusi.struct.paging.PagedSource;
import yusi.ui.impl.DetailActivity;
import yusi.util.ImageLoaderUtil;

/**
 * 参考专辑界面的单个item布局。
 * 布局为垂直三个部分，图片，标题，准话。
 */
public class ItemAlbum extends RatioLayout
		implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * ImageView图片
	 */
	public ImageView cover;
	/**
	 * 标题
	 */
	public TextView titleView;
	/**
	 * 准话
	 */
	public TextView chapterView;

	/**
	 * Set by bindData; before any bind it is 0, which a click would pass on as the id.
	 */
	long cartoonId;
	PagedSource dataList;
	int position;

	public ItemAlbum(Context context) {
		this(context, null);
	}

	public ItemAlbum(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemAlbum(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.item_album_mode, this);
		cover = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.title);
		chapterView = (TextView) findViewById(R.id.chapter);
		setClickable(true);
		setFocusable(true);
		// 设置焦点变化监听
		setOnFocusChangeListener(this);
		// 设置点击监听
		setOnClickListener(this);
	}

	/**
	 * 绑定数据，做绑定数据的处理工作。
	 * @param data 数据源
	 * @param pos 数据项索引
	 */
	public void bindData(PagedSource data, int pos) {
		dataList = data;
		position = pos;
		// Items of the source must be CartoonBean; any other type throws ClassCastException here.
		CartoonBean bean = (CartoonBean)dataList.getItem(pos);
		ImageLoaderUtil.createBuilder(getContext())
				.setUri(bean.fengmian)
				.setFailureRes(R.drawable.cartoon_error)
				.setLoadingRes(R.drawable.cartoon_error)
				.displayInto(cover);
		titleView.setText(bean.name);
		cartoonId = bean.id;
		// Reading history is keyed by the series id as a string.
		int num = HistoryDao.getInstance(getContext()).getLastChapterNum(String.valueOf(bean.id));
		// Progress text shows only when some chapter was read; else it is cleared, so a recycled
		// item keeps no text from an earlier bind.
		if (num > 0) {
			chapterView.setText("已看到第" + num + "话");
		} else {
			chapterView.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(), DetailActivity.class);
		intent.putExtra("id", cartoonId);
		getContext().startActivity(intent);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.setSelected(hasFocus);
		if (hasFocus) {
			v.animate().scaleX(1.05f).scaleY(1.05f).start();
		} else {
			v.animate().scaleX(1.0f).scaleY(1.0f).start();
		}
	}
}
