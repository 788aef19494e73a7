/*
 * Shows the reading history through the inherited page layout, supplies a HistoryListModel and
 * replaces delete so that it always clears the history store. historyData refers to the same
 * StructFixedData object as the inherited fixedData, so clearing it also empties the data the page
 * indicator counts.
 */
package yusi.ui.impl;

import yusi.data.history.HistoryDao;
import yusi.listmodel.AsyncListImpl;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructFixedData;

/**
 * Reading history shown as FavorActivity shows the favourites; delete clears the history.
 */
public class HistoryActivity extends FavorActivity {

    /**
     * Takes whatever fixedData holds when this instance is built; it is the same object, not a
     * copy.
     */
    StructFixedData historyData = fixedData;

    @Override
    public ListModel createListModel() {
        return new HistoryListModel(this);
    }

    @Override
    public void onClickDelete() {
        if (((AsyncListImpl) listModel).getItems() != null) {
            ((AsyncListImpl) listModel).getItems().clear();
        }
        HistoryDao.getInstance(getApplicationContext()).clear();
        historyData.clear();
        listModel.dispatchState(null);
        refreshViews();
    }

    final void refreshViews() {
        updatePageIndicator();
    }
}
