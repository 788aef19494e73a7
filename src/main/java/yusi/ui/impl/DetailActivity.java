/*
 * Shows a comic's detail screen, with list content from the DetailListModel made in
 * createListModel, and handles three clickable views. Play opens a reader, favourite toggles
 * whether the comic is stored as a favourite, and chapter opens a chapter list. onClick reads
 * comicId, chapterCount and detail as the loaded comic. When chapterCount is 0, play and chapter
 * show a short toast instead.
 */
package yusi.ui.impl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import yusi.R;
import yusi.data.favourite.FavouriteDao;
import yusi.data.history.HistoryDao;
import yusi.data.db.HistoryInfo;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructDetail;
import yusi.ui.base.BaseListActivity;

public class DetailActivity extends BaseListActivity implements View.OnClickListener {

    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.name)
    TextView mTitle;
    @Bind(R.id.author)
    TextView mAuthor;
    @Bind(R.id.play)
    TextView mPlay;
    @Bind(R.id.favourite)
    TextView mFavourite;

    @Bind(R.id.cate_1)
    TextView cate_1;
    @Bind(R.id.cate_2)
    TextView cate_2;
    @Bind(R.id.cate_3)
    TextView cate_3;
    @Bind(R.id.cate_4)
    TextView cate_4;
    @Bind(R.id.cate_5)
    TextView cate_5;

    @Bind(R.id.status)
    TextView status;

    @Bind(R.id.hot)
    TextView hot;

    @Bind(R.id.info)
    TextView introduction;

    @Bind(R.id.choose)
    TextView chapter;

    /**
     * Zero means no comic is known. The favourite and history stores key on its decimal string, so
     * 1234 is looked up as "1234".
     */
    long comicId = 0;
    int chapterCount = 0;

    StructDetail detail = new StructDetail();

    @Override
    public ListModel createListModel() {
        return new DetailListModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares the view by identity with the bound fields, so only mPlay, mFavourite
        // and chapter react; any other view does nothing.
        if (view == mPlay) {
            if (chapterCount > 0) {
                Intent intent = new Intent(DetailActivity.this, ReadActivity.class);
                intent.putExtra("info_id", detail.getData().info.id);
                intent.putExtra("info_name", detail.getData().info.name);
                intent.putExtra("info_picture", detail.getData().info.picture);
                // A comic with no history entry starts at the play_id from the loaded detail. One
                // already read resumes from the last part id that the history store returns for
                // the same key.
                if (!HistoryDao.getInstance(DetailActivity.this).isExist(String.valueOf(comicId))) {
                    intent.putExtra("id", detail.getData().info.play_id);
                } else {
                    intent.putExtra("id", HistoryDao.getInstance(DetailActivity.this).getLastPartId(String.valueOf(comicId)));
                }
                DetailActivity.this.startActivity(intent);
            } else {
                Toast.makeText(DetailActivity.this, "该漫画已下架！", Toast.LENGTH_SHORT).show();
            }
        } else if (view == mFavourite) {
            // The toggle state is read back from the label: any text other than this literal,
            // compared ignoring case, counts as not yet favourited.
            if (!mFavourite.getText().toString().equalsIgnoreCase("已收藏")) {
                mFavourite.setText(R.string.detail_favourited);
                // The favourite is saved as a HistoryInfo holding the id string, name, two empty
                // strings, the picture and the current time in milliseconds. Removal in the other
                // branch matches on that same id string.
                FavouriteDao.getInstance(DetailActivity.this).saveOrUpdate(new HistoryInfo(String.valueOf(comicId), detail.getData().info.name, "", "", detail.getData().info.picture, System.currentTimeMillis()));
                Toast.makeText(DetailActivity.this, R.string.detail_add_favourite, Toast.LENGTH_SHORT).show();
            } else {
                mFavourite.setText(R.string.detail_favourite);
                FavouriteDao.getInstance(DetailActivity.this).deleteByParentId(String.valueOf(comicId));
                Toast.makeText(DetailActivity.this, R.string.detail_del_favourite, Toast.LENGTH_SHORT).show();
            }
        } else if (view == chapter) {
            // Unlike play, this branch also needs a non-zero comicId. The id is sent as a long,
            // and the name is taken from the title's on-screen text rather than from detail.
            if (comicId != 0 && chapterCount > 0) {
                Intent intent = new Intent(this, ChapterActivity.class);
                intent.putExtra("id", comicId);
                intent.putExtra("num", chapterCount);
                intent.putExtra("info_id", detail.getData().info.id);
                intent.putExtra("name", mTitle.getText().toString());
                intent.putExtra("info_picture", detail.getData().info.picture);
                startActivity(intent);
            } else {
                Toast.makeText(this, "该漫画已下架", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
