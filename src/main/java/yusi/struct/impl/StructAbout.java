/*
 * Fetches one record holding the qq1, qq2 and about strings by overriding the DataSource hooks for
 * caching, URL and request parameters.
 */
package yusi.struct.impl;

import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.JavaBean;

public class StructAbout extends DataSource<StructAbout.StructBean>
{

   public static class StructBean implements JavaBean
   {
      public String qq1;
      public String qq2;
      public String about;
   }

   @Override protected boolean shouldCache()
   {
      return true;
   }

   @Override protected String getUrl()
   {
      return "http://www.api-host.example/?urlparam=tv/cartoon/aboutus";
   }

   @Override protected RequestParams createParams()
   {

      // Starts from an empty RequestParams, so the returned parameters hold only appname.
      RequestParams params = new RequestParams();
      params.put("appname", "funnycartoon");
      return params;
   }
}
