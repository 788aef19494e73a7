/*
 * A main-page card with a cover and a name beneath it. Clicking opens AlbumActivity for the item
 * at the bound position, passing its id and name. The click listener is only registered in
 * bindData, so an unbound card has no click handler, while the focus zoom works from construction.
 */
package yusi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yusi.R;
import yusi.struct.bean.CartoonBean;
import yusi.struct.paging.PagedSource;
import yusi.ui.impl.AlbumActivity;
import yusi.util.ImageLoaderUtil;

/**
 * 用于主页面的Item布局。简单布局为一个图片和下方的文字。
 */
public class ItemMain extends RatioLayout
		implements View.OnClickListener, View.OnFocusChangeListener {

	ImageView cover;
	TextView chapterText;

	PagedSource dataList;
	int position;

	public ItemMain(Context context) {
		this(context, null);
	}

	public ItemMain(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemMain(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.item_image_title, this);
		cover = (ImageView) findViewById(R.id.image);
		chapterText = (TextView) findViewById(R.id.chapter);
		setClickable(true);
		setFocusable(true);
		setOnFocusChangeListener(this);
	}

	/**
	 * 绑定数据。
	 * @param data 数据源
	 * @param pos index的索引
	 */
	public void bindData(PagedSource data, int pos) {
		dataList = data;
		position = pos;
		CartoonBean bean = (CartoonBean) dataList.getItem(pos);
		ImageLoaderUtil.createBuilder(getContext())
				.setUri(bean.fengmian)
				.displayInto(cover);
		// Only position 0 gets the text_huge size, applied in pixels from the dimension resource.
		if (pos == 0) {
			chapterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_huge));
		}
		chapterText.setText(bean.name);
		setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		// The bean is fetched again at click time from the stored source and position, so it
		// reflects whatever the source holds there now.
		CartoonBean bean = (CartoonBean) dataList.getItem(position);
		Intent it = new Intent(getContext(), AlbumActivity.class);
		it.putExtra("id", bean.id);
		it.putExtra("title", bean.name);
		getContext().startActivity(it);
	}
}
