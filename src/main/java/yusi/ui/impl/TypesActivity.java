/*
 * Category list screen laid out as pages of two rows by four columns. The arrows scroll the
 * RecyclerView sideways by roughly one page width. updatePageIndicator derives the current page
 * from the first fully visible item and sets the page label, the category total and the arrow and
 * hint visibility. The category count comes from structTypes, and the list itself comes from the
 * TypesList model.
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
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructTypes;
import yusi.ui.base.BaseListActivity;

public class TypesActivity extends BaseListActivity {

    private static final int PAGE_ROWS = 2;
    private static final int PAGE_COLUMNS = 4;
    StructTypes structTypes = new StructTypes();
    @Bind(R.id.bar_title) TextView barTitle;
    @Bind(R.id.arrow_left) ImageView arrowLeft;
    @Bind(R.id.arrow_right) ImageView arrowRight;
    @Bind(R.id.pages) TextView pages;
    @Bind(R.id.total) TextView total;
    @Bind(R.id.has_left) ImageView hasLeft;
    @Bind(R.id.has_right) ImageView hasRight;

    @Override protected int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Does nothing when the list has no children. Example: with a width of 1200, a space_1 of 10
     * and a space_2 of 20, totalWidth is 1240, and scrollX is -(310 * 4) + 80 = -1160.
     */
    @OnClick(R.id.arrow_left) public void onClickLeft() {
        if (listModel.getRecyclerView().getChildCount() > 0) {
            int totalWidth = listModel.getRecyclerView().getMeasuredWidth()
                    + getResources().getDimensionPixelSize(R.dimen.space_1) * PAGE_COLUMNS;
            int scrollX =
                    -(totalWidth / PAGE_COLUMNS) * PAGE_COLUMNS + getResources().getDimensionPixelSize(
                            R.dimen.space_2) * PAGE_COLUMNS;
            listModel.getRecyclerView().smoothScrollBy(scrollX, 0);
        }
    }

    /**
     * The mirror of onClickLeft. With the same sizes, it scrolls right by 1240 - 80 = 1160 pixels.
     */
    @OnClick(R.id.arrow_right) public void onClickRight() {
        if (listModel.getRecyclerView().getChildCount() > 0) {
            int totalWidth = listModel.getRecyclerView().getMeasuredWidth()
                    + getResources().getDimensionPixelSize(R.dimen.space_1) * PAGE_COLUMNS;
            int scrollX =
                    (totalWidth / PAGE_COLUMNS) * PAGE_COLUMNS - getResources().getDimensionPixelSize(
                            R.dimen.space_2) * PAGE_COLUMNS;
            listModel.getRecyclerView().smoothScrollBy(scrollX, 0);
        }
    }

    /** Page label, total and arrows for the page shown, as AlbumActivity does for its list. */
    final void updatePageIndicator() {
        RecyclerView.LayoutManager layoutManager = listModel.getRecyclerView().getLayoutManager();
        // The indicator only updates for a LinearLayoutManager or a subclass of it, such as a
        // grid. Other managers leave the labels untouched.
        if (layoutManager instanceof LinearLayoutManager) {
            int pageSize = PAGE_ROWS * PAGE_COLUMNS;
            int totalPage = (structTypes.getCount() + pageSize - 1) / pageSize;
            // Example: 19 categories give 3 pages, and a first fully visible position of 8 gives
            // page 2. NO_POSITION (-1) divided by 8 is 0, so the page shows as 1.
            int curPage = totalPage == 0 ? 0 : 1 + ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() / pageSize;
            // The page label is blank when there is one page or none. Otherwise it reads, for
            // example, 第2/3页.
            pages.setText(totalPage > 1 ? "第" + curPage + "/" + totalPage + "页" : "");
            total.setText("共" + structTypes.getCount() + "个分类");
            arrowLeft.setVisibility(curPage > 1 ? View.VISIBLE : View.INVISIBLE);
            arrowRight.setVisibility(curPage < totalPage ? View.VISIBLE : View.INVISIBLE);
            hasLeft.setVisibility(curPage > 1 ? View.VISIBLE : View.INVISIBLE);
            hasRight.setVisibility(curPage < totalPage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override public ListModel createListModel() {
        return new TypesList(this);
    }
}
