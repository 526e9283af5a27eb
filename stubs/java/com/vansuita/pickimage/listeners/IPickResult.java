// Stand-in for com.vansuita.pickimage.listeners.IPickResult (PickImage): not served here; the callback the library's pick dialog would call (nothing here opens that dialog).
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

/** Receives the result of an image pick. */
public interface IPickResult {
    void onPickResult(PickResult r);
}
