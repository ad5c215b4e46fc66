/*
 * Single-method callback that receives a content Uri and answers with a boolean.
 */
package com.talnolin.ganzhoulife.utils.image;

import android.net.Uri;

public interface MediaScanListener {
  boolean OnScanned(Uri uri);
}
