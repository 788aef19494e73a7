/*
 * Drives a series detail screen, building a horizontal row of ItemAlbum cards from the activity's
 * detail source, whose id comes from the intent. When that source reports success with info
 * present, onStructResult fills the header: cover, title, status, author, hit count, introduction
 * and up to five category labels. It also stores the series id and chapter count on the activity,
 * wires the three buttons to the activity, and sets the favourite and reading labels from the
 * local databases. A status of 0 selects the ongoing label and any other value the completed one;
 * both carry the chapter count and last update time.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import yusi.R;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructDetail;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemAlbum;
import yusi.ui.widget.RatioLayout;
import yusi.util.ImageLoaderUtil;

class DetailListModel extends StructListImpl {
	final DetailActivity activity;

	DetailListModel(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public DataSource createStruct() {
		long id = activity.getIntent().getLongExtra("id", 0L);
		activity.detail.setId(id);
		return activity.detail;
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		return new DetailAdapter();
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager(Context context) {
		return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
	}

	@Override
	public RecyclerView.ItemDecoration createItemDecoration() {
		return new DetailSpacingDecoration(this);
	}

	@Override
	public void bind(Context context, Object state, int setting) {
		super.bind(context, state, setting);
		// The list is made unfocusable after the base bind, so focus goes to its ItemAlbum
		// children, which make themselves focusable.
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.setFocusable(false);
		// A TextView must be selected for marquee scrolling, so this lets a long title scroll
		// without holding focus when its layout uses a marquee.
		activity.mTitle.setSelected(true);
	}

	@Override
	public void onStructResult(DataListener tag, DataListener.DataEvent type, String msg) {
		super.onStructResult(tag, type, msg);
		// Results for other sources, failures and a success without info stop after the base
		// handling and leave the header as it was.
		if(tag == activity.detail && type == DataListener.DataEvent.Success && activity.detail.info != null) {
			StructDetail.StructBean.InfoBean info = activity.detail.info;
			// 封面
			ImageLoaderUtil.createBuilder(activity.getApplicationContext())
					.setUri(info.picture)
					.setLoadingRes(R.drawable.cartoon_error)
					.setFailureRes(R.drawable.cartoon_error)
					.displayInto(activity.mImage);
			// comicId also serves as the key for the favourite and history checks below.
			activity.comicId = info.id;
			activity.chapterCount = info.num;
			// 标题
			activity.mTitle.setText(info.name);
			// 状态
			activity.status.setText(info.status == 0 ? "连载(" + info.num + "话)" + "    " + "最后更新时间：" + info.update_time: "完结(" + info.num + "话)" + "    " + "最后更新时间：" + info.update_time);
			// 作者
			activity.mAuthor.setText(info.author);
			// 热度
			activity.hot.setText(String.valueOf(info.hit));
			// 简介
			activity.introduction.setText(info.introduction);
			// 分类
			TextView[] cate = new TextView[]{activity.cate_1, activity.cate_2, activity.cate_3, activity.cate_4, activity.cate_5};
			// Category labels come from the space-separated type string; a blank string leaves all
			// five views untouched.
			if(info.type.trim().length() > 0 ){
				String[] cates = info.type.split(" ");
				// Filling stops at whichever runs out first, so names beyond the fifth are
				// dropped.
				for(int i = 0; i < cates.length && i < cate.length; i++){
					cate[i].setText(cates[i]);
				}
				// Hides the views left without a name, counting down from the fifth. With type "A
				// B", cates has length 2, so i runs 4, 3, 2 and the third to fifth views are
				// hidden. With five or more names the loop does not run.
				for(int i = 4; i > cates.length - 1; i--){
					cate[i].setVisibility(View.GONE);
				}
			}
			// 打开漫画
			activity.mPlay.setOnClickListener(activity);
			// 章节列表
			activity.chapter.setOnClickListener(activity);
			// 收藏
			activity.mFavourite.setOnClickListener(activity);

			// The favourite label depends on whether the series id is stored in favourites; the
			// play label below depends on whether it has reading history.
			if (FavouriteDao.getInstance(activity).isExist(String.valueOf(String.valueOf(activity.comicId)))) {
				activity.mFavourite.setText(R.string.detail_favourited);
			} else {
				activity.mFavourite.setText(R.string.detail_favourite);
			}
			if (HistoryDao.getInstance(activity).isExist(String.valueOf(String.valueOf(activity.comicId)))) {
				activity.mPlay.setText("继续阅读");
			} else {
				activity.mPlay.setText("开始阅读");
			}

		}
	}

	class DetailAdapter extends StructListAdapter {

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((DetailViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		public DetailViewHolder createHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false);
			return new DetailViewHolder(view);
		}

		public void bindHolder(DetailViewHolder holder, int position) {
			// ItemAlbum casts each item of the source to CartoonBean, so detail must hold
			// CartoonBean entries.
			holder.album.bindData(activity.detail, position);
		}

		@Override
		public int getItemCount() {
			return activity.detail.getCount();
		}

		class DetailViewHolder extends RecyclerView.ViewHolder {
			ItemAlbum album;

			public DetailViewHolder(View itemView) {
				super(itemView);
				// Each card is 15% of the screen width, for example 288 px on a 1920-px screen, so
				// about six and a half cards fit across.
				itemView.getLayoutParams().width = (int) (ImageLoaderUtil.getScreenWidth() * 0.15f);
				album = (ItemAlbum) itemView.findViewById(R.id.item);
				album.setRatio(0.75f, RatioLayout.BorderMode.BorderNull);
			}
		}
	}
}
