// Stand-in for the Umeng share library, which cannot be had here: a share board entry.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public final String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
