// Stand-in for barlibrary's BarHide (com.gyf.barlibrary): names the served com.gyf.immersionbar.BarHide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_BAR(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);

    final com.gyf.immersionbar.BarHide target;

    BarHide(com.gyf.immersionbar.BarHide target) {
        this.target = target;
    }
}
