/*
 * Checked exception that wraps the cause of a failed page render together with the index of that
 * page, which getPage returns.
 */
package com.lanredex.pdfsdk.reader;

public class PageRenderingException extends Exception {

  public final int pageIndex;

  public PageRenderingException(int pageIndex, Throwable cause) {
    super(cause);
    this.pageIndex = pageIndex;
  }

  public int getPage() {
    return pageIndex;
  }
}
