/*
 * Fetches the hot search keys as a refreshable list. The response is a bare JSON array of objects
 * that each carry a value string.
 */
package yusi.struct.impl;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;

public class StructHot extends RefreshablePagedList<StructHot.StructBean> {

    /**
     * The bean is itself the list, so a top-level JSON array maps onto it directly, and loadPage
     * can return it unchanged.
     */
    public static class StructBean extends ArrayList<StructBean.ItemBean> implements JavaBean {
        public static class ItemBean {
            public String value;
        }
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/cartoon/keys";
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        return bean;
    }

    @Override
    protected RequestParams createParams() {
        // A new RequestParams is built instead of calling super, so appname is the only parameter
        // and no base parameters are sent.
        RequestParams params = new RequestParams();
        params.put("appname", "funnycartoon");
        return params;
    }
}
