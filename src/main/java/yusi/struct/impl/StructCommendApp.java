/*
 * Fetches app information, an app_list of appname, downurl and baoming entries plus qq and
 * total_count, by giving DataSource a URL and a fixed set of request parameters.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.BaseBean;
import yusi.util.AppPreferences;

public class StructCommendApp extends DataSource<StructCommendApp.StructBean> {

    public static class StructBean extends BaseBean {

        public DataBean data;

        public int qq;
        public int total_count;

        public static class ItemBean
        {
            public String appname;
            public String downurl;
            public String baoming;
        }

        public static class DataBean
        {
            public List<ItemBean> app_list;
        }

    }



    @Override
    protected String getUrl() {
        return "http://www.api-host.example/?urlparam=tv/more/checkinfo";
    }

    @Override
    protected RequestParams createParams() {
        // Starts from an empty RequestParams; code comes from the channel stored in
        // AppPreferences, and the other three values are constants.
        RequestParams params = new RequestParams();
        params.put("code", AppPreferences.getInstance().getChannel());
        params.put("baoname", "com.example.funnycartoon".replace(".debug", "").replace(".test", ""));
        params.put("appname", "funnycartoon");
        params.put("yusic002", "tv");
        return params;
    }
}
