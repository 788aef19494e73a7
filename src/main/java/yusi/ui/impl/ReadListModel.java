/*
 * Lays out the reader screen as a vertical list: a title header at position 0, one picture per
 * entry of readData.picList, and a footer at the end. Creating the data source reads the play id
 * from the intent. It also sends a click request only when no history record exists yet for the
 * intent's info id. Every result for readData, success or not, replaces the history record for
 * that info id with the current play id, count and time.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import yusi.R;
import yusi.data.history.HistoryDao;
import yusi.data.db.HistoryInfo;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructClick;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.util.ImageLoaderUtil;

class ReadListModel extends StructListImpl {

    final ReadActivity activity;


    ReadListModel(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createStruct() {
        // A missing "id" extra yields 0. That value becomes both lastActionTime and the play id
        // passed to readData.
        activity.lastActionTime = activity.getIntent().getLongExtra("id", 0);
        activity.readData.setPlayId(activity.lastActionTime);
        // The click request is sent only while no history record exists for the info id. Once
        // onStructResult has saved one, later opens of the same item send none.
        if (!HistoryDao.getInstance(activity).isExist(String.valueOf(activity.getIntent().getLongExtra("info_id", 0)))) {
            new StructClick(activity.getIntent().getLongExtra("info_id", 0)).request();

        }
        return activity.readData;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ReadAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ReadItemDecoration(this);

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void showWait() {
        super.showWait();
    }

    @Override
    public void hideWait() {
        super.hideWait();
    }

    @Override
    public void onStructResult(DataListener struct, DataListener.DataEvent event, String message) {
        super.onStructResult(struct, event, message);

        // Results from other structs only get the base handling.
        if (struct == activity.readData) {
            if (event == DataListener.DataEvent.ParseError) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            // The history update runs for every event from readData, including failures. A
            // ParseError therefore still rewrites the record with the current count.
            String id = String.valueOf(activity.getIntent().getLongExtra("info_id", 0));
            String title = activity.getIntent().getStringExtra("info_name");
            String url = activity.getIntent().getStringExtra("info_picture");
            HistoryDao.getInstance(activity).deleteByParentId(String.valueOf(id));
            HistoryDao.getInstance(activity).saveOrUpdate(new HistoryInfo(String.valueOf(id), title, String.valueOf(activity.readData.playId), null, url, System.currentTimeMillis(), activity.readData.count));

        }
    }

    class ReadAdapter extends StructListImpl.StructListAdapter {
        // 供图片加载监听器访问外部列表
        final ReadListModel listModel = ReadListModel.this;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ReadViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // Two extra rows wrap the pictures. For example, three pictures give five rows: header
            // at 0, pictures at 1 to 3, footer at 4.
            return activity.readData.getSize() + 2;
        }

        // 0：图片，1：底部，2：顶部标题
        @Override
        public int getItemViewType(int position) {
            // The footer test runs first. With zero pictures, row 1 is the footer and row 0 is
            // still the header.
            if (position == activity.readData.getSize() + 1)
                return 1;
            else if (position == 0)
                return 2;
            return 0;
        }

        public ReadViewHolder newViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new ReadViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_foot_read, parent, false), viewType);
            } else if (viewType == 2) {
                return new ReadViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_read_top, parent, false), viewType);
            } else {
                return new ReadViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_read, parent, false), viewType);
            }
        }

        public void bindItem(ReadViewHolder holder, int index) {

            // The header shows the chapter count, built as 第N话 from readData.count.
            if (index == 0) {
                holder.title.setText("第" + activity.readData.count + "话");
            }

            // The header and footer have no picture, so binding stops here for them.
            if (index == 0 || index == activity.readData.getSize() + 1)
                return;

            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            // Row 1 maps to picList index 0. Only this row gets the listener that shows a toast on
            // failure.
            if (index == 1) {

                ImageLoaderUtil.createBuilder(activity).setLoadingListener(new ReadImageErrorListener(this)).setLoadingRes(R.drawable.img_loding).setFailureRes(R.drawable.img_loding).setUri(activity.readData.picList.get(index - 1)).displayInto(
                        holder.cover);
            } else {
                ImageLoaderUtil.createBuilder(activity).setLoadingListener(new ReadImageNoopListener(this)).setFailureRes(R.drawable.img_loding).setLoadingRes(R.drawable.img_loding).setUri(activity.readData.picList.get(index - 1)).displayInto(
                        holder.cover);
            }
        }

        class ReadViewHolder extends RecyclerView.ViewHolder {

            ImageView cover;
            TextView title;

            public ReadViewHolder(View itemView, int viewType) {
                super(itemView);
                // Only picture rows look up cover, and only header rows look up title. The other
                // field stays null for that view type.
                if (viewType == 0)
                    cover = (ImageView) itemView.findViewById(R.id.image);
                if (viewType == 2)
                    title = (TextView) itemView.findViewById(R.id.title);

            }
        }
    }


}
