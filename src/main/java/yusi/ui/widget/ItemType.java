/*
 * A category card with a picture and a name. setData stores the category item, loads its picture
 * and title, and only then registers the click listener. That listener opens CategoryActivity with
 * the item's id and name. Focus selects the card and zooms it to 105%.
 */
package yusi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import yusi.R;
import yusi.struct.impl.StructTypes;
import yusi.ui.impl.CategoryActivity;
import yusi.util.ImageLoaderUtil;

/**
 * 分类使用的Item，点击后打开分类页面。
 */
public class ItemType extends RatioLayout
		implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * 图片
	 */
	ImageView cover;
	/**
	 * 标题文本
	 */
	TextView titleView;
	ImageView badgeView;
	TextView labelView;

	/**
	 * 分类数据
	 */
	StructTypes.StructBean.ItemBean item;

	public ItemType(Context context) {
		this(context, null);
	}

	public ItemType(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemType(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Reuses the main-page card layout, so the title lives in the view whose id is chapter.
		inflate(context, R.layout.item_image_title, this);
		cover = (ImageView) findViewById(R.id.image);
		titleView = (TextView) findViewById(R.id.chapter);
		setClickable(true);
		setFocusable(true);
		setOnFocusChangeListener(this);
	}

	/**
	 * 设置数据。
	 * @param data 分类数据
	 */
	public void setData(StructTypes.StructBean.ItemBean data) {
		item = data;
		ImageLoaderUtil.createBuilder(getContext())
				.setUri(data.picture)
				.displayInto(cover);
		titleView.setText(data.name);
		setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Same selection and 1.05 scale animation as the other card views.
		v.setSelected(hasFocus);
		if (hasFocus) {
			v.animate().scaleX(1.05f).scaleY(1.05f).start();
		} else {
			v.animate().scaleX(1.0f).scaleY(1.0f).start();
		}
	}

	@Override
	public void onClick(View v) {
		// Reads the item stored by setData, which is also where this listener gets registered.
		Intent it = new Intent(getContext(), CategoryActivity.class);
		it.putExtra("id", Long.valueOf(item.id));
		it.putExtra("title", item.name);
		getContext().startActivity(it);

	}
}
