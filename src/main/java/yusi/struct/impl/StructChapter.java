/*
 * Fetches a list of numeric ids for one id value; createParams sends only id, and loadPage returns
 * the response's data.list.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.BaseBean;

public class StructChapter extends RefreshablePagedList<StructChapter.StructBean> {

    /**
     * Defaults to zero; createParams sends whatever value setId last stored.
     */
    long id = 0;
    @Override
    protected RequestParams createParams() {
        // Builds a new RequestParams instead of extending super.createParams, so whatever the base
        // would add is not included.
        RequestParams params = new RequestParams();
        params.putLong("id", id);
        return params;
    }

    public void setId(long id) {
        this.id = id;
    }

    public static class StructBean extends BaseBean {
        public DataBean data;

        public static class DataBean {
            public List<Long> list;
        }
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        return bean.data.list;
    }

    @Override protected void load(boolean isRefresh, StructBean bean)
    {
        super.load(isRefresh, bean);
    }



    @Override protected String getUrl()
    {
        return "http://www.api-host.example/?urlparam=tv/cartoon/getnumlist";
    }
}
