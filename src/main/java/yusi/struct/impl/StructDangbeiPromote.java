/*
 * Fetches a list of app entries (appid, apptitle, appico, baoming and related strings) from a
 * fixed URL that already carries its query; loadPage hands the response's data list to the
 * RefreshablePagedList base.
 */
package yusi.struct.impl;

import java.util.List;

import yusi.struct.paging.RefreshablePagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.JavaBean;

public class StructDangbeiPromote extends RefreshablePagedList<StructDangbeiPromote.StructBean>
{
   public static class StructBean implements JavaBean
   {
      public List<ItemBean> data;
      public static class ItemBean
      {
         public String appid;
         public String lastapp;
         public String dburl;
         public String apptitle;
         public String appico;
         public String baoming;
         public String view;
      }
   }

   @Override public List<?> loadPage(StructBean bean)
   {
      return bean.data;
   }

   @Override protected String getUrl()
   {
      return "http://api.znds.com/openapi/tjlist_tv.php?chanel=mv4tv";
   }

   /**
    * Returns null instead of building a RequestParams; the query value this source uses is already
    * in the URL.
    */
   @Override protected RequestParams createParams()
   {
      return null;
   }
}
