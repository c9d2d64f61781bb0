// Stand-in for the swipe-menu library's Closeable: the row whose menu was tapped, able to close it.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
