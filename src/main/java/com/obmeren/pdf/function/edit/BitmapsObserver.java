/*
 * Turns each new list of page image paths into the edit screen's pages: every path becomes one
 * EditBean whose fields and SignBean all start from that same path, the result replaces the
 * fragment's page list, and the page info and page job are then refreshed.
 */
package com.obmeren.pdf.function.edit;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.bean.SignBean;

import java.util.ArrayList;


public final class BitmapsObserver implements Observer {
    public final EditFragment fragment;

    public BitmapsObserver(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        EditFragment fragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        if (arrayList != null) {
            ArrayList<EditBean> arrayList2 = new ArrayList<>(arrayList.size());
            for (Object obj2 : arrayList) {
                String path = (String) obj2;
                arrayList2.add(new EditBean(path, path, new SignBean(path)));
            }
            // Cleared and refilled rather than replaced, so holders of this list object see the
            // new pages; a null list leaves it untouched, an empty one empties it.
            fragment2.editBeans.clear();
            fragment2.editBeans.addAll(arrayList2);
            fragment2.updatePageInfo();
            BitmapsObserverJobKt.launchBitmapsObserverJob(fragment2);
        }
    }
}
