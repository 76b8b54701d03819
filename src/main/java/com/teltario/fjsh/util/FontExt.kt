package com.teltario.fjsh.util

import android.content.res.AssetManager
import android.widget.TextView
import font.FontLoader

/** Sets the typeface from the font file [name] in [assets]. */
fun TextView.setTypefaceFromAssets(assets: AssetManager, name: String) {
    typeface = FontLoader.getInstance().getTypeface(assets, name)
}
