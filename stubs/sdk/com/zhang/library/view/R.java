// Stand-in for the adapter library's resource class (com.zhang.library.view.R): its colour lives in res/values/stubs.xml.
package com.zhang.library.view;

public final class R {
    public static final class color {
        public static final int colorPrimaryDark = cn.ixsatro.idolcommune.R.color.colorPrimaryDark;
    }
}
