// Stand-in for the TopOn ad SDK's interstitial listener, under the name callers use (g.a.e.b.b_2).
package g.a.e.b;

import android.content.Context;

import g.a.d.c.l;
import g.a.d.c.p;

public interface b_2 {
    void a(Context context, g.a.d.c.b_2 adInfo, l confirmInfo);

    void b(g.a.d.c.b_2 adInfo, boolean isRefresh);

    void c(g.a.d.c.b_2 adInfo);

    void d(g.a.d.c.b_2 adInfo);

    void e(p error);

    void f(g.a.d.c.b_2 adInfo);

    void g(p error);

    void h(g.a.d.c.b_2 adInfo);

    void i();

    void j(g.a.d.c.b_2 adInfo);
}
