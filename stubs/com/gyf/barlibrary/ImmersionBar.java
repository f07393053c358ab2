// Stand-in for ImmersionBar (com.gyf.barlibrary, not served by any registry here): BaseActivity only
// holds one and calls destroy(); the status bar is left as the theme draws it.
package com.gyf.barlibrary;

public class ImmersionBar {

    public void destroy() {
    }
}
