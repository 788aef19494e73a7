/*
 * Supplies the pieces a StructListImpl list needs for a series' chapter grid: the data source, a
 * six-column vertical grid, an item decoration and an adapter. createStruct has to run before
 * binding. It reads the series id and name from the intent and writes them to the activity and to
 * the shared chapterData source, which the adapter and click listener later index by position.
 * Each cell shows its 1-based number and marks the part last read according to reading history.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yusi.R;
import yusi.data.history.HistoryDao;
import yusi.listmodel.StructListImpl;
import yusi.struct.paging.DataSource;

class ChapterListModel extends StructListImpl {
	final ChapterActivity activity;

	ChapterListModel(ChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public DataSource createStruct() {
		// A missing id extra gives 0, which then goes to chapterData and is used as the history
		// key in bindHolder.
		activity.chapterId = activity.getIntent().getLongExtra("id", 0L);
		String name = activity.getIntent().getExtras().getString("name");
		activity.bar_title.setText(name);
		activity.chapterData.setId(activity.chapterId);
		return activity.chapterData;
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		return new ChapterAdapter();
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager(Context context) {
		// Six cells per row, scrolling vertically; the grid is built on the activity rather than
		// on the context argument.
		return new GridLayoutManager(activity, 6, GridLayoutManager.VERTICAL, false);
	}

	@Override
	public RecyclerView.ItemDecoration createItemDecoration() {
		return new ChapterSpacingDecoration(this);
	}

	class ChapterAdapter extends StructListAdapter {
		/**
		 * Gives ChapterClickListener, a separate top-level class, a path through the model to the
		 * activity.
		 */
		final ChapterListModel listModel = ChapterListModel.this;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindHolder((ChapterViewHolder)holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		public ChapterViewHolder createHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(activity).inflate(R.layout.item_chapter, parent, false);
			return new ChapterViewHolder(view);
		}

		public void bindHolder(ChapterViewHolder holder, int position) {
			// Numbers are 1-based: position 0 shows 1, position 11 shows 12.
			holder.numberText.setText(String.valueOf(position + 1));
			// History is queried with the series id as a string on every bind. The returned part
			// id is compared with the id at this position, and only a matching cell shows both
			// markers.
			long lastPartId = HistoryDao.getInstance(activity).getLastPartId(String.valueOf(activity.chapterId));
			holder.progressIcon.setVisibility((activity.chapterData.getData().data.list.get(position) == lastPartId) ? View.VISIBLE : View.INVISIBLE);
			holder.readedIcon.setVisibility((activity.chapterData.getData().data.list.get(position) == lastPartId) ? View.VISIBLE : View.INVISIBLE);
			// The first cell asks for focus, so a fresh list starts on chapter 1; a chapter that
			// has focus keeps it.
			if(position == 0 && !getRecyclerView().hasFocus()) {
				holder.container.requestFocus();
			}
		}

		@Override
		public int getItemCount() {
			return activity.chapterData.getCount();
		}

		class ChapterViewHolder extends RecyclerView.ViewHolder {
			TextView numberText;
			RelativeLayout container;
			ImageView progressIcon;
			ImageView readedIcon;

			public ChapterViewHolder(View itemView) {
				super(itemView);
				numberText = (TextView) itemView.findViewById(R.id.text_num);
				container = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
				progressIcon = (ImageView) itemView.findViewById(R.id.img_progress);
				readedIcon = (ImageView) itemView.findViewById(R.id.chapter_readed);
				// The cell is also focusable in touch mode, so the requestFocus call in bindHolder
				// takes effect in touch mode too.
				container.setFocusable(true);
				container.setFocusableInTouchMode(true);
				// These listeners are created once per holder and read the position when the event
				// fires, so rebinding needs no new listeners.
				container.setOnFocusChangeListener(new ChapterFocusListener(this, ChapterAdapter.this));
				container.setOnClickListener(new ChapterClickListener(this, ChapterAdapter.this));
			}
		}
	}
}
