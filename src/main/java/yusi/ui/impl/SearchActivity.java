/*
 * Three-pane search screen. The constructor registers an input panel, a result list and a hot list
 * with MultiListActivity and keeps the result list in listModel. Keyboard buttons edit the key
 * text, and each edit calls search. search sets searchData's keyword, refreshes the results and
 * switches the header between the recent-searches title and a line quoting the query. onCreate
 * builds a feedback QR code bitmap and starts loader 0 with HistoryLoaderCallbacks; onDestroy
 * destroys that loader and recycles the bitmap.
 */
package yusi.ui.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import yusi.R;
import yusi.data.search.SearchDao;
import yusi.data.search.SearchInfo;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructHot;
import yusi.struct.impl.StructSearch;
import yusi.ui.base.MultiListActivity;
import yusi.util.QrCodeUtil;

/**
 * TV-搜索页面
 */
public class SearchActivity extends MultiListActivity {

    @Bind(R.id.key)
    TextView key;
    @Bind(R.id.search_tip)
    TextView searchTip;//搜索提示
    @Bind(R.id.clear_record)
    TextView clear_record;

    boolean symbolMode = false;
    StructSearch searchData = new StructSearch();
    StructHot hotData = new StructHot();
    List<SearchInfo> historyList = new ArrayList<>();
    Bitmap qrCodeBitmap;
    ListModel listModel;


    public SearchActivity() {
        addListModelAt(new SearchInputPanel(this), R.id.left, R.id.keyboard);
        addListModelAt(listModel = new SearchResultList(this), R.id.mid, android.R.id.list);
        addListModelAt(new HotList(this), R.id.right, R.id.hot);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.input)
    public void onClickInput(TextView input) {
        // The label shows the mode that the next press switches to. Afterwards the first key in
        // listModels is refreshed.
        symbolMode = !symbolMode;
        if (symbolMode) {
            input.setText("ABC");
        } else {
            input.setText("123");
        }
        ((ListModel) ((Map.Entry) listModels.entrySet().iterator().next()).getKey()).dispatchState(null);
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        String string = key.getText().toString();
        // Backspace: "abc" becomes "ab" and is searched again. Nothing happens on empty text.
        if (string.length() > 0) {
            string = string.substring(0, string.length() - 1);
            key.setText(string);
            search(string);
        }
    }

    @OnClick(R.id.clear)
    public void onClickClear() {
        String string = key.getText().toString();
        // Acts only when there is text. Searching "" brings back the recent-searches header and
        // the clear-history button.
        if (string.length() > 0) {
            key.setText("");
            search("");
        }
    }
    @OnClick(R.id.clear_record)
    public void onClickRecord() {
        SearchDao.getInstance(SearchActivity.this).clear();
    }

    void search(String text) {
        searchData.setKeyword(text);
        if (listModel != null) {
            listModel.dispatchState(null);
        }
        if (text.length() == 0) {
            searchTip.setText("最近搜索");
            clear_record.setVisibility(View.VISIBLE);
        } else {
            searchTip.setText("以下是与\"" + text + "\"相关的搜索内容");
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            clear_record.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrCodeBitmap = QrCodeUtil.createQrCode("http://www.feedback-host.example/?urlparam=tv/back/feedback&ver="+getString(R.string.app_name)+"1.0.0",240,0);
        getSupportLoaderManager().initLoader(0, null, new HistoryLoaderCallbacks(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
        }
    }
}
