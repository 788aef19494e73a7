/*
 * Pages through a list of cartoons for one type id. createParams adds type_id to the base paging
 * parameters, and the OffsetPagedList hooks read the page count, item count and each page's items
 * from the decoded StructBean. The load override hands off to handleResult, which runs the base
 * load and then keeps that response's cartoon_list in cartoonList. writeToParcel writes typeId and
 * items, and the Parcel constructor reads them back in that order.
 */
package yusi.struct.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.paging.OffsetPagedList;
import yusi.struct.paging.RequestParams;
import yusi.struct.bean.BaseBean;
import yusi.struct.bean.CartoonBean;
import yusi.struct.bean.JavaBean;
import yusi.struct.bean.VideoBean;

public class StructAlbum extends OffsetPagedList<StructAlbum.StructBean> implements Parcelable
{
   private long typeId;
   public List<CartoonBean> cartoonList;

   public static class StructBean extends BaseBean
   {
      public DataBean data;
      public int total_count;
      public int total_pages;


      public static class DataBean
      {
         public List<CartoonBean> cartoon_list;

      }
   }

   @Override protected int countPages(StructBean bean)
   {
      return getTotalPages((StructBean) bean);
   }

   @Override public List loadPage(StructBean bean)
   {
      return getCartoonList((StructBean) bean);
   }

   @Override protected void load(boolean isRefresh, StructBean bean)
   {
      handleResult(isRefresh, (StructBean) bean);
   }

   @Override protected int countItems(StructBean bean)
   {
      return getTotalCount((StructBean) bean);
   }

   /**
    * Takes effect on the next request, because createParams reads typeId each time it builds
    * parameters.
    */
   public void setTypeId(long id)
   {
      typeId = id;
   }

   @Override protected String getUrl()
   {
      return "http://www.api-host.example/?urlparam=tv/cartoon/lists";
   }

   @Override protected RequestParams createParams()
   {
      RequestParams params = super.createParams();
      params.putLong("type_id", typeId);
      return params;
   }

   protected int getTotalPages(StructBean bean)
   {
      return bean.total_pages;
   }

   protected int getTotalCount(StructBean bean)
   {
      return bean.total_count;
   }

   /**
    * Expects data to be present; a response without a data object throws NullPointerException
    * here.
    */
   public List<?> getCartoonList(StructBean bean)
   {
      return bean.data.cartoon_list;
   }

   /**
    * Runs the base load first, then replaces cartoonList with this response's list, so cartoonList
    * holds only the most recent page.
    */
   protected void handleResult(boolean isRefresh, StructBean bean)
   {
      super.load(isRefresh, bean);
      cartoonList = bean.data.cartoon_list;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(typeId);
      dest.writeList(items);
   }

   public StructAlbum() {
   }

   /**
    * Reads typeId and then items, matching the order writeToParcel uses.
    */
   protected StructAlbum(Parcel in) {
      typeId = in.readLong();
      items = new ArrayList<>();
      in.readList(items, VideoBean.class.getClassLoader());

   }

   public static final Creator<StructAlbum> CREATOR = new Creator<StructAlbum>() {
      @Override
      public StructAlbum createFromParcel(Parcel in) {
         return new StructAlbum(in);
      }

      @Override
      public StructAlbum[] newArray(int size) {
         return new StructAlbum[size];
      }
   };
}
