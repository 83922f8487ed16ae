// Stand-in for the SVGA player's parser (com.opensource.svgaplayer.SVGAParser): parses nothing, reports an empty animation.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        completion.onComplete(new SVGAVideoEntity());
    }
}
