package android.print.pdfx

import android.graphics.drawable.Drawable

/** An app that the phone-care screens list, by its icon. */
class AppItem(val icon: Drawable)
