// Stand-in for the TopOn ad SDK's error, under the name callers import (g.a.d.c.p): c() the full error text.
package g.a.d.c;

public class p {
    private final String info;

    public p(String info) {
        this.info = info;
    }

    public String c() {
        return info;
    }

    @Override
    public String toString() {
        return info;
    }
}
