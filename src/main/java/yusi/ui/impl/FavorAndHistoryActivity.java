/*
 * Shows either the favourites or the reading history in a horizontally scrolling list, isHistory
 * choosing which, and shows which page of ROW_COUNT × COLUMN_COUNT items is in view. Switching or
 * deleting clears fixedData, clears or resets the list model, redispatches its state and redraws
 * the page indicator. The arrow buttons scroll by one list width, and updatePageIndicator turns
 * the first fully visible position into a page number and shows each arrow only when there is a
 * page on that side.
 */
package yusi.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import yusi.R;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructFixedData;
import yusi.ui.base.BaseListActivity;

/**
 * Favourites, or the reading history once switched, in pages of ROW_COUNT × COLUMN_COUNT items.
 */
public class FavorAndHistoryActivity extends BaseListActivity {

    /**
     * 2 rows of 6 give 12 items a page, the size updatePageIndicator counts pages by.
     */
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 6;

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

    /**
     * False for favourites, true for history; onClickHistory sets it and onClickDelete reads it to
     * choose which store to clear.
     */
    boolean isHistory;

    StructFixedData fixedData = new StructFixedData();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favor_history;
    }

    @Override
    public ListModel createListModel() {
        return new FavorAndHistoryListModel(this);
    }

    @OnClick(R.id.arrow_left)
    public void onClickLeft() {
        // Scrolls back by the list's measured width, which moves one page when a page fills the
        // list.
        listModel.getRecyclerView().smoothScrollBy(-listModel.getRecyclerView().getMeasuredWidth(), 0);
    }

    @OnClick(R.id.arrow_right)
    public void onClickRight() {
        listModel.getRecyclerView().smoothScrollBy(listModel.getRecyclerView().getMeasuredWidth(), 0);
    }

    /** Shows the favourites or, from the history view, the reading history, loaded anew. */
    @OnClick({R.id.favourite, R.id.history})
    public void onClickHistory(View view) {
        // Only the history view gives true; any other view that sends this click shows the
        // favourites.
        isHistory = view.getId() == R.id.history;
        barTitle.setText(isHistory ? "历史记录" : "我的收藏");
        // The old entries are dropped before dispatchState, so the list does not show the other
        // set's items while the new ones load.
        fixedData.clear();
        ((AsyncListImpl) listModel).reset();
        listModel.dispatchState(null);
        updatePageIndicator();
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        // Items held in memory are cleared as well as the store, so the list empties at once.
        if (((AsyncListImpl) listModel).getItems() != null) {
            ((AsyncListImpl) listModel).getItems().clear();
        }
        if (isHistory) {
            HistoryDao.getInstance(getApplicationContext()).clear();
        } else {
            FavouriteDao.getInstance(getApplicationContext()).clear();
        }
        fixedData.clear();
        listModel.dispatchState(null);
        updatePageIndicator();
    }

    final void updatePageIndicator() {
        RecyclerView.LayoutManager layoutManager = listModel.getRecyclerView().getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager too, so a grid also passes this check;
        // another kind of layout leaves the indicator as it was.
        if (layoutManager instanceof LinearLayoutManager) {
            int pageSize = ROW_COUNT * COLUMN_COUNT;
            // Ceiling division: 25 items give (25 + 11) / 12 = 3 pages, and 0 items give 0 pages.
            int pageCount = (fixedData.getCount() + pageSize - 1) / pageSize;
            // With position 12 first fully visible the page is 12 / 12 + 1 = 2; with no item fully
            // visible the position is -1, and -1 / 12 + 1 gives page 1.
            int currentPage = pageCount == 0 ? 0
                    : ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() / pageSize + 1;
            pages.setText("第" + currentPage + "/" + pageCount + "页");
            arrowLeft.setVisibility(currentPage > 1 ? View.VISIBLE : View.INVISIBLE);
            // The right arrow needs another page after the current one; with 0 pages both arrows
            // are hidden.
            arrowRight.setVisibility(pageCount > 0 && currentPage < pageCount ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
