/*
 * A Serializable record of one tutorial item: identifiers, download location and state, display
 * text, image URL lists, video size and UI flags. Text can come from a resource id or from a
 * literal string. getShowTitle and getShowDetailed prefer the resource id, then the string, then
 * "". downFileExists checks the stored path on disk. The constructor sets non-null empty image
 * lists and non-zero defaults for the video size and the resource ids.
 */
package com.obmeren.pdf.bean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

public final class TutorialLocalDataBean implements Serializable {
   /**
    * The string fields that start as "" have setters that reject null via
    * Intrinsics.checkNotNullParameter. Because the fields are public, direct assignment bypasses
    * that check.
    */
   public String id = "";
   public boolean newFun;
   public String url = "";
   public String fileName = "";
   public String fileNameMd5 = "";
   public String path = "";
   public String dir = "";
   public String name = "";
   public boolean downloaded;
   /**
    * sv and the nullable fields below it have setters with no null check.
    */
   public String sv;
   public boolean needShowSv;
   /**
    * When this is non-null, getShowTitle uses it instead of title.
    */
   public Integer titleResId;
   public String title;
   /**
    * When this is non-null, getShowDetailed uses it instead of detailed.
    */
   public Integer detailedResId;
   public String detailed;
   /**
    * The constructor starts these lists empty, but their setters accept null, and the
    * getDefault...Url methods handle both cases.
    */
   public List<String> smallImgUrlList;
   public List<String> midImgUrlList;
   public List<String> bigImgUrlList;
   public int videoWidth;
   public int videoHeight;
   public Integer color;
   public int resIconId;
   public int resImgId;
   public int type;
   public boolean checked;

   public final String getId() {
      return this.id;
   }

   public final void setId(String id) {
      // Throws on null, which keeps id non-null through the setter.
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      this.id = id;
   }

   public final boolean getNewFun() {
      return this.newFun;
   }

   public final void setNewFun(boolean newFun) {
      this.newFun = newFun;
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final void setFileName(String fileName) {
      Intrinsics.checkNotNullParameter(fileName, "<set-?>");
      this.fileName = fileName;
   }

   public final String getFileNameMd5() {
      return this.fileNameMd5;
   }

   public final void setFileNameMd5(String fileNameMd5) {
      Intrinsics.checkNotNullParameter(fileNameMd5, "<set-?>");
      this.fileNameMd5 = fileNameMd5;
   }

   public final String getPath() {
      return this.path;
   }

   public final void setPath(String path) {
      Intrinsics.checkNotNullParameter(path, "<set-?>");
      this.path = path;
   }

   public final String getDir() {
      return this.dir;
   }

   public final void setDir(String dir) {
      Intrinsics.checkNotNullParameter(dir, "<set-?>");
      this.dir = dir;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final boolean getDownloaded() {
      return this.downloaded;
   }

   public final void setDownloaded(boolean downloaded) {
      this.downloaded = downloaded;
   }

   public final String getSv() {
      return this.sv;
   }

   public final void setSv(String sv) {
      this.sv = sv;
   }

   public final boolean getNeedShowSv() {
      return this.needShowSv;
   }

   public final void setNeedShowSv(boolean needShowSv) {
      this.needShowSv = needShowSv;
   }

   public final Integer getTitleResId() {
      return this.titleResId;
   }

   public final void setTitleResId(Integer titleResId) {
      this.titleResId = titleResId;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final Integer getDetailedResId() {
      return this.detailedResId;
   }

   public final void setDetailedResId(Integer detailedResId) {
      this.detailedResId = detailedResId;
   }

   public final String getDetailed() {
      return this.detailed;
   }

   public final void setDetailed(String detailed) {
      this.detailed = detailed;
   }

   public final List<String> getSmallImgUrlList() {
      return this.smallImgUrlList;
   }

   public final String getDefaultSmallImgUrl() {
      List<String> list = this.smallImgUrlList;
      // Returns the first URL, or null when the list is null or empty. getOrNull avoids an
      // IndexOutOfBoundsException on an empty list.
      return list != null ? (String) CollectionsKt.getOrNull(list, 0) : null;
   }

   public final void setSmallImgUrlList(List<String> list) {
      this.smallImgUrlList = list;
   }

   public final List<String> getMidImgUrlList() {
      return this.midImgUrlList;
   }

   public final String getDefaultMidImgUrl() {
      List<String> list = this.midImgUrlList;
      // Follows the same rule as getDefaultSmallImgUrl: the first element, or null for a null or
      // empty list.
      return list != null ? (String) CollectionsKt.getOrNull(list, 0) : null;
   }

   public final void setMidImgUrlList(List<String> list) {
      this.midImgUrlList = list;
   }

   public final List<String> getBigImgUrlList() {
      return this.bigImgUrlList;
   }

   public final String getDefaultBigImgUrl() {
      List<String> list = this.bigImgUrlList;
      return list != null ? (String) CollectionsKt.getOrNull(list, 0) : null;
   }

   public final void setBigImgUrlList(List<String> list) {
      this.bigImgUrlList = list;
   }

   public final int getVideoWidth() {
      return this.videoWidth;
   }

   public final void setVideoWidth(int videoWidth) {
      this.videoWidth = videoWidth;
   }

   public final int getVideoHeight() {
      return this.videoHeight;
   }

   public final void setVideoHeight(int videoHeight) {
      this.videoHeight = videoHeight;
   }

   public final Integer getColor() {
      return this.color;
   }

   public final void setColor(Integer color) {
      this.color = color;
   }

   public final int getResIconId() {
      return this.resIconId;
   }

   public final void setResIconId(int resIconId) {
      this.resIconId = resIconId;
   }

   public final int getResImgId() {
      return this.resImgId;
   }

   public final void setResImgId(int resImgId) {
      this.resImgId = resImgId;
   }

   public final int getType() {
      return this.type;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final boolean getChecked() {
      return this.checked;
   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

   public final String getShowDetailed() {
      Integer resId = this.detailedResId;
      String text;
      if (resId != null) {
         // The resource id takes priority even when detailed is also set.
         text = ResourceUtils.getString(resId);
      } else {
         text = this.detailed;
         // A null literal falls back to "", so this branch never returns null.
         if (text == null) {
            text = "";
         }
      }

      return text;
   }

   public final boolean downFileExists() {
      boolean exists = false;
      // An empty path returns false at once, without building a File. Otherwise the result is
      // whether anything, file or directory, exists at that path.
      if (this.path.length() > 0) {
         if ((new File(this.path)).exists()) {
            exists = true;
         }

         if (exists) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final String getShowTitle() {
      Integer resId = this.titleResId;
      String text;
      if (resId != null) {
         // The resource id wins over title, and a null title becomes "" below.
         text = ResourceUtils.getString(resId);
      } else {
         text = this.title;
         if (text == null) {
            text = "";
         }
      }

      return text;
   }

   public TutorialLocalDataBean() {
      this.smallImgUrlList = new ArrayList<>();
      this.midImgUrlList = new ArrayList<>();
      this.bigImgUrlList = new ArrayList<>();
      // The video size defaults to 840 wide by 1080 high until it is set.
      this.videoWidth = 840;
      this.videoHeight = 1080;
      // Both resource ids start at -1 rather than 0.
      this.resIconId = -1;
      this.resImgId = -1;
   }
}
