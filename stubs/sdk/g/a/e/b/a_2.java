// Stand-in for the TopOn ad SDK's interstitial ad, under the name callers import (g.a.e.b.a_2): a load reports no ad, a show reports closed.
package g.a.e.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.a.d.c.c_2;
import g.a.d.c.p;

public class a_2 {

    private b_2 listener;

    public a_2(Context context, String placementId) {
    }

    /** sets the listener */
    public void k(b_2 listener) {
        this.listener = listener;
    }

    /** loads */
    public void i() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.g(new p("code:4001, desc:no ad"));
                }
            }
        });
    }

    /** the ad status */
    public c_2 d() {
        return new c_2();
    }

    /** shows */
    public void l(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.f(new g.a.d.c.b_2());
                }
            }
        });
    }
}
