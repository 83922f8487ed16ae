// Stand-in for the SVGA player's parsed animation (com.opensource.svgaplayer.SVGAVideoEntity): holds nothing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
