/*
 * Paged, horizontally scrolled list shown through an AlbumList model. The arrow buttons scroll the
 * RecyclerView sideways by about one measured width, adjusted by the space_1 and space_2
 * dimensions. updatePageIndicator works out the current and total page from the first fully
 * visible position and searchKeyData's counts. It then sets the page label and the visibility of
 * the arrow and edge indicators.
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
import yusi.struct.impl.StructSearchKey;
import yusi.ui.base.BaseListActivity;

/**
 * 搜索-可能的感兴趣的Key
 */
public class SearchKeyActivity extends BaseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    StructSearchKey searchKeyData = new StructSearchKey();
    private static final int ITEMS_PER_PAGE = 6;//一页的Item数量
    /**
     * A page covers ITEMS_PER_PAGE * GAP_FACTOR = 12 positions, which is why a position is halved
     * before it is divided by ITEMS_PER_PAGE.
     */
    private static final int GAP_FACTOR = 2;//间隔的间隙因子
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.arrow_left)
    ImageView arrowLeft;
    @Bind(R.id.arrow_right)
    ImageView arrowRight;
    @Bind(R.id.pages)
    TextView pages;
    @Bind(R.id.has_left)
    ImageView hasLeft;
    @Bind(R.id.has_right)
    ImageView hasRight;

    @OnClick(R.id.arrow_left)
    public void onClickLeft() {
        if (listModel.getRecyclerView().getChildCount() > 0) {
            // Same distance as onClickRight with the sign flipped: -1230 px in that example.
            int scroll = -(listModel.getRecyclerView().getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.space_1) * ITEMS_PER_PAGE) / ITEMS_PER_PAGE * ITEMS_PER_PAGE +
                    getResources().getDimensionPixelSize(R.dimen.space_2) * ITEMS_PER_PAGE;
            listModel.getRecyclerView().smoothScrollBy(scroll, 0);
        }
    }

    @OnClick(R.id.arrow_right)
    public void onClickRight() {
        if (listModel.getRecyclerView().getChildCount() > 0) {
            // E.g. width 1200, space_1 10 px and space_2 5 px: (1200 + 60) / 6 * 6 - 30 = 1230 px.
            // The integer division rounds the width term down to a multiple of 6. Nothing happens
            // while the list has no children.
            int scroll = (listModel.getRecyclerView().getMeasuredWidth() + getResources().getDimensionPixelSize(R.dimen.space_1) * ITEMS_PER_PAGE) / ITEMS_PER_PAGE * ITEMS_PER_PAGE -
                    getResources().getDimensionPixelSize(R.dimen.space_2) * ITEMS_PER_PAGE;
            listModel.getRecyclerView().smoothScrollBy(scroll, 0);
        }
    }

    final void updatePageIndicator() {
        RecyclerView.LayoutManager lm = listModel.getRecyclerView().getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            // E.g. first fully visible position 25: 25 / 2 / 6 + 1 = page 3. An empty list forces
            // page 0.
            int currentPage = llm.findFirstCompletelyVisibleItemPosition()/2/ ITEMS_PER_PAGE + 1;
            if(searchKeyData.getSize()==0){
                currentPage =0;
            }
            int totalPage;
            if(searchKeyData.getTotalItems()==0){
                totalPage=0;
            }else{
            // Ceiling division by 12: 30 items give (30 + 11) / 12 = 3 pages.
            totalPage = (searchKeyData.getTotalItems() +ITEMS_PER_PAGE*GAP_FACTOR-1/*对每页item数*每页item间隙*/) / (ITEMS_PER_PAGE*GAP_FACTOR);
            }
            // The label appears only when more than 12 items are loaded. The arrows and edge
            // markers show whenever a page lies before or after the current one.
            if (searchKeyData.getSize() > ITEMS_PER_PAGE*GAP_FACTOR) {
                pages.setText("第" + currentPage + "/" + totalPage + "页");
            } else pages.setText("");
            arrowLeft.setVisibility(currentPage > 1 ? View.VISIBLE : View.INVISIBLE);
            arrowRight.setVisibility(totalPage > 0 && currentPage < totalPage ? View.VISIBLE : View.INVISIBLE);
            hasLeft.setVisibility(currentPage > 1 ? View.VISIBLE : View.INVISIBLE);
            hasRight.setVisibility(totalPage > 0 && currentPage < totalPage ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ListModel createListModel() {
        return new AlbumList(this);
    }


}
