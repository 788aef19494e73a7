/*
 * Binds the activity's promoteData source to a six-column vertical grid of square app tiles. Each
 * tile has an icon, a title and an installed badge read from the activity's installedPackages map.
 * On a successful load, a PackageLoadTask is started with the loaded bean to fill that map. A tap
 * sends an intent with a fixed action and target package, carrying the item's view value as the
 * "url" extra. Focus changes mark the tile selected and scale it.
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

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.impl.StructDangbeiPromote;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.RatioLayout;
import yusi.util.ImageLoaderUtil;

class PromoteListModel extends StructListImpl {

    final PromoteActivity activity;

    PromoteListModel(PromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createStruct() {
        return activity.promoteData;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new PromoteAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new PromoteItemDecoration(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Six spans per row, scrolling vertically, not reversed.
        return new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);

    }

    @Override
    public void onStructResult(DataListener struct, DataListener.DataEvent event, String message) {
        super.onStructResult(struct, event, message);


        // Only Success starts the package scan. It receives the whole bean rather than the data
        // source, and each success replaces the activity's loadTask.
        if (event == DataListener.DataEvent.Success) {
            activity.loadTask = activity.new PackageLoadTask();
            activity.loadTask.execute(activity.promoteData.getBean());

        }
    }


    class PromoteAdapter extends StructListImpl.StructListAdapter {


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PromoteViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return activity.promoteData.getSize();
        }

        public PromoteViewHolder newViewHolder(ViewGroup parent, int type) {
            return new PromoteViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_promote, parent, false));
        }

        public void bindItem(PromoteViewHolder holder, int index) {
            StructDangbeiPromote.StructBean.ItemBean item = (StructDangbeiPromote.StructBean.ItemBean) activity.promoteData.getItem(index);
            ImageLoaderUtil.createBuilder(activity).setUri(item.appico).displayInto(holder.cover);
            holder.title.setText(item.apptitle);
            // While installedPackages is still null, or the item's package is absent from it, the
            // badge is hidden.
            if (activity.installedPackages != null && activity.installedPackages.get(item.baoming) != null) {
                holder.indicator.setImageResource(R.drawable.ic_promote_installed);
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }

        class PromoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

            ImageView cover, indicator;
            TextView title;

            public PromoteViewHolder(View itemView) {
                super(itemView);
                cover = (ImageView) itemView.findViewById(R.id.image);
                indicator = (ImageView) itemView.findViewById(R.id.indicator);
                title = (TextView) itemView.findViewById(R.id.chapter);
                ((RatioLayout) itemView).setRatio(1.0f, RatioLayout.BorderMode.BorderWidth);
                itemView.setOnFocusChangeListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int index = getAdapterPosition();
                StructDangbeiPromote.StructBean.ItemBean item = (StructDangbeiPromote.StructBean.ItemBean) activity.promoteData.getItem(index);

                // A null item, such as for a position the data source cannot resolve, makes the
                // tap do nothing.
                if (item != null) {
                    try {
                        // The intent is implicit by action but restricted to one package. If no
                        // activity in that package handles it, startActivity throws, and the catch
                        // below only prints the error.
                        Intent it = new Intent();
                        it.setAction("com.dangbeimarket.action.act.detail");
                        it.putExtra("url", item.view);
                        it.putExtra("transfer", "gaoqingjinbaoMV");
                        it.setPackage("com.dangbeimarket");
                        activity.startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setSelected(hasFocus);

                // Scales the focused tile up by 5% and restores it when focus is lost.
                if (hasFocus) {
                    v.animate().scaleX(1.05f).scaleY(1.05f).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        }
    }


}
