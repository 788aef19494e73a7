/*
 * Loads the "more apps" list as a refreshable paged list. The request sends the app's distribution
 * channel and its package name. Each item in data.app_list describes one app: its name, icon, page
 * and download links, and description.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.bean.BaseBean;
import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;
import yusi.util.AppPreferences;

public class StructMoremv extends RefreshablePagedList<StructMoremv.StructBean> {

    public static class StructBean extends BaseBean {
        public DataBean data;

        public static class DataBean {
            public List<ItemBean> app_list;
        }

        public static class ItemBean {
            public String appname;
            public String appico;
            public String appurl;
            public String appid;
            public String baoming;
            public String appinfo;
            public String downurl;
        }
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/more/index";
    }

    @Override
    public List<?> loadPage(StructBean bean) {
        // A response without a data object fails here with a NullPointerException.
        return bean.data.app_list;
    }

    @Override
    protected RequestParams createParams() {
        RequestParams params = super.createParams();
        // The channel comes from the shared AppPreferences singleton at the time the request is
        // built, so it reflects the current stored value.
        params.put("code", AppPreferences.getInstance().getChannel());
        String packageName = "com.example.funnycartoon";
        packageName = packageName.replace(".debug", "");
        packageName = packageName.replace(".test", "");
        // The server receives the package name under the key baoname.
        params.put("baoname", packageName);
        return params;
    }

}
