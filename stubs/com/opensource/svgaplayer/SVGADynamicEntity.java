// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, JitPack only), which no registry serves:
// the images, texts and drawers that replace named layers of an animation. It keeps them by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function4;

public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImage = new HashMap<>();
    final Map<String, Object> dynamicText = new HashMap<>();
    final Map<String, Function4<Canvas, Integer, Integer, Integer, Boolean>> dynamicDrawerSized = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicText.put(forKey, layoutText);
    }

    public void setDynamicDrawerSized(Function4<Canvas, Integer, Integer, Integer, Boolean> drawer, String forKey) {
        dynamicDrawerSized.put(forKey, drawer);
    }
}
