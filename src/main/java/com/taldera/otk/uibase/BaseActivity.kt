package com.taldera.otk.uibase

import android.support.v7.app.AppCompatActivity

/** Base of the phone-care module's plain screens. */
open class BaseActivity : AppCompatActivity()
