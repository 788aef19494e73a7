/*
 * Sends a packs string to a fixed external endpoint and receives the reply as a loose key-value
 * map.
 */
package yusi.struct.impl;

import java.util.HashMap;

import yusi.struct.paging.DataSource;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.JavaBean;

public class StructDangbeiAppUpdate extends DataSource<StructDangbeiAppUpdate.StructBean>
{
   private String packs;

   /**
    * A HashMap subclass, so any response keys fit without declaring fields.
    */
   public static class StructBean extends HashMap<String,Object> implements JavaBean
   {

   }

   /**
    * Stored for createParams, which sends it under the packs key.
    */
   public void setPacks(String paths)
   {
      packs=paths;
   }



   @Override protected RequestParams createParams()
   {
      RequestParams requestParams=new RequestParams();
      requestParams.put("packs",packs);
      return requestParams;
   }

   @Override protected String getUrl()
   {
      return "http://api.znds.com/openapi/acheck.php";
   }
}
