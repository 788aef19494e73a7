/*
 * Loads the category list as a refreshable paged list. Each item carries an id, a name and a
 * picture, and the items come from the response's top-level type_list.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.bean.JavaBean;
import yusi.struct.paging.RefreshablePagedList;

public class StructTypes extends RefreshablePagedList<StructTypes.StructBean> {

    public static class StructBean implements JavaBean {
        public List<ItemBean> type_list;

        public static class ItemBean {
            public String id;
            public String name;
            public String picture;
        }
    }

    @Override
    protected String getUrl() {
        return "http://www.videoserver.example/?urlparam=tv/mv/typelist";
    }

    /**
     * Request parameters come entirely from the base class, because createParams is not
     * overridden.
     */
    @Override
    public List<?> loadPage(StructBean bean) {
        return bean.type_list;
    }

}
