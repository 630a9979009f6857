package com.jalratra.utility.magnify;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

/**
 * SetWindowLongPtr 커스텀 메소드를 작성하여 JNA가 지원하는 기본 JNA User32에서
 * 사소한 부분을 커스터마이징 한다.
 *
 */
interface User32Extra extends StdCallLibrary {

    User32Extra INSTANCE = Native.loadLibrary("user32", User32Extra.class, W32APIOptions.UNICODE_OPTIONS);

    /**
     * Takes a WindowProc, so JNA passes the callback as a native function pointer.
     */
    long SetWindowLongPtr(WinDef.HWND hWnd, int nIndex, WinUser.WindowProc wndproc);
    int ShowCursor(boolean show);
}
