package yusi.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.data.history.HistoryDao;
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructFixedData;
import yusi.ui.base.BaseListActivity;

/**
 * Reading history shown in pages of ROW_COUNT × COLUMN_COUNT items, which is 8 per page.
 */
public class HistoryActivity extends BaseListActivity {

    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 4;

    @Bind(R.id.bar_title)
    TextView barTitle;

    @Bind(R.id.arrow_left)
    ImageView arrowLeft;

    @Bind(R.id.arrow_right)
    ImageView arrowRight;

    @Bind(R.id.pages)
    TextView pages;

    @Bind(R.id.delete)
    TextView delete;

    StructFixedData historyData = new StructFixedData();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @OnClick(R.id.arrow_left)
    public void onClickLeft() {
        // Rounds the width down to a whole column multiple, e.g. 1280 / 1.778 / 4 = 179, and 179 ×
        // 1.778 × 4 = 1273 px per scroll.
        int itemWidth = (int) (listModel.getRecyclerView().getMeasuredWidth() / 1.778f / COLUMN_COUNT);
        int dx = -(int) (itemWidth * 1.778f * COLUMN_COUNT);
        listModel.getRecyclerView().smoothScrollBy(dx, 0);
    }

    @OnClick(R.id.arrow_right)
    public void onClickRight() {
        int itemWidth = (int) (listModel.getRecyclerView().getMeasuredWidth() / 1.778f / COLUMN_COUNT);
        int dx = (int) (itemWidth * 1.778f * COLUMN_COUNT);
        listModel.getRecyclerView().smoothScrollBy(dx, 0);
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        // Empties the in-memory list, the stored history and historyData, then refreshes the view
        // state and the page label so they all show an empty list.
        if (((AsyncListImpl) listModel).getItems() != null) {
            ((AsyncListImpl) listModel).getItems().clear();
        }
        HistoryDao.getInstance(getApplicationContext()).clear();
        historyData.clear();
        listModel.dispatchState(null);
        refreshViews();
    }

    @Override
    public ListModel createListModel() {
        return new HistoryListModel(this);
    }

    final void refreshViews() {
        RecyclerView.LayoutManager layoutManager = listModel.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The page comes from the first fully visible item, e.g. position 8 / 8 + 1 = page 2;
            // no fully visible item gives -1 / 8 + 1 = page 1.
            int currentPage = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() / (ROW_COUNT * COLUMN_COUNT) + 1;
            if (historyData.getCount() == 0) {
                currentPage = 0;
            }

            int pageCount = 0;
            if (historyData.getCount() == 0) {
                pageCount = 0;
            } else {
                // Rounds up to whole pages, e.g. 9 items give (9 + 7) / 8 = 2 pages.
                pageCount = (historyData.getCount() + (ROW_COUNT * COLUMN_COUNT) - 1) / (ROW_COUNT * COLUMN_COUNT);
            }
            pages.setText("第" + currentPage + "/" + pageCount + "页");
            // An empty list shows 0/0 and hides both arrows.
            arrowLeft.setVisibility(currentPage > 1 ? View.VISIBLE : View.INVISIBLE);
            arrowRight.setVisibility(pageCount > 0 && currentPage < pageCount ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
