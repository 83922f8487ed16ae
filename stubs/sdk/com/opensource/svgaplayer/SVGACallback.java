// Stand-in for the SVGA player's playback callback (com.opensource.svgaplayer.SVGACallback), under the names its caller uses.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void b();

    void onFinished();

    void onStep(int frame, double percentage);
}
