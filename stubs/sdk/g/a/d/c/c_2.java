// Stand-in for the TopOn ad SDK's ad status, under the name callers import (g.a.d.c.c_2): a() the top ad's info, none here.
package g.a.d.c;

public class c_2 {
    public b_2 a() {
        return null;
    }
}
