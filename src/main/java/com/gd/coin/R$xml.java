/*
 * Holds the int resource IDs of two XML resource files in this package.
 */
package com.gd.coin;

public final class R$xml {
    public static final int download_file_path = 2131820544;
    public static final int util_code_provider_paths = 2131820550;
}
