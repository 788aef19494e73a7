/*
 * Binds the activity's moremv data source to a four-column vertical grid of app tiles. Each tile
 * shows an installed badge or download progress, both read from the activity's shared
 * installedPackages and downloadProgress maps. Once the data loads successfully, a
 * LoadPackagesTask is started to fill installedPackages. A tap either launches the installed app
 * or starts a download. Starting a download records progress 0 and re-dispatches state, so the
 * grid rebinds with the bar showing.
 */
package yusi.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructMoremv;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.RatioLayout;
import yusi.ui.widget.RectProgress;
import yusi.util.ImageLoaderUtil;

class MoremvListModel extends StructListImpl {

    final MoremvActivity activity;

    MoremvListModel(MoremvActivity activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createStruct() {
        return activity.moremv;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MoremvAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new MoremvItemDecoration(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Four spans per row, scrolling vertically, not reversed.
        return new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);

    }

    @Override
    public void onStructResult(DataListener struct, DataListener.DataEvent event, String message) {
        // The base handling runs first. After that, only a Success event triggers the
        // installed-package scan. A fresh task replaces the activity's loadTask reference each
        // time.
        super.onStructResult(struct, event, message);


        if (event == DataListener.DataEvent.Success) {
            activity.loadTask = activity.new LoadPackagesTask();
            activity.loadTask.execute(activity.moremv);

        }
    }


    class MoremvAdapter extends StructListImpl.StructListAdapter {


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((MoremvViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the data source, so each tile maps one-to-one to a
            // source item.
            return activity.moremv.getSize();
        }

        public MoremvViewHolder newViewHolder(ViewGroup parent, int type) {
            return new MoremvViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_moremv, parent, false));
        }

        public void bindItem(MoremvViewHolder holder, int index) {
            StructMoremv.StructBean.ItemBean item = (StructMoremv.StructBean.ItemBean) activity.moremv.getItem(index);
            ImageLoaderUtil.createBuilder(activity).setUri(item.appurl).displayInto(holder.cover);
            holder.title.setText(item.appname);
            // Until the package task has filled installedPackages, the map is null and every item
            // is treated as not installed.
            if (activity.installedPackages != null && activity.installedPackages.get(item.baoming) != null) {
                holder.indicator.setImageResource(R.drawable.ic_moremv_installed);
                holder.indicator.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.INVISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
                // Progress shows only when an entry exists for the download URL and it is not 100.
                // For example, 42.5 shows a bar at 42.5, while 100 or no entry hides it. The Float
                // is unboxed for the comparison.
                if (activity.downloadProgress.get(item.downurl) != null && activity.downloadProgress.get(item.downurl) != 100) {
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.progress.setProgress(activity.downloadProgress.get(item.downurl));

                } else {
                    holder.progress.setVisibility(View.INVISIBLE);
                }
            }
        }

        class MoremvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

            ImageView cover, indicator;
            TextView title;
            RectProgress progress;

            public MoremvViewHolder(View itemView) {
                super(itemView);
                cover = (ImageView) itemView.findViewById(R.id.image);
                indicator = (ImageView) itemView.findViewById(R.id.indicator);
                title = (TextView) itemView.findViewById(R.id.chapter);
                progress = (RectProgress) itemView.findViewById(R.id.progress);
                // ARGB colour for the progress overlay: semi-transparent black.
                progress.setColor(0xb2000000);
                ((RatioLayout) itemView).setRatio(1.7f, RatioLayout.BorderMode.BorderWidth);
                itemView.setOnFocusChangeListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows the item's current place in
                // the adapter.
                int index = getAdapterPosition();
                StructMoremv.StructBean.ItemBean item = (StructMoremv.StructBean.ItemBean) activity.moremv.getItem(index);

                if (item != null) {
                    if (activity.installedPackages != null && activity.installedPackages.get(item.baoming) != null) {
                        try {
                            Intent it = activity.getPackageManager().getLaunchIntentForPackage(item.baoming);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(it);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else {
                        // Any existing entry, even one at 100, counts as a running download and
                        // only shows a toast.
                        if (activity.downloadProgress.get(item.downurl) != null) {
                            Toast.makeText(activity, "正在下载，请耐心等待", Toast.LENGTH_SHORT).show();
                        } else {
                            MoremvActivity.startDownloadService(activity, item.downurl, item.appname);
                            // Recording 0 before dispatching makes the rebind show the progress
                            // bar at once. The same entry then blocks a second download on later
                            // taps.
                            activity.downloadProgress.put(item.downurl, 0f);
                            activity.listModel.dispatchState(null);
                        }
                    }

                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setSelected(hasFocus);

                if (hasFocus) {
                    // The focused tile grows by 5% and returns to normal size when focus leaves.
                    v.animate().scaleX(1.05f).scaleY(1.05f).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        }
    }


}
