// Stand-in for the TopOn ad SDK's download-confirm info, under the name callers import (g.a.d.c.l).
package g.a.d.c;

public class l {
}
