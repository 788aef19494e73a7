package yusi.ui.impl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructTypes;
import yusi.ui.base.BaseListActivity;

/**
 * Paged list of types; the arrows scroll one page of four columns at a time.
 */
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
     * Does nothing until the list has children, so an empty or unloaded list never scrolls.
     */
    @OnClick(R.id.arrow_left) public void onClickLeft() {
        if (listModel.getRecyclerView().getChildCount() > 0) {
            // Width plus four column gaps, e.g. 1000 + 10*4 = 1040; dividing by 4 and multiplying
            // back drops the remainder, giving 1040.
            int totalWidth = listModel.getRecyclerView().getMeasuredWidth()
                    + getResources().getDimensionPixelSize(R.dimen.space_1) * PAGE_COLUMNS;
            // Mirror of onClickRight: same distance, negated, minus four space_2 insets.
            int scrollX =
                    -(totalWidth / PAGE_COLUMNS) * PAGE_COLUMNS + getResources().getDimensionPixelSize(
                            R.dimen.space_2) * PAGE_COLUMNS;
            listModel.getRecyclerView().smoothScrollBy(scrollX, 0);
        }
    }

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

    @Override public ListModel createListModel() {
        return new TypesList(this);
    }
}
