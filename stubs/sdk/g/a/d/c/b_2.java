// Stand-in for the TopOn ad SDK's ad info, under the name callers import (g.a.d.c.b_2): b() network id, c() network ad id, a() eCPM.
package g.a.d.c;

public class b_2 {
    public int b() {
        return 0;
    }

    public String c() {
        return null;
    }

    public double a() {
        return 0;
    }

    @Override
    public String toString() {
        return "b_2{no ad}";
    }
}
