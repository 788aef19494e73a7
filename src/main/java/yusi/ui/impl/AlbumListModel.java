/*
 * Drives the album screen: a two-row horizontal grid that shows the activity's albumData in pages
 * of twelve, six per row, and keeps the page indicator in step. The struct is the activity-owned
 * albumData, given its type id from the launching intent. The adapter maps each grid cell to a
 * data index and pads the last page with invisible cells. The scroll listener, the spacing
 * decoration and AlbumGridLayoutManager all reach the activity through this model.
 */
package yusi.ui.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import yusi.R;
import yusi.listmodel.StructListImpl;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataSource;
import yusi.ui.widget.ItemAlbum;
import yusi.ui.widget.RatioLayout;

class AlbumListModel extends StructListImpl{
    final AlbumActivity activity;

    AlbumListModel(AlbumActivity activity) {
        this.activity=activity;
    }

    @Override
    public DataSource createStruct() {
        // Sets the type id from the intent's "id" extra, 0 when absent, before the shared
        // albumData is handed back.
        activity.albumData.setTypeId(activity.getIntent().getLongExtra("id",0));
        return activity.albumData;
    }

    @Override
    public void bind(Context context,Object ctrl,int methodTag) {
        // The base binding runs before the inherited recyclerView field is used below.
        super.bind(context,ctrl,methodTag);
        activity.barTitle.setText(activity.getIntent().getStringExtra("title"));

        recyclerView.addOnScrollListener(new AlbumListModelScrollListener(this));
    }

    @Override
    public void onStructResult(DataListener listener, DataListener.DataEvent evt, String desc) {
        // Refreshes the page indicator after each data result, once the base class has handled it.
        super.onStructResult(listener, evt, desc);
        activity.updatePageIndicator();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new AlbumAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new AlbumListModelSpacingDecoration(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new AlbumGridLayoutManager(this,context,2,RecyclerView.HORIZONTAL,false);
    }
    class AlbumAdapter extends StructListImpl.StructListAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((AlbumViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        public AlbumViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View item= LayoutInflater.from(activity).inflate(R.layout.item_album,parent,false);
            return new AlbumViewHolder(item,viewType);
        }

        public void bindItem(AlbumViewHolder holder, int position) {
            // pages of 12 cells laid out in two rows of 6, filled row by row
            int pageNo=position/12;
            int pagePos=position%12;

            // The horizontal grid fills each column top to bottom, so pagePos % 2 is the row and
            // pagePos / 2 the column, while the data index reads rows left to right. E.g. position
            // 13 gives page 1, pagePos 1, row 1, column 0, and realPos 12 + 6 + 0 = 18.
            int realPos=(pageNo*6*2)+(pagePos%2)*6+pagePos/2;
            // Padding cells past the data are left unbound; their holder made them invisible when
            // it was created.
            if(realPos<activity.albumData.getCount())
                holder.album.bindData(activity.albumData,realPos);
            // The first cell is selected and focused each time it is bound.
            if(position==0) {
                holder.album.setSelected(true);
                holder.album.requestFocus();
            }
        }

        @Override
        public int getItemCount() {
            final int pageCount=2*6;
            // Rounds up to whole pages of twelve: 13 albums give 2 pages and 24 cells, and 0
            // albums give 0.
            int pages=(activity.albumData.getCount()+pageCount-1)/pageCount;
            return pages*pageCount;
        }

        @Override
        public int getItemViewType(int position) {
            int pageNo=position/12;
            int pagePos=position%12;
            // Uses the same index mapping as bindItem: type 0 for cells with data, type 1 for
            // padding, so padding holders are not reused for real albums.
            if((pageNo*6*2)+(pagePos%2)*6+pagePos/2<activity.albumData.getCount())
                return 0;
            else
                return 1;
        }

        class AlbumViewHolder extends RecyclerView.ViewHolder{
            ItemAlbum album;
            public AlbumViewHolder(View item,int viewType) {
                super(item);
                album=item.findViewById(R.id.item);
                album.setRatio(0.75f, RatioLayout.BorderMode.BorderWidth);
                // Splits the list width into six columns, adding space_1 per column to offset the
                // negative insets of the spacing decoration. E.g. a 1200 px list with an 8 px
                // space_1 gives (1200 + 48) / 6 = 208.
                album.setFixedSize((recyclerView.getMeasuredWidth()+activity.getResources().getDimensionPixelSize(R.dimen.space_1)*6)/6);

                if(viewType!=0)
                    item.setVisibility(View.INVISIBLE);
            }
        }

    }
}
