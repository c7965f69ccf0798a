// Stands in for Firebase Dynamic Links' ShortDynamicLink (see FirebaseDynamicLinks.java).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
